/*
 * Stand-in for the payment library's HTTP answer observer; the real library is not part of this
 * project.
 */
package com.pay.http;

public interface IAPHttpAnsObserver {
	void onError(APBaseHttpAns ans);

	void onFinish(APBaseHttpAns ans);

	void onStop(APBaseHttpAns ans);
}
