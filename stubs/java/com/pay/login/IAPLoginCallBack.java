/*
 * Stand-in for the payment library's login callback; the real library is not part of this
 * project.
 */
package com.pay.login;

public interface IAPLoginCallBack {
	void onLoginFail();

	void onLoginSucc(String openId, String accessToken);
}
