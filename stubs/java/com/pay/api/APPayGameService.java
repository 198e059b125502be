/*
 * Stand-in for the payment library's game service; the real library is not part of this project.
 */
package com.pay.api;

import android.util.Log;

public class APPayGameService {
	public static void retLogin() {
		Log.i("APPay", "APPayGameService.retLogin()");
	}
}
