/*
 * Stand-in for the payment library's token manager; the real library is not part of this project.
 */
package com.pay.buyManager;

import android.content.Context;

public class APGetTokenManager {
	Context context;

	public APGetTokenManager(Context context) {
		this.context = context;
	}
}
