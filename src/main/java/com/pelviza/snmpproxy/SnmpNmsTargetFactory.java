package com.pelviza.snmpproxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.embr.dp.apisrvint.SnmpException;

/**
 * Builds a folder's NMS target from snmpproxy.properties or the file in snmpproxy.config
 *
 */
public class SnmpNmsTargetFactory {

	/**
	 * Reads FOLDER.host, .port and .community afresh on every call.
	 */
	public SnmpNmsTarget create(String folder) throws SnmpException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("snmpproxy.config", "snmpproxy.properties"))) {
			settings.load(in);
		} catch (IOException e) {
			throw new SnmpException("Cannot read NMS settings: " + e.getMessage());
		}
		String host = settings.getProperty(folder + ".host");
		if (host == null)
			throw new SnmpException("No NMS set for folder " + folder);
		return new SnmpNmsTarget(host, Integer.parseInt(settings.getProperty(folder + ".port", "162")),
				settings.getProperty(folder + ".community", "public"));
	}
}
