/*
 * Stand-in for the payment library's logger; the real library is not part of this project.
 */
package com.pay.tool;

import android.util.Log;

public class APLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
