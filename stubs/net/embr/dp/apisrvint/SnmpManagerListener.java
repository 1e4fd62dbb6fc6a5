// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

public interface SnmpManagerListener {
	void addTarget(String name);

	void updateTarget(String name);

	void removeTarget(String name);
}
