// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

import java.util.List;

public interface SnmpNotification {
	long getSystemUptime();

	String getSnmpTrapOID();

	List getVariableBindings();
}
