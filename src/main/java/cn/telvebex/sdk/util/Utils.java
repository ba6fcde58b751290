/*
 * Thin static wrappers over the platform: a new SimpleDateFormat on each call, a check for exactly
 * the CONNECTED state, and info-level logging.
 */
package cn.telvebex.sdk.util;

import android.net.NetworkInfo;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 通用工具
 */
public class Utils {

	public static DateFormat createDateFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}

	public static boolean isConnected(NetworkInfo.State state) {
		return state == NetworkInfo.State.CONNECTED;
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
