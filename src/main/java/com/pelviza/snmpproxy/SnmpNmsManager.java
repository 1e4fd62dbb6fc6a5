/*
 * Caches one SnmpNmsTarget per folder name and sends notifications through it, building each
 * target with SnmpNmsTargetFactory on first use. When the singleton is first created it registers
 * itself as a listener with the SnmpManager extension found through ServerInfo. From then on,
 * target updates and removals clear the whole cache, and later sends rebuild what they need.
 */
package com.pelviza.snmpproxy;

import java.util.HashMap;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.SnmpManagerListener;

/**
 * Handles all the target manager for multiplexing between multiple NMS's
 *
 */
public class SnmpNmsManager implements SnmpManagerListener {
	private static SnmpNmsManager instance = null;
	/**
	 * Maps folder name to SnmpNmsTarget; it is read and written only under the instance lock held
	 * by the synchronized send and flush methods.
	 */
	private HashMap targets = new HashMap();

	private SnmpNmsManager() {
	}

	public synchronized static SnmpNmsManager getInstance() {
		if (instance == null) {
			instance = new SnmpNmsManager();
			SnmpManager snmpMgr = (SnmpManager) ServerInfo.getInstance().getExtension("SnmpManager");
			if (snmpMgr != null)
				snmpMgr.addListener(instance);
		}
		return instance;
	}

	public synchronized void sendNotification(SnmpNotificationImpl notification) throws SnmpException {
		sendNotification(notification, "default");
	}

	public synchronized void sendNotification(SnmpNotificationImpl notification, String folder) throws SnmpException {
		getNmsTarget(folder).sendNotification(notification);
	}

	public synchronized void flushCache() {
		if (targets != null)
			targets.clear();
	}

	private SnmpNmsTarget getNmsTarget(String folder) throws SnmpException {
		SnmpNmsTarget result = null;
		if (targets.containsKey(folder))
			result = (SnmpNmsTarget) targets.get(folder);
		else {
			// If the factory throws, nothing is stored, so the next send for that folder tries
			// again.
			result = new SnmpNmsTargetFactory().create(folder);
			targets.put(folder, result);
		}
		return result;
	}

	public void updateTarget(String name) {
		flushCache();
	}

	/**
	 * Needs no flush, because a folder not yet cached is created on its first lookup.
	 */
	public void addTarget(String name) {
	}

	public void removeTarget(String name) {
		flushCache();
	}

}
