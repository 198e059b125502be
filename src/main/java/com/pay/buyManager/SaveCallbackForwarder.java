/*
 * Relays save-flow events to the pay manager's payCallBack, silently skipping each one when no
 * callback is set. Most calls pass their arguments straight through; needVerifyCode inserts the
 * manager's current channel, onLoginValid instead runs loginErrorProgress(4) on the manager, and
 * onTenpaySucc does nothing.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;

final class 
SaveCallbackForwarder implements IAPSaveCallBack {
	private APPayManager payManager;
	
	SaveCallbackForwarder(APPayManager payManager) {
		this.payManager = payManager;
	}

	public final void MbCheck(boolean bNeedCheck, String lastCheck) {
		if (payManager.payCallBack != null) {
			payManager.payCallBack.MbCheck(bNeedCheck, lastCheck);
		}
	}

	public final void needMb(int action, String product_unit, String midas_unit, boolean region) {
		if (payManager.payCallBack != null) {
			payManager.payCallBack.needMb(action, product_unit, midas_unit, region);
		}
	}

	public final void needPhonePwd() {
		if (payManager.payCallBack != null) {
			payManager.payCallBack.needPhonePwd();
		}
	}

	public final void needVerifyCode(boolean bHasMsg, String realSaveNum, String linkUrl) {
		if (payManager.payCallBack != null) {
			// The payCallBack variant takes the channel as an extra second argument, read from the
			// manager at the moment of the call.
			payManager.payCallBack.needVerifyCode(bHasMsg, payManager.getCurrentChannel(), realSaveNum, linkUrl);
		}
	}

	public final void onLoginValid() {
		if (payManager.payCallBack != null) {
			// payCallBack is only checked here, not called; login recovery is handed to the
			// manager.
			payManager.loginErrorProgress(4);
		}
	}

	public final void onSaveFail(APBaseHttpAns ans, String resultId) {
		if (payManager.payCallBack != null) {
			payManager.payCallBack.onSaveFail(ans, resultId);
		}
	}

	public final void onSaveSucc(APBaseHttpAns ans, String resultId) {
		if (payManager.payCallBack != null) {
			payManager.payCallBack.onSaveSucc(ans, resultId);
		}
	}

	public final void onTenpaySucc(String orderNo, String amount) {		
	}
}
