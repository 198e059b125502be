/*
 * Stand-in for the payment library's common methods; the real library is not part of this
 * project. The pay error callback writes a log line.
 */
package com.pay.tool;

import android.util.Log;

public class APCommMethod {
	public static void payErrorCallBack(int resultCode, String resultMsg) {
		Log.i("APPay", "APCommMethod.payErrorCallBack(" + resultCode + ", " + resultMsg + ")");
	}
}
