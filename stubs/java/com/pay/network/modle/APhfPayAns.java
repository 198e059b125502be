/*
 * Stand-in for the payment library's phone-bill pay answer; the real library is not part of this
 * project.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

public class APhfPayAns extends APBaseHttpAns {
	private String hfStatus;

	public APhfPayAns(IAPHttpAnsObserver observer, String hfStatus) {
		super(null, observer, null, null);
		this.hfStatus = hfStatus;
	}

	public String getHfStatus() {
		return hfStatus;
	}
}
