// Stand-in for the host server: loads the proxy and sends its sample trap.
package net.embr.dp;

import com.pelviza.snmpproxy.SnmpManagerImpl;
import com.pelviza.snmpproxy.SnmpTrapTest;

import net.embr.dp.apicomp.ServerInfo;

public class Host {
	public static void main(String[] args) {
		ServerInfo.getInstance().addExtension("SnmpManager", SnmpManagerImpl.getInstance());
		new SnmpTrapTest().test1();
	}
}
