/*
 * Sends one trap PDU to a single management station over UDP as SNMPv2c, with host, port and
 * community fixed at construction. Any IOException, including a host name that InetAddress cannot
 * resolve, becomes an SnmpException that carries only the original message.
 */
package com.pelviza.snmpproxy;

import java.io.IOException;
import java.net.InetAddress;

import net.embr.dp.apisrvint.SnmpException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * One NMS that traps are sent to over UDP
 *
 */
public class SnmpNmsTarget {
	private String host;
	private int port;
	private String community;

	public SnmpNmsTarget(String host, int port, String community) {
		this.host = host;
		this.port = port;
		this.community = community;
	}

	/**
	 * Opens a socket for this one send and closes it again.
	 */
	public void sendNotification(SnmpNotificationImpl notification) throws SnmpException {
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			CommunityTarget target = new CommunityTarget(new UdpAddress(InetAddress.getByName(host), port), new OctetString(community));
			// Version 2c matches the TRAP PDU that SnmpNotificationImpl builds, whose first two
			// bindings are sysUpTime.0 and snmpTrapOID.0.
			target.setVersion(SnmpConstants.version2c);
			snmp.send(notification.getPDU(), target);
		} catch (IOException e) {
			throw new SnmpException("Cannot send to NMS: " + e.getMessage());
		}
	}
}
