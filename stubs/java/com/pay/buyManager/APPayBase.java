/*
 * Stand-in for the payment library's pay flow base; the real library is not part of this project.
 */
package com.pay.buyManager;

import android.content.Context;
import android.util.Log;

public class APPayBase {
	Context context;
	int relogin_from;
	int saveType;
	IAPGetKeyCallBack getKeyCallBack;

	public APPayBase(Context context) {
		this.context = context;
	}

	void buyInfo() {
		Log.i("APPay", "APPayBase.buyInfo()");
	}

	void getTokenAndSave(int saveType) {
		Log.i("APPay", "APPayBase.getTokenAndSave(" + saveType + ")");
	}

	void doSave(int saveType) {
		Log.i("APPay", "APPayBase.doSave(" + saveType + ")");
	}

	static void handleMcardStatus(APPayBase payBase, String mcardStatus) {
		Log.i("APPay", "APPayBase.handleMcardStatus(" + payBase + ", " + mcardStatus + ")");
	}
}
