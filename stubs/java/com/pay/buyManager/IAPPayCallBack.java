/*
 * Stand-in for the type of the payment library's APPayManager.payCallBack; the real library is
 * not part of this project.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;

public interface IAPPayCallBack {
	void MbCheck(boolean bNeedCheck, String lastCheck);

	void needMb(int action, String product_unit, String midas_unit, boolean region);

	void needPhonePwd();

	void needVerifyCode(boolean bHasMsg, String channel, String realSaveNum, String linkUrl);

	void onSaveFail(APBaseHttpAns ans, String resultId);

	void onSaveSucc(APBaseHttpAns ans, String resultId);
}
