/*
 * Close handler that calls changeSave on the dialog activity only when the shared save type is 1,
 * then finishes the activity in every case.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataInterface;

final class SaveTypeFinishListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	SaveTypeFinishListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(APDataInterface.singleton().getSaveType() == 1)
			this.activity.changeSave();
		this.activity.finish();
	}
}
