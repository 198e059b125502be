/*
 * Same key-fetch handling as SaveKeyCallback but for a token answer: success calls requestAgain on
 * the stored APGetTokenAns, failure toasts a fixed busy message on the token manager's context.
 */
package com.pay.buyManager;

import com.pay.network.modle.APGetTokenAns;
import com.pay.ui.common.APUICommonMethod;

final class TokenKeyCallback implements IAPGetKeyCallBack {
	private final APGetTokenAns tokenAns;
	private APGetTokenManager tokenManager;
	
	TokenKeyCallback(APGetTokenManager tokenManager, APGetTokenAns tokenAns) {
		this.tokenManager = tokenManager;
		this.tokenAns = tokenAns;		
	}

	public final void onGetKeyCancel() {		
	}

	public final void onGetKeyFail(int result, String resultMsg) {
		APUICommonMethod.showToast(tokenManager.context, "系统繁忙,请稍后再试(100-100-200)"); // 获取密钥失败，不会再重发
	}

	public final void onGetKeySucc(String hexpubkey) {
		tokenAns.requestAgain();
	}
}
