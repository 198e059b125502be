/*
 * Cancel listener for a progress dialog that cancels the pending network request. When the pay UI
 * has not been launched, it also logs the cancel and returns code 2 through the pay error
 * callback.
 */
package com.pay.ui.common;

import android.content.DialogInterface;

import com.pay.AndroidPay;
import com.pay.http.APNetworkManager;
import com.pay.tool.APCommMethod;
import com.pay.tool.APLog;

final class ProgressCancelListener
	implements DialogInterface.OnCancelListener
{
	@Override
	public final void onCancel(DialogInterface dialoginterface)
	{
		APNetworkManager.cancelPreRequest();
		if(!AndroidPay.singleton().isUILaunched)
		{
			APLog.i("APCommonMethod", "progressdialog onCancel");
			APCommMethod.payErrorCallBack(2, "");
		}
	}
}
