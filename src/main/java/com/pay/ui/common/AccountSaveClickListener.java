/*
 * Click handler that records a save type in APDataInterface, reports a "sdk.notenough.sure" event
 * and opens the save-account number list screen.
 */
package com.pay.ui.common;

import android.content.Intent;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.saveAccount.APSaveAccountListNumActivity;

final class AccountSaveClickListener
	implements View.OnClickListener
{
	private final String accountType;
	private APDialogActivity activity;
	
	AccountSaveClickListener(APDialogActivity activity, String accountType)
	{
		this.activity = activity;
		this.accountType = accountType;
	}

	@Override
	public final void onClick(View v)
	{
		// The account type from construction picks the branch: "AccountQDQB" gives save type 2 and
		// report code "0", and any other value gives save type 3 and code "11". A null accountType
		// throws here.
		if(accountType.equals("AccountQDQB"))
		{
			APDataInterface.singleton().setSaveType(2);
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", activity.saveType, null, "0", null);
		} else
		{
			APDataInterface.singleton().setSaveType(3);
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", activity.saveType, null, "11", null);
		}
		APUICommonMethod.popActivity();
		Intent intent = new Intent();
		intent.setClass(activity, APSaveAccountListNumActivity.class);
		activity.startActivity(intent);
	}
}
