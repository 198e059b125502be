/*
 * Focus listener that highlights the APEditText while the watched view has focus and removes the
 * highlight when focus leaves.
 */
package com.pay.ui.common;

import android.view.View;

final class FocusHighlightListener
	implements View.OnFocusChangeListener
{
	private APEditText editText;
	
	FocusHighlightListener(APEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
			editText.setHighLight();
		else
			editText.setNotLight();
	}
}
