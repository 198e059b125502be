/*
 * Turns the answer of an mcard status query into a status string for APPayBase.handleMcardStatus,
 * dismissing the wait dialog first on error and on finish; a stopped request does neither.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APQueryMcardStatusAns;
import com.pay.ui.common.APUICommonMethod;

final class 
McardStatusCallback implements IAPHttpAnsObserver {
	private APPayBase payBase;
	
	McardStatusCallback(APPayBase payBase) {
		this.payBase = payBase;
	}
	
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APPayBase.handleMcardStatus(payBase, "");
	}

	public final void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APQueryMcardStatusAns queryStatusAns = (APQueryMcardStatusAns)ans;
		// Defaults to "-1" so a non-zero result code still reaches handleMcardStatus, while a
		// network error passes an empty string, so the two failures give different strings.
		String status = "-1";
		if (queryStatusAns.getResultCode() == 0) {
			status = queryStatusAns.getMcardStatus();
		}
		APPayBase.handleMcardStatus(payBase, status);
	}

	public final void onStop(APBaseHttpAns ans) {
	}
}
