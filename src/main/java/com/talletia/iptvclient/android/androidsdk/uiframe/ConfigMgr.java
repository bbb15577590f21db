/*
 * Reads client settings once from a bundled properties file, and a system property overrides any
 * single key. readPropertie checks the override first and only then falls back to the lazily
 * loaded file.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;

import java.io.InputStream;
import java.util.Properties;

/**
 * The client's init settings from iptvclient/InitConfig.properties (shipped with the code). A
 * system property "iptvclient.<key>" takes precedence: runs and tests point PortalAddress at their
 * own portal that way.
 */
public class ConfigMgr {
	private static final String CONFIG_FILE = "iptvclient/InitConfig.properties";
	private static Properties mConfig = null;

	/** The value of a setting, or null when it is not set. */
	public static String readPropertie(String strKey) {
		String strValue = System.getProperty("iptvclient." + strKey);
		return strValue != null ? strValue : getConfig().getProperty(strKey);
	}

	private static synchronized Properties getConfig() {
		// The file is loaded only once. After a failed load the empty Properties object stays, so
		// later reads return null without retrying.
		if (mConfig == null) {
			mConfig = new Properties();
			try (InputStream in = ConfigMgr.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
				// A UTF-8 reader is used because load(InputStream) reads ISO-8859-1. A missing
				// resource gives a null stream, which fails here and lands in the catch.
				mConfig.load(new java.io.InputStreamReader(in, "UTF-8"));
			} catch (Exception e) {
				LogEx.w("ConfigMgr", "cannot read " + CONFIG_FILE + ": " + e);
			}
		}
		return mConfig;
	}
}
