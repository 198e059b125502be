/*
 * Stand-in for the payment library's account list screen; the real library is not part of this
 * project.
 */
package com.pay.ui.saveAccount;

import android.app.Activity;
import android.os.Bundle;

import com.pay.ui.common.APUICommonMethod;

public class APSaveAccountListNumActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.activityStack.add(this);
	}
}
