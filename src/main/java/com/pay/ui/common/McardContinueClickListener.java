/*
 * Continue handler on the card success screen that reports "sdk.telsucc.continue". If the shared
 * amount-change flag is set, it reopens the card payment screen and finishes this one; otherwise
 * it pops an activity and closes the payment.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.channel.APMCardPayActivity;

final class McardContinueClickListener
	implements View.OnClickListener
{
	private APMcardSuccessActivity activity;
	
	McardContinueClickListener(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.telsucc.continue", APDataInterface.singleton().getSaveType());
		if(APDataInterface.singleton().getIsAmtChange())
		{
			Intent intent = new Intent();
			intent.setClass(activity, APMCardPayActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else
		{
			APUICommonMethod.popActivity();
			activity.closePay();
		}
	}
}
