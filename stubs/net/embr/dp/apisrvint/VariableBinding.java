// Stand-in for the host server's API.
package net.embr.dp.apisrvint;

public interface VariableBinding {
	String getOid();

	Object getValue();
}
