/*
 * Stand-in for the payment library's pay manager; the real library is not part of this project.
 */
package com.pay.buyManager;

import android.content.Context;
import android.util.Log;

public class APPayManager {
	Context context;
	int saveType;
	IAPPayCallBack payCallBack;
	private final String channel;

	public APPayManager(Context context, String channel) {
		this.context = context;
		this.channel = channel;
	}

	void doSave(int saveType) {
		Log.i("APPay", "APPayManager.doSave(" + saveType + ")");
	}

	void loginErrorProgress(int errorCode) {
		Log.i("APPay", "APPayManager.loginErrorProgress(" + errorCode + ")");
	}

	String getCurrentChannel() {
		return channel;
	}
}
