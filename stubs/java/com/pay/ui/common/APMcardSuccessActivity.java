/*
 * Stand-in for the payment library's phone-card success screen; the real library is not part of
 * this project.
 */
package com.pay.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import com.pay.http.IAPHttpAnsObserver;

/**
 * Joins the shared activity stack on creation; callPhone, closePay and showMcardStatus only log.
 */
public class APMcardSuccessActivity extends Activity
{
	Dialog waitDialog;
	IAPHttpAnsObserver statusObserver;
	String mcardStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.activityStack.add(this);
		waitDialog = new Dialog(this);
		statusObserver = new McardStatusObserver(this);
	}

	void callPhone()
	{
		Log.i("APPay", "APMcardSuccessActivity.callPhone()");
	}

	void closePay()
	{
		Log.i("APPay", "APMcardSuccessActivity.closePay()");
	}

	void showMcardStatus(String status)
	{
		Log.i("APPay", "APMcardSuccessActivity.showMcardStatus(" + status + ")");
	}
}
