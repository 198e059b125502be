/*
 * Stand-in for the payment library's input field; the real library is not part of this project.
 * The highlight is the view's selected state.
 */
package com.pay.ui.common;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class APEditText extends LinearLayout
{
	EditText input;

	public APEditText(Context context)
	{
		super(context);
		input = new EditText(context);
		addView(input);
	}

	public void setHighLight()
	{
		setSelected(true);
	}

	public void setNotLight()
	{
		setSelected(false);
	}
}
