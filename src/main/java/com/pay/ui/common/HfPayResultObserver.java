/*
 * Observer for an HF payment answer; errors and stops are ignored.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APhfPayAns;

final class HfPayResultObserver
	implements IAPHttpAnsObserver
{
	private APHFPaySuccessActivity activity;
	
	HfPayResultObserver(APHFPaySuccessActivity activity)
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
		// Assumes the answer is an APhfPayAns; any other answer type throws ClassCastException
		// here.
		APhfPayAns hfPayAns = (APhfPayAns)ans;
		// The status is stored before message 0 is posted, so the activity's handler can read the
		// new hfStatus.
		activity.hfStatus = hfPayAns.getHfStatus();
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public final void onStop(APBaseHttpAns ans)
	{
		
	}
}
