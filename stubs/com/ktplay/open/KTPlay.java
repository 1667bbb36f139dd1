/*
 * Stand-in for the KTPlay community SDK, which is not rebuilt here:
 * it logs each call under the tag "KTPlay" and does nothing else.
 */
package com.ktplay.open;

import android.content.Context;
import android.util.Log;

public class KTPlay {
	private static final String TAG = "KTPlay";

	public static void startWithAppKey(Context context, String appKey, String appSecret) {
		Log.d(TAG, "startWithAppKey " + appKey);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}
}
