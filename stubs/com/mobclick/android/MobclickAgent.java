// Stand-in for the Umeng analytics SDK, written from its callers here: no analytics server is
// reached, so each call and event id is written to the log.
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void update(Context context) {
		Log.i(TAG, "update");
	}

	public static void onError(Context context) {
		Log.i(TAG, "onError");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}
}
