/*
 * Reads network details for the device from Android system services. The IP and MAC come from
 * WifiManager's current connection and the device id from TelephonyManager. int2ip turns the
 * packed Wi-Fi address into dotted text.
 */
package com.ixrorel.yuyan.use;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetWorkUtils {
	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	public static String getLocalIpAddress(Context activity) {
		String ipaddress;
		try {
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService("wifi");
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ipaddress = int2ip(wifiInfo.getIpAddress());
		} catch (Exception e) {
			// Any failure, such as a missing service or a null connection, returns a readable
			// error message plus the exception text instead of an address, so callers can't tell
			// an address from an error by type.
			ipaddress = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
		}
		return ipaddress;
	}
	public static String getLocalMac(Context activity) {
		
		WifiManager wifiMng = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfor = wifiMng.getConnectionInfo();
		return "本机的mac地址是："+wifiInfor.getMacAddress();
	}
	
	public static String getIme(Context activity) {
		
		TelephonyManager  TelephonyMgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		return TelephonyMgr.getDeviceId();
	}
}
