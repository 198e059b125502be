/*
 * Stand-in for the payment library's token answer; the real library is not part of this project.
 */
package com.pay.network.modle;

import java.util.HashMap;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

public class APGetTokenAns extends APBaseHttpAnsImp {
	public APGetTokenAns(APHttpHandle httpHandle, IAPHttpAnsObserver observer, HashMap cgiParams,
			String cgiName) {
		super(httpHandle, observer, cgiParams, cgiName);
	}
}
