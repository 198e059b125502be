/*
 * Shrinks the text size one pixel at a time until the text's measured width fits the view's width
 * less its padding. It refits when the text changes, and when the width changes.
 */
package com.tencent.game.helper;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that lowers its text size until its text fits its width.
 */
public class FontFitTextView extends TextView {

	public FontFitTextView(Context context) {
		super(context);
	}

	private void refitText(String text, int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		// Width is zero before layout, for example when text is set during construction, so
		// fitting then waits for onSizeChanged.
		if (available <= 0) {
			return;
		}
		// Measures with a copy of the paint so the view's size is set once, after the loop. The
		// loop stops at 1px, so text too long even at that size keeps 1px.
		Paint paint = new Paint(getPaint());
		float size = getTextSize();
		while (size > 1 && paint.measureText(text) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refitText(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refitText(getText().toString(), w);
		}
	}
}
