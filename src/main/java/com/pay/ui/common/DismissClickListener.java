/*
 * Click handler that closes the dialog activity it was built with, with no reporting or other side
 * effect.
 */
package com.pay.ui.common;

import android.view.View;

final class DismissClickListener
	implements View.OnClickListener
{
	private APDialogActivity activity;
	
	DismissClickListener(APDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{	
		activity.finish();
	}
}
