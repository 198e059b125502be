/*
 * Click handler that finishes the given dialog activity on any click and reports no event.
 */
package com.pay.ui.common;

import android.view.View;

final class FinishClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	FinishClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
