/*
 * Confirm handler of the pay result dialog. It reports a "sure" event with code "15" for
 * "QCard_error" or "10" for "gold_coupons_error", and no event for other types. It triggers
 * relogin when needRelogin is set and sends a -1 error callback for "error" when the channel and
 * market are valid. The dialog is always finished.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.AndroidPay;
import com.pay.api.APPayGameService;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class PayResultClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	PayResultClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(activity.errorType.equals("QCard_error"))
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", activity.saveType, null, "15", null);
		else
		if(activity.errorType.equals("gold_coupons_error"))
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", activity.saveType, null, "10", null);
		// The relogin check and the "error" check are independent, so when both hold popActivity
		// runs twice.
		if(activity.needRelogin)
		{
			APUICommonMethod.popActivity();
			APPayGameService.retLogin();
		}
		if(activity.errorType.equals("error") && AndroidPay.singleton().isValidPayChannelAndMarket())
		{
			APUICommonMethod.popActivity();
			APCommMethod.payErrorCallBack(-1, "");
		}
		activity.finish();
	}
}
