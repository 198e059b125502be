/*
 * Stand-in for the payment library's key callback; the real library is not part of this project.
 */
package com.pay.buyManager;

public interface IAPGetKeyCallBack {
	void onGetKeyCancel();

	void onGetKeyFail(int result, String resultMsg);

	void onGetKeySucc(String hexpubkey);
}
