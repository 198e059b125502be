/*
 * Back-key counterpart of NotEnoughDialogClickListener: on back-key release it logs
 * sdk.notenough.keyback with the same code mapping, without closing the dialog itself.
 */
package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataReportManager;

final class NotEnoughDialogKeyListener implements
		android.content.DialogInterface.OnKeyListener {
	
	private APSaveManager saveManager;
	private final int reportCode;
	
	NotEnoughDialogKeyListener(APSaveManager saveManager, int reportCode) {
		this.saveManager = saveManager;
		this.reportCode = reportCode;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Checking ACTION_UP logs once per press instead of on both the down and up events.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			if (this.reportCode == 4) {
				APDataReportManager.getInstance().insertData("sdk.notenough.keyback", saveManager.reportSaveType, 
						null, "16", null);
			} else {
				APDataReportManager.getInstance().insertData("sdk.notenough.keyback", saveManager.reportSaveType, 
						null, String.valueOf(this.reportCode), null);
			}
		}
		// Returning false leaves the event unconsumed, so the dialog's own back-key handling still
		// runs.
		return false;
	}
	
}
