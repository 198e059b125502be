/*
 * Dialog button listener whose every click simply cancels the dialog it belongs to.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(APSaveManager saveManager) {		
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
