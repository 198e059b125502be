/*
 * Click handler that reports a "sdk.telsucc.copy" event, puts the telephone order ID from
 * APDataInterface on the clipboard and shows a toast.
 */
package com.pay.ui.common;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CopyOrderClickListener
	implements View.OnClickListener
{
	private APMcardSuccessActivity activity;
	
	CopyOrderClickListener(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.telsucc.copy", APDataInterface.singleton().getSaveType());
		// This is android.text.ClipboardManager, whose setText takes plain text, so the order ID
		// is copied as text.
		ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardmanager.setText(APDataInterface.singleton().getTelOrderID());
		APUICommonMethod.showToast(activity, "复制成功");
	}
}
