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

	static void continueToPortalGateway(APSaveManager saveManager) {
		Log.i("APPay", "APSaveManager.continueToPortalGateway(" + saveManager + ")");
	}

	static void handleSaveAns(APSaveManager saveManager, int result, APBaseHttpAns ans) {
		Log.i("APPay", "APSaveManager.handleSaveAns(" + saveManager + ", " + result + ", " + ans + ")");
	}
}
