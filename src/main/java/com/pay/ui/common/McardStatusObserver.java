/*
 * Receives the answer of a card status query for the success activity. Each of the three callbacks
 * dismisses the wait dialog; only onFinish reads the answer, stores its card status on the
 * activity and passes it to showMcardStatus.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APQueryMcardStatusAns;

final class McardStatusObserver
	implements IAPHttpAnsObserver
{
	private APMcardSuccessActivity activity;
	
	McardStatusObserver(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onError(APBaseHttpAns ans)
	{
		activity.waitDialog.dismiss();
	}

	@Override
	public final void onFinish(APBaseHttpAns ans)
	{
		activity.waitDialog.dismiss();
		// The cast assumes a card status answer; another answer type throws here, after the dialog
		// has already been dismissed.
		APQueryMcardStatusAns mcardStatusAns = (APQueryMcardStatusAns)ans;
		activity.mcardStatus = mcardStatusAns.getMcardStatus();
		activity.showMcardStatus(activity.mcardStatus);
	}

	@Override
	public final void onStop(APBaseHttpAns ans)
	{
		activity.waitDialog.dismiss();
	}
}
