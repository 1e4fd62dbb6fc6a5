// Stand-in for the host server's API.
package net.embr.dp.apicomp;

import java.util.HashMap;

import net.embr.dp.api.Extension;

public class ServerInfo {
	private static ServerInfo instance = new ServerInfo();
	private HashMap extensions = new HashMap();

	public static ServerInfo getInstance() {
		return instance;
	}

	public synchronized void addExtension(String name, Extension extension) {
		extensions.put(name, extension);
	}

	public synchronized Extension getExtension(String name) {
		return (Extension) extensions.get(name);
	}
}
