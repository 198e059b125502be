/*
 * Stand-in for the payment library's save callback; the real library is not part of this project.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;

public interface IAPSaveCallBack {
	void MbCheck(boolean bNeedCheck, String lastCheck);

	void needMb(int action, String product_unit, String midas_unit, boolean region);

	void needPhonePwd();

	void needVerifyCode(boolean bHasMsg, String realSaveNum, String linkUrl);

	void onLoginValid();

	void onSaveFail(APBaseHttpAns ans, String resultId);

	void onSaveSucc(APBaseHttpAns ans, String resultId);

	void onTenpaySucc(String orderNo, String amount);
}
