/*
 * Stand-in for the payment library's token callback; the real library is not part of this
 * project.
 */
package com.pay.buyManager;

public interface IAPGetTokenCallBack {
	void onGetTokenFail(String resultMsg);

	void onGetTokenSucc(String channelText);

	void onLoginValid();
}
