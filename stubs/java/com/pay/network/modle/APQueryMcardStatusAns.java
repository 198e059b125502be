/*
 * Stand-in for the payment library's phone-card status answer; the real library is not part of
 * this project.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

public class APQueryMcardStatusAns extends APBaseHttpAns {
	private String mcardStatus;

	public APQueryMcardStatusAns(IAPHttpAnsObserver observer, int resultCode, String mcardStatus) {
		super(null, observer, null, null);
		this.resultCode = resultCode;
		this.mcardStatus = mcardStatus;
	}

	public String getMcardStatus() {
		return mcardStatus;
	}
}
