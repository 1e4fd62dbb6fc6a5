// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSnmpNotification implements SnmpNotification {
	private long systemUptime;
	private String snmpTrapOID;
	private List variableBindings = new ArrayList();

	public long getSystemUptime() {
		return systemUptime;
	}

	public void setSystemUptime(long systemUptime) {
		this.systemUptime = systemUptime;
	}

	public String getSnmpTrapOID() {
		return snmpTrapOID;
	}

	public void setSnmpTrapOID(String snmpTrapOID) {
		this.snmpTrapOID = snmpTrapOID;
	}

	public List getVariableBindings() {
		return variableBindings;
	}

	public void addVariableBinding(VariableBinding binding) {
		variableBindings.add(binding);
	}
}
