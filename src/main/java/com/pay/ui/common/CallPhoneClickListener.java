/*
 * Click handler that passes every click to the success activity's callPhone method and ignores
 * which view was clicked.
 */
package com.pay.ui.common;

import android.view.View;

final class CallPhoneClickListener
	implements View.OnClickListener
{
	private APMcardSuccessActivity activity;
	
	CallPhoneClickListener(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.callPhone();
	}
}
