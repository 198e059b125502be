/*
 * Stand-in for the payment library's save manager; the real library is not part of this project.
 */
package com.pay.buyManager;

import android.content.Context;
import android.util.Log;

import com.pay.http.APBaseHttpAns;

public class APSaveManager {
	Context context;
	int reportSaveType;
	IAPSaveCallBack saveCallBack;

	public APSaveManager(Context context) {
		this.context = context;
	}

	static void access$3400(APSaveManager saveManager) {
		Log.i("APPay", "APSaveManager.access$3400(" + saveManager + ")");
	}

	static void access$3200(APSaveManager saveManager, int result, APBaseHttpAns ans) {
		Log.i("APPay", "APSaveManager.access$3200(" + saveManager + ", " + result + ", " + ans + ")");
	}
}
