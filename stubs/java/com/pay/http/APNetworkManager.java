/*
 * Stand-in for the payment library's network manager; the real library is not part of this
 * project. Nothing is sent: each request writes a log line.
 */
package com.pay.http;

import android.util.Log;

public class APNetworkManager {
	private static final APNetworkManager instance = new APNetworkManager();

	public static APNetworkManager getInstance() {
		return instance;
	}

	public void queryMcardStatus(String telOrderID, IAPHttpAnsObserver observer) {
		Log.i("APPay", "APNetworkManager.queryMcardStatus(" + telOrderID + ", " + observer + ")");
	}

	public static void cancelPreRequest() {
		Log.i("APPay", "APNetworkManager.cancelPreRequest()");
	}
}
