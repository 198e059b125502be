/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
	private static final String TAG = "MSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
