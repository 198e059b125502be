/*
 * Adds bounded resending to a base HTTP answer by remembering the request it last finished.
 */
package com.pay.http;

import java.util.HashMap;

public class APBaseHttpAnsImp extends APBaseHttpAns {
	private APBaseHttpReq request;
	private int retryCount = 0;

	public APBaseHttpAnsImp(final APHttpHandle httpHandle,
			final IAPHttpAnsObserver observer, final HashMap cgiParams,
			final String cgiName) {
		super(httpHandle, observer, cgiParams, cgiName);
	}

	public void onFinishAns(byte recvBuffer[], final APBaseHttpReq req) {
		request = req;
		super.onFinishAns(recvBuffer, req);
	}

	public void requestAgain() {
		// retryCount goes from 0 to 4, so four resends happen; the fifth call, or any call before
		// onFinishAns stored a request, ends in onError with -1.
		if (request == null || retryCount > 3) {
			reRegister();
			onError(request, -1, "");
		} else {
			retryCount++;
			reRegister();
			request.requestAgain();
		}
	}
}
