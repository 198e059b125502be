/*
 * Stand-in for the payment library's dialog screen; the real library is not part of this project.
 */
package com.pay.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class APDialogActivity extends Activity
{
	static boolean isFromReco;
	int saveType;
	String errorType;
	boolean needRelogin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.activityStack.add(this);
	}

	void changeSave()
	{
		Log.i("APPay", "APDialogActivity.changeSave()");
	}

	void launchPhoneSave(String channel, String type, String saveNumber, String extra)
	{
		Log.i("APPay", "APDialogActivity.launchPhoneSave(" + channel + ", " + type + ", " + saveNumber + ", " + extra + ")");
	}
}
