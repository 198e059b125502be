/*
 * Back handler on the card success screen. It reports "sdk.telsucc.back" with the shared save
 * type, pops an activity through APUICommonMethod, then closes the payment through the success
 * activity.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class McardBackClickListener
	implements View.OnClickListener
{
	private APMcardSuccessActivity activity;
	
	McardBackClickListener(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.telsucc.back", APDataInterface.singleton().getSaveType());
		APUICommonMethod.popActivity();
		activity.closePay();
	}
}
