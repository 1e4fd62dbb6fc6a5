package com.pelviza.snmpproxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.embr.dp.apisrvint.SnmpException;

/**
 * Builds a folder's NMS target from snmpproxy.properties, or the file that the
 * system property snmpproxy.config names
 *
 */
public class SnmpNmsTargetFactory {

	/**
	 * Reads the settings afresh on every call: FOLDER.host, FOLDER.port and FOLDER.community.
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
