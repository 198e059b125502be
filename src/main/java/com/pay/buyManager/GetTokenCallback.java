/*
 * Handles token-fetch results for a pay manager: success goes on to doSave with the manager's
 * stored saveType, while failure and login-invalid both close the wait dialog, then either toast
 * the message or hand off to loginErrorProgress(4).
 */
package com.pay.buyManager;

import com.pay.ui.common.APUICommonMethod;

final class GetTokenCallback implements IAPGetTokenCallBack {
	private APPayManager payManager;
	
	GetTokenCallback(APPayManager payManager) {
		this.payManager = payManager;
	}

	public final void onGetTokenFail(String resultMsg) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToast(payManager.context, resultMsg);
	}

	public final void onGetTokenSucc(String channelText) {
		payManager.doSave(payManager.saveType);
	}

	public final void onLoginValid() {
		APUICommonMethod.dismissWaitDialog();
		payManager.loginErrorProgress(4);
	}

}
