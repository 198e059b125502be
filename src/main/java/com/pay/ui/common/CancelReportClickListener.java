/*
 * Cancel handler that reports a "sdk.notenough.cancel" event with code "16" and the activity's
 * current saveType, then closes the dialog activity.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CancelReportClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	CancelReportClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.notenough.cancel", activity.saveType, null, "16", null);
		activity.finish();
	}
}
