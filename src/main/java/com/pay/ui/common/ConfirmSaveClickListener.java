/*
 * Confirm handler that reports a "sure" event with code "16" and stores the save number in
 * APDataInterface. It then starts the phone save with the channel, type and number given at
 * construction.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class ConfirmSaveClickListener
	implements View.OnClickListener
{
	private final String saveNumber;
	private final String channel;
	private final String type;
	private APDialogActivity activity;
	
	ConfirmSaveClickListener(APDialogActivity activity, String saveNumber, String channel, String type)
	{
		this.activity = activity;
		this.saveNumber = saveNumber;
		this.channel = channel;
		this.type = type;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.notenough.sure", activity.saveType, null, "16", null);
		APDataInterface.singleton().setSaveNumber(saveNumber);
		// Copies the shared save type into the activity's field so that the two match from here
		// on; the report above still used the field's earlier value.
		activity.saveType = APDataInterface.singleton().getSaveType();
		activity.launchPhoneSave(channel, type, saveNumber, null);
	}
}
