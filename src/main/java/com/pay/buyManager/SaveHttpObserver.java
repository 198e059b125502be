/*
 * Handles the HTTP answer of a save request for the save manager, dismissing the wait dialog on
 * every outcome before anything else.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class 
SaveHttpObserver implements IAPHttpAnsObserver {
	private APSaveManager saveManager;
	
	SaveHttpObserver(APSaveManager saveManager) {
		this.saveManager = saveManager;		
	}	
	
	public final void onError(APBaseHttpAns ans) {		
		APUICommonMethod.dismissWaitDialog();
		saveManager.saveCallBack.onSaveFail(ans, ans.getErrorMessage());
		APUICommonMethod.showToast(saveManager.context, ans.getErrorMessage());
		// A non-empty payExpress additionally reports -1 to the pay error callback, using the
		// answer's result message rather than its error message.
		if (APDataInterface.singleton().getPayExpress().length() != 0) {
			APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
		}
	}

	/**
	 * Success handling happens inside handleSaveAns, with result 0.
	 */
	public final void onFinish(APBaseHttpAns ans) {		
		APUICommonMethod.dismissWaitDialog();
		APSaveManager.handleSaveAns(saveManager, 0, ans);
	}

	/**
	 * A stopped request only closes the wait dialog; no save callback fires.
	 */
	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
	}
}
