/*
 * Click handler that only finishes the given dialog activity; the clicked view is ignored.
 */
package com.pay.ui.common;

import android.view.View;

final class ExitClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	ExitClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
