/*
 * Loads a properties resource from the class path once, into a lazily created singleton, and turns
 * a stored value into a ClientRequest at each lookup. A missing or unreadable resource is only
 * logged, so the table stays empty and every lookup returns null.
 */
package com.talletia.androidsdk.iptvclient.config;

import com.talletia.androidsdk.iptvclient.config.bean.ClientRequest;
import com.talletia.iptvclient.android.androidsdk.common.LogEx;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the request config iptvclient/RequestConfig.properties (shipped with the code):
 * lines "<message code>=<server type> <path>".
 */
public class RequestConfigParser {
	private static final String CONFIG_FILE = "iptvclient/RequestConfig.properties";
	/**
	 * Set on the first getInstance call; that method is synchronized, so two threads cannot each
	 * build an instance and load the resource twice.
	 */
	private static RequestConfigParser mInstance = null;
	private final Properties mConfig = new Properties();

	private RequestConfigParser() {
		try (InputStream in = RequestConfigParser.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			mConfig.load(in);
		} catch (Exception e) {
			// A resource that cannot be found ends here too, because loading from a null stream
			// throws, which leaves mConfig empty.
			LogEx.w("RequestConfigParser", "cannot read " + CONFIG_FILE + ": " + e);
		}
	}

	public static synchronized RequestConfigParser getInstance() {
		if (mInstance == null) {
			mInstance = new RequestConfigParser();
		}
		return mInstance;
	}

	/** The config of a message code, or null when the code has none. */
	public ClientRequest getRequestCofig(String strMsgCode) {
		// The key is trimmed first, so " 9000 " finds the entry for 9000.
		String strValue = strMsgCode == null ? null : mConfig.getProperty(strMsgCode.trim());
		if (strValue == null) {
			return null;
		}
		// The value must be exactly two whitespace-separated words: "EPG   /epg/list" gives
		// ("EPG", "/epg/list"), while a value of one word or three words gives null.
		String[] parts = strValue.trim().split("\\s+");
		if (parts.length != 2) {
			return null;
		}
		return new ClientRequest(parts[0], parts[1]);
	}
}
