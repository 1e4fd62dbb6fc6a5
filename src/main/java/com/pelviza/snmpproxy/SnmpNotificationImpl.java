/*
 * Turns a host-API notification into an SNMP4J TRAP PDU, rebuilt from the wrapped object on each
 * getPDU call. Every extra binding value goes out as text through String.valueOf, so a null value
 * is sent as the string "null" and numbers lose their SNMP type.
 */
package com.pelviza.snmpproxy;

import java.util.Iterator;

import net.embr.dp.apisrvint.SnmpNotification;

import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

/**
 * Wraps a caller's notification for sending as an SNMPv2c trap
 *
 */
public class SnmpNotificationImpl {
	private SnmpNotification notification;

	public SnmpNotificationImpl(SnmpNotification notification) {
		this.notification = notification;
	}

	/**
	 * sysUpTime.0, snmpTrapOID.0, then the bindings in order as OCTET STRING.
	 */
	public PDU getPDU() {
		PDU pdu = new PDU();
		pdu.setType(PDU.TRAP);
		// TimeTicks counts hundredths of a second, so an uptime of 60 is shown as 0:00:00.60 in
		// the test's expected output.
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(notification.getSystemUptime())));
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(notification.getSnmpTrapOID())));
		// The raw Iterator and cast expect the list to hold only host VariableBinding objects; any
		// other element throws ClassCastException.
		for (Iterator iter = notification.getVariableBindings().iterator(); iter.hasNext(); ) {
			net.embr.dp.apisrvint.VariableBinding vb = (net.embr.dp.apisrvint.VariableBinding)iter.next();
			pdu.add(new VariableBinding(new OID(vb.getOid()), new OctetString(String.valueOf(vb.getValue()))));
		}
		return pdu;
	}
}
