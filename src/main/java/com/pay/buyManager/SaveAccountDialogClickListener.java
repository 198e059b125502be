/*
 * On the dialog's confirm click, records report events, picks the next save type from
 * saveTypeCode, then pops the current activity and starts the save-account number list from the
 * save manager's context.
 */
package com.pay.buyManager;

import android.content.DialogInterface;
import android.content.Intent;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.saveAccount.APSaveAccountListNumActivity;

final class 
SaveAccountDialogClickListener implements android.content.DialogInterface.OnClickListener {
	private final int saveTypeCode;
	private APSaveManager saveManager;
	
	SaveAccountDialogClickListener(APSaveManager saveManager, int saveTypeCode) {
		this.saveManager = saveManager;
		this.saveTypeCode = saveTypeCode;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// 上报余额不足点击确定事件
		APDataReportManager.getInstance().insertData("sdk.notenough.sure", saveManager.reportSaveType, 
				null, String.valueOf(saveTypeCode), null);
		// Code 0 selects save type 2 and reports "0"; any other code selects 3 and reports "11",
		// e.g. code 5 gives type 3 and "11".
		if (saveTypeCode == 0) {
			APDataInterface.singleton().setSaveType(2);
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", saveManager.reportSaveType, 
					null, "0", null);
		} else {
			APDataInterface.singleton().setSaveType(3);
			APDataReportManager.getInstance().insertData("sdk.notenough.sure", saveManager.reportSaveType, 
					null, "11", null);
		}
		APUICommonMethod.popActivity();
		final Intent intent = new Intent();
		intent.setClass(saveManager.context, APSaveAccountListNumActivity.class);
		saveManager.context.startActivity(intent);
	}
}
