package com.pay.ui.common;

import android.view.View;

import com.pay.http.APNetworkManager;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class McardSearchClickListener
	implements View.OnClickListener
{
	private APMcardSuccessActivity activity;
	
	McardSearchClickListener(APMcardSuccessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		APDataReportManager.getInstance().insertData("sdk.telsucc.search", APDataInterface.singleton().getSaveType());
		// The dialog is shown before the query starts. McardStatusObserver dismisses it when
		// the query finishes, fails or is stopped.
		activity.waitDialog.show();
		APNetworkManager.getInstance().queryMcardStatus(APDataInterface.singleton().getTelOrderID(), activity.statusObserver);
	}
}
