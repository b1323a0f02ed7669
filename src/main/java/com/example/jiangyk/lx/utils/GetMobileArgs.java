/*
 * Reads device identifiers through the telephony and Wi-Fi system services. Each read goes through
 * get, so a null value or any exception, such as a missing permission, comes back as an empty
 * string.
 */
package com.example.jiangyk.lx.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

/**
 * The device's identifiers, from its own services; "" wherever the device gives none.
 */
public class GetMobileArgs {
	public static String getIMEI(final Context context) {
		return get(() -> telephony(context).getDeviceId());
	}

	/**
	 * Takes the IMEI from the caller rather than reading it, and returns the MD5 hex of that
	 * string.
	 */
	public static String getIMEI_MD5(String imei) {
		return MD5.Md5(imei);
	}

	public static String getMac(final Context context) {
		// Asks the application context, not the given one, for the Wi-Fi service.
		return get(() -> ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
	}

	public static String getIMSI(final Context context) {
		return get(() -> telephony(context).getSubscriberId());
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String get(Callable<String> value) {
		try {
			// Any exception thrown by the lambda, including a ClassCastException or a
			// NullPointerException on the way to the value, is caught below.
			String s = value.call();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}
}
