// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

public interface SnmpManager {
	void sendNotification(SnmpNotification notification) throws SnmpException;

	void sendNotification(SnmpNotification notification, String targetName) throws SnmpException;

	void addListener(SnmpManagerListener listener);

	void removeListener(SnmpManagerListener listener);
}
