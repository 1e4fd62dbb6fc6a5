/*
 * Exposes the SNMP manager API as a lazily created singleton. sendNotification wraps each
 * notification in SnmpNotificationImpl and passes it to the SnmpNmsManager singleton, which routes
 * it to the default target. Listeners are kept in a shared list guarded by that list's own
 * monitor, and each notifyTarget method passes a target change to all of them.
 */
package com.pelviza.snmpproxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.embr.dp.api.Extension;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.SnmpManagerListener;
import net.embr.dp.apisrvint.SnmpNotification;

/**
 * Primary implementation of the external SNMP API
 *
 */
public class SnmpManagerImpl implements Extension, SnmpManager {
	/**
	 * Created on the first getInstance call; the synchronized getter keeps two threads from
	 * building separate instances.
	 */
	private static SnmpManagerImpl instance = null;

	/**
	 * Holds SnmpManagerListener entries and keeps duplicates, so a listener added twice is called
	 * twice, and each removeListener call drops one copy.
	 */
	private List listeners = new ArrayList();

	private SnmpManagerImpl() {
	}

	public synchronized static SnmpManagerImpl getInstance() {
		if (instance == null)
			instance = new SnmpManagerImpl();
		return instance;
	}

	public void sendNotification(SnmpNotification notification) throws SnmpException {
		try {
			SnmpNmsManager.getInstance().sendNotification(new SnmpNotificationImpl(notification));
		} catch (SnmpException e) {
			// Only the message is carried into the new exception.
			throw new SnmpException(e.getMessage());
		}
	}

	/**
	 * Always fails, whatever the target name.
	 */
	public void sendNotification(SnmpNotification notification, String targetName) throws SnmpException
	{
		// Named targets currently not supported.	
		throw new SnmpException("Named NMS targets not currently supported");
	}
	
	public void addListener(SnmpManagerListener listener) {
		synchronized(listeners) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(SnmpManagerListener listener) {
		synchronized(listeners) {
			listeners.remove(listener);
		}
	}

	public void notifyTargetAdded(String targetName) {
		// Listeners are called over a copy of the list, so one may add or remove listeners from
		// inside its callback.
		synchronized(listeners) {
			for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext(); ) {
				SnmpManagerListener listener = (SnmpManagerListener)iter.next();
				listener.addTarget(targetName);
			}
		}
	}

	/**
	 * Uses the same copy-and-call loop as notifyTargetAdded; a listener that throws ends the loop,
	 * and the remaining listeners are not called.
	 */
	public void notifyTargetUpdated(String targetName) {
		synchronized(listeners) {
			for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext(); ) {
				SnmpManagerListener listener = (SnmpManagerListener)iter.next();
				listener.updateTarget(targetName);
			}
		}
	}

	public void notifyTargetRemoved(String targetName) {
		synchronized(listeners) {
			for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext(); ) {
				SnmpManagerListener listener = (SnmpManagerListener)iter.next();
				listener.removeTarget(targetName);
			}
		}
	}
}
