/*
 * On a click of the dialog's button, logs an sdk.notenough.sure report event tagged with the save
 * manager's reportSaveType and a code, then cancels the dialog.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataReportManager;

final class 
NotEnoughDialogClickListener implements android.content.DialogInterface.OnClickListener {
	private final int reportCode;
	private APSaveManager saveManager;
	
	NotEnoughDialogClickListener(APSaveManager saveManager, int reportCode) {
		this.saveManager = saveManager;
		this.reportCode = reportCode;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// 上报余额不足点击确定事件
		if (this.reportCode == 4) {
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", saveManager.reportSaveType, 
					null, "16", null);
		} else {
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", saveManager.reportSaveType, 
					null, String.valueOf(this.reportCode), null);
		}				
		dialog.cancel();
	}
}
