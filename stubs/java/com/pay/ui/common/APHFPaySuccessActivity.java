/*
 * Stand-in for the payment library's phone-bill success screen; the real library is not part of
 * this project.
 */
package com.pay.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class APHFPaySuccessActivity extends Activity
{
	String hfStatus;
	Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.activityStack.add(this);
	}
}
