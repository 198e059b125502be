/*
 * Cancel handler for the dialog. It reports a "sdk.notenough.cancel" event with code "0" for
 * "AccountQDQB" or "11" otherwise, closes the dialog, and opens the channel screen when the static
 * isFromReco flag is set.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.view.View;

import com.pay.tool.APDataReportManager;
import com.pay.ui.channel.APChannelActivity;

final class CancelRecoClickListener
	implements View.OnClickListener
{
	private final String accountType;
	private APDialogActivity activity;
	
	CancelRecoClickListener(APDialogActivity activity, String accountType)
	{
		this.activity = activity;
		this.accountType = accountType;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(accountType.equals("AccountQDQB"))
			APDataReportManager.getInstance().insertData("sdk.notenough.cancel", activity.saveType, null, "0", null);
		else
			APDataReportManager.getInstance().insertData("sdk.notenough.cancel", activity.saveType, null, "11", null);
		activity.finish();
		// finish comes first, but the channel screen can still start from this activity's context,
		// because finish does not destroy the activity at once.
		if(APDialogActivity.isFromReco)
		{
			Intent intent = new Intent();
			intent.setClass(activity, APChannelActivity.class);
			activity.startActivity(intent);
		}
	}
}
