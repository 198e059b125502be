package com.Scheduling.common;

import android.util.Log;

/**
 * The engine's log: writes to Android's log.
 */
public class LOG {
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
