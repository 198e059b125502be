/*
 * Back-key version of the protocol dialog handling: on back release, "protalgetway" resumes the
 * portal gateway flow when save type is 1, and "error" pops the activity and reports -1 when
 * channel and market are valid.
 */
package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class ProtocolDialogKeyListener implements DialogInterface.OnKeyListener {
	private final String action;
	private APSaveManager saveManager;
	
	ProtocolDialogKeyListener(APSaveManager saveManager, String action) {
		this.saveManager = saveManager;		
		this.action = action;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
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
		}
		// Returning false lets the dialog's default back handling run; other action strings and
		// other keys do nothing here.
		return false;
	}
	
}
