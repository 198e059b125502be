/*
 * Stand-in for the host platform's dialog, which the game finds by reflection when the host
 * loads it. The real host is not part of this project; this one shows a plain AlertDialog with
 * the given title, message and two buttons.
 */
package com.apollo.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Typeface;

public class ApolloDialog extends AlertDialog {
	private boolean mPositiveButtonBold;

	private ApolloDialog(Context context) {
		super(context);
	}

	public void setPositiveButtonBold() {
		mPositiveButtonBold = true;
	}

	@Override
	public void show() {
		super.show();
		if (mPositiveButtonBold) {
			getButton(BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
		}
	}

	public static class Builder {
		private final Context mContext;
		private String mTitle;
		private String mMessage;
		private String mPositiveText;
		private String mNegativeText;
		private OnClickListener mPositiveListener;
		private OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setPositiveButton(String text, OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public ApolloDialog create() {
			ApolloDialog dialog = new ApolloDialog(mContext);
			dialog.setTitle(mTitle);
			dialog.setMessage(mMessage);
			dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
			dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
			return dialog;
		}
	}
}
