/*
 * Timeout handler that finishes the dialog, pops an activity and reports error -1 to the pay
 * callback. The message is a fixed text, a newline and the error code looked up for 2001.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.http.APErrorCode;
import com.pay.tool.APCommMethod;

final class TimeoutClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	TimeoutClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.finish();
		APUICommonMethod.popActivity();
		APCommMethod.payErrorCallBack(-1, "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u8fd4\u56de\u91cd\u8bd5\n" + APErrorCode.getErrorCode(2001));
	}
}
