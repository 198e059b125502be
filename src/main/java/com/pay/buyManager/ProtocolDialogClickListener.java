package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class ProtocolDialogClickListener implements DialogInterface.OnClickListener {
	private final String action;
	private APSaveManager saveManager;
	
	ProtocolDialogClickListener(APSaveManager saveManager, String action) {
		this.saveManager = saveManager;		
		this.action = action;
	}
	
	/**
	 * "protalgetway" continues via continueToPortalGateway only for save type 1. "error" leaves
	 * the activity and reports -1 only for a valid channel and market.
	 */
	public final void onClick(DialogInterface dialog, int which) {		
		if (action.equals("protalgetway")) {
			if (APDataInterface.singleton().getSaveType() == 1) {
				APSaveManager.continueToPortalGateway(saveManager);
			}							
		} else 
			if (action.equals("error")) {
			if (AndroidPay.singleton().isValidPayChannelAndMarket()) {
				APUICommonMethod.popActivity();
				APCommMethod.payErrorCallBack(-1, "");
			}
		}
		// Runs for every action, including unknown ones.
		dialog.cancel();
	}
	
}
