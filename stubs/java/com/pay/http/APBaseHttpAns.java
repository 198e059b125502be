/*
 * Stand-in for the payment library's HTTP answer; the real library is not part of this project.
 */
package com.pay.http;

import java.util.HashMap;

import android.util.Log;

public class APBaseHttpAns {
	private IAPHttpAnsObserver observer;
	// No answer yet, so no success code.
	protected int resultCode = -1;
	protected String resultMessage = "";
	protected String errorMessage = "";

	public APBaseHttpAns(APHttpHandle httpHandle, IAPHttpAnsObserver observer, HashMap cgiParams,
			String cgiName) {
		this.observer = observer;
	}

	public void onFinishAns(byte recvBuffer[], APBaseHttpReq req) {
		observer.onFinish(this);
	}

	public void reRegister() {
		Log.i("APPay", "APBaseHttpAns.reRegister()");
	}

	public void onError(APBaseHttpReq req, int errorCode, String errorMsg) {
		resultCode = errorCode;
		errorMessage = errorMsg;
		observer.onError(this);
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public int getResultCode() {
		return resultCode;
	}
}
