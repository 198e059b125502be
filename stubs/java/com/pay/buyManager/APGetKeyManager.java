/*
 * Stand-in for the payment library's key manager; the real library is not part of this project.
 */
package com.pay.buyManager;

import android.content.Context;
import android.util.Log;

public class APGetKeyManager {
	private Context context;

	public APGetKeyManager(Context context) {
		this.context = context;
	}

	void getSecretyKey(IAPGetKeyCallBack callBack) {
		Log.i("APPay", "APGetKeyManager.getSecretyKey(" + callBack + ")");
	}

	void getCryptoKey(IAPGetKeyCallBack callBack) {
		Log.i("APPay", "APGetKeyManager.getCryptoKey(" + callBack + ")");
	}
}
