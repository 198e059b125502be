/*
 * Stand-in for the payment library's save answer; the real library is not part of this project.
 */
package com.pay.network.modle;

import java.util.HashMap;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

public class APSaveAns extends APBaseHttpAnsImp {
	public APSaveAns(APHttpHandle httpHandle, IAPHttpAnsObserver observer, HashMap cgiParams,
			String cgiName) {
		super(httpHandle, observer, cgiParams, cgiName);
	}
}
