package com.pelviza.snmpproxy;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.dp.apisrvint.SnmpManagerListener;

import org.junit.*;
import org.snmp4j.*;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpProxyTest {
	private static File settings;
	/**
	 * Hands each CommandResponderEvent from SNMP4J's listener thread to the test thread, which
	 * polls it in received.
	 */
	private BlockingQueue traps = new LinkedBlockingQueue();
	private Snmp nms;

	@BeforeClass
	public static void startHost() throws IOException {
		// Runs once for the class: the ServerInfo singleton and the system property are shared by
		// every test, and the property makes SnmpNmsTargetFactory read the temp file.
		ServerInfo.getInstance().addExtension("SnmpManager", SnmpManagerImpl.getInstance());
		settings = File.createTempFile("snmpproxy", ".properties");
		System.setProperty("snmpproxy.config", settings.getPath());
	}

	@After
	public void closeNms() throws IOException {
		if (nms != null)
			nms.close();
	}

	/**
	 * Binding to port 0 lets the system pick a free loopback port, which is read back after listen
	 * so the file always names the live listener. A second call closes the earlier listener, so a
	 * proxy that still holds the old port sends to nobody.
	 */
	private void startNms() throws IOException {
		if (nms != null)
			nms.close();
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), 0));
		nms = new Snmp(transport);
		nms.addCommandResponder(new CommandResponder() {
			public void processPdu(CommandResponderEvent event) {
				traps.add(event);
			}
		});
		nms.listen();
		Files.writeString(settings.toPath(), "default.host=localhost\ndefault.community=nms\ndefault.port="
				+ transport.getListenAddress().getPort());
	}

	/**
	 * Waits at most five seconds for one trap and checks that its community is nms, the value
	 * written by startNms.
	 */
	private PDU received() throws InterruptedException {
		CommandResponderEvent event = (CommandResponderEvent)traps.poll(5, TimeUnit.SECONDS);
		assertNotNull("no trap arrived", event);
		assertEquals("nms", new String(event.getSecurityName()));
		return event.getPDU();
	}

	@Test
	public void sampleTrapArrivesWithEveryBinding() throws Exception {
		startNms();
		SnmpNmsManager.getInstance().flushCache();
		new SnmpTrapTest().test1();
		PDU pdu = received();
		assertEquals(PDU.TRAP, pdu.getType());
		// Expected order: sysUpTime, the trap OID, then the sample trap's four bindings rendered
		// as strings.
		assertEquals("[1.3.6.1.2.1.1.3.0 = 0:00:00.60, 1.3.6.1.6.3.1.1.4.1.0 = 1.3.6.1.4.1.332.11.6.100.1, "
				+ "1.3.6.1.4.1.332.6.2.4 = 00000000-00000000-00409DFF-FF000001, 1.3.6.1.4.1.332.6.2.1 = Description, "
				+ "1.3.6.1.4.1.332.6.2.2 = Contact, 1.3.6.1.4.1.332.6.2.3 = Location]", pdu.getVariableBindings().toString());
	}

	@Test
	public void namedTargetIsRefused() {
		SnmpException e = assertThrows(SnmpException.class, () ->
				SnmpManagerImpl.getInstance().sendNotification(new SnmpTrapTest().new TestNotification(), "default"));
		assertEquals("Named NMS targets not currently supported", e.getMessage());
	}

	@Test
	public void sendFailsUntilNmsIsSet() throws Exception {
		startNms();
		new SnmpTrapTest().test1();
		// Dropping host from the file and removing target default must make the next send fail
		// with the factory's missing-host message. The queue is cleared so that the trap from the
		// earlier send cannot satisfy the final received.
		Files.writeString(settings.toPath(), "default.port=162");
		SnmpManagerImpl.getInstance().notifyTargetRemoved("default");
		traps.clear();
		SnmpException e = assertThrows(SnmpException.class, () ->
				SnmpManagerImpl.getInstance().sendNotification(new SnmpTrapTest().new TestNotification()));
		assertEquals("No NMS set for folder default", e.getMessage());
		startNms();
		new SnmpTrapTest().test1();
		received();
	}

	@Test
	public void listenersAreToldUntilRemoved() {
		final SnmpManagerImpl host = SnmpManagerImpl.getInstance();
		final StringBuffer told = new StringBuffer();
		// leaving removes itself inside its first callback, so the list changes while add a is
		// being delivered, and staying must still get it. After staying is removed, d reaches no
		// one.
		SnmpManagerListener leaving = new SnmpManagerListener() {
			public void addTarget(String name) { host.removeListener(this); }
			public void updateTarget(String name) {}
			public void removeTarget(String name) {}
		};
		SnmpManagerListener staying = new SnmpManagerListener() {
			public void addTarget(String name) { told.append("add " + name); }
			public void updateTarget(String name) { told.append(" update " + name); }
			public void removeTarget(String name) { told.append(" remove " + name); }
		};
		host.addListener(leaving);
		host.addListener(staying);
		host.notifyTargetAdded("a");
		host.notifyTargetUpdated("b");
		host.notifyTargetRemoved("c");
		host.removeListener(staying);
		host.notifyTargetAdded("d");
		assertEquals("add a update b remove c", told.toString());
	}

	@Test
	public void targetUpdateReadsSettingsAfresh() throws Exception {
		startNms();
		SnmpNmsManager.getInstance().flushCache();
		new SnmpTrapTest().test1();
		received();
		startNms();
		// The second startNms moved the NMS to a new port, so the second received only succeeds if
		// the update makes the proxy reread the settings.
		SnmpManagerImpl.getInstance().notifyTargetUpdated("default");
		new SnmpTrapTest().test1();
		received();
	}
}
