// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

public class SnmpException extends Exception {
	public SnmpException(String message) {
		super(message);
	}
}
