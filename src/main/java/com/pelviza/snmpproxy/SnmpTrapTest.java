/*
 * Sends one hand-built SNMP notification through the SnmpManagerImpl singleton and prints any
 * exception instead of failing.
 */
package com.pelviza.snmpproxy;

import net.embr.dp.apisrvint.AbstractSnmpNotification;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.VariableBinding;

public class SnmpTrapTest {
	
	public void test1() {
		try {
			SnmpManager api = SnmpManagerImpl.getInstance();
			// Reaches the default folder target through SnmpNmsManager.
			api.sendNotification(new TestNotification());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fixed notification with an uptime of 60, one trap OID and four string variable bindings
	 * built with Vb.
	 */
	public class TestNotification extends AbstractSnmpNotification {

		public TestNotification() {
			super();
			this.setSystemUptime(60L);
			this.setSnmpTrapOID("1.3.6.1.4.1.332.11.6.100.1");
			
			this.addVariableBinding(new Vb("1.3.6.1.4.1.332.6.2.4", "00000000-00000000-00409DFF-FF000001"));
			this.addVariableBinding(new Vb("1.3.6.1.4.1.332.6.2.1", "Description"));
			this.addVariableBinding(new Vb("1.3.6.1.4.1.332.6.2.2", "Contact"));
			this.addVariableBinding(new Vb("1.3.6.1.4.1.332.6.2.3", "Location"));
		}
		
	}
	
	/**
	 * Mutable OID and value pair; as an inner class it needs an enclosing SnmpTrapTest instance.
	 */
	public class Vb implements VariableBinding {
		public String oid;
		public Object value;
		
		public Vb(String oid, Object value) {
			this.oid = oid;
			this.value = value;
		}

		public String getOid() {
			return oid;
		}
		public void setOid(String oid) {
			this.oid = oid;
		}
		public Object getValue() {
			return value;
		}
		public void setValue(Object value) {
			this.value = value;
		}
		
	}
}
