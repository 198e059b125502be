/*
 * After a key fetch set off by a save answer, success resends that save request through
 * requestAgain, failure shows a fixed busy toast, and cancel does nothing.
 */
package com.pay.buyManager;

import com.pay.network.modle.APSaveAns;
import com.pay.ui.common.APUICommonMethod;

final class 
SaveKeyCallback implements IAPGetKeyCallBack {
	private final APSaveAns saveAns;
	private APSaveManager saveManager;
	
	SaveKeyCallback(APSaveManager saveManager, APSaveAns saveAns) {
		this.saveManager = saveManager;
		this.saveAns = saveAns;
	}

	public final void onGetKeyCancel() {		
	}

	public final void onGetKeyFail(int result, String resultMsg) {
		APUICommonMethod.showToast(saveManager.context, "系统繁忙,请稍后再试(100-100-200)"); // 获取密钥失败，不会再重发
	}

	public final void
	onGetKeySucc(String hexpubkey) {
		saveAns.requestAgain();
	}
}
