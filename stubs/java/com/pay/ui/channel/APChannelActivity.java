/*
 * Stand-in for the payment library's channel screen; the real library is not part of this
 * project.
 */
package com.pay.ui.channel;

import android.app.Activity;
import android.os.Bundle;

import com.pay.ui.common.APUICommonMethod;

public class APChannelActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		APUICommonMethod.activityStack.add(this);
	}
}
