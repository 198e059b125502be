/*
 * Stand-in for the payment library's HTTP request; the real library is not part of this project.
 * Nothing is sent: a re-send writes a log line.
 */
package com.pay.http;

import android.util.Log;

public class APBaseHttpReq {
	public void requestAgain() {
		Log.i("APPay", "APBaseHttpReq.requestAgain()");
	}
}
