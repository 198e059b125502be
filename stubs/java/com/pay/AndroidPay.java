/*
 * Stand-in for the payment library's entry point; the real library is not part of this project.
 */
package com.pay;

public class AndroidPay {
	private static final AndroidPay instance = new AndroidPay();
	public boolean isUILaunched;
	public boolean validPayChannelAndMarket;

	public static AndroidPay singleton() {
		return instance;
	}

	public boolean isValidPayChannelAndMarket() {
		return validPayChannelAndMarket;
	}
}
