/*
 * Click handler that empties the input field held by the given APEditText, whichever view was
 * clicked.
 */
package com.pay.ui.common;

import android.view.View;

final class ClearTextClickListener
	implements View.OnClickListener
{
	private APEditText editText;
	
	ClearTextClickListener(APEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public final void onClick(View v)
	{
		editText.input.setText("");
	}
}
