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
		
	}

	@Override
	public final void onFinish(APBaseHttpAns ans)
	{
		// The wait dialog is dismissed only here; onError and onStop leave it showing.
		activity.waitDialog.dismiss();
		// The cast assumes the answer is an APQueryMcardStatusAns.
		APQueryMcardStatusAns mcardStatusAns = (APQueryMcardStatusAns)ans;
		activity.mcardStatus = mcardStatusAns.getMcardStatus();
		activity.showMcardStatus(activity.mcardStatus);
	}

	@Override
	public final void onStop(APBaseHttpAns ans)
	{
		
	}
}
