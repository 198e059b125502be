/*
 * After a successful relogin, resumes the step recorded in relogin_from on the pay base: 1
 * buyInfo, 2 secret key, 3 crypto key, 4 token then save, 5 save; login failure and other values
 * do nothing.
 */
package com.pay.buyManager;

import com.pay.login.IAPLoginCallBack;

final class ReloginCallback implements IAPLoginCallBack {
	private APPayBase payBase;
	
	ReloginCallback(APPayBase payBase) {
		this.payBase = payBase;
	}

	public final void onLoginFail() {
	}

	public final void onLoginSucc(String openId, String accessToken) {
		switch (payBase.relogin_from) {
		case 1:
			payBase.buyInfo();
			break;
		case 2:
			new APGetKeyManager(payBase.context).getSecretyKey(payBase.getKeyCallBack);
			break;
		case 3:
			new APGetKeyManager(payBase.context).getCryptoKey(payBase.getKeyCallBack);
			break;
		case 4:
			payBase.getTokenAndSave(payBase.saveType);
			break;
		case 5:
			payBase.doSave(payBase.saveType);
			break;
		}
	}
}
