/*
 * Stand-in for the payment library's UI helpers; the real library is not part of this project.
 * The activity stand-ins add themselves to activityStack in onCreate, and popActivity finishes
 * the last one; waitDialog holds the wait dialog that is up, if any.
 */
package com.pay.ui.common;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class APUICommonMethod
{
	public static final ArrayList<Activity> activityStack = new ArrayList<Activity>();
	public static Dialog waitDialog;

	public static void dismissWaitDialog()
	{
		if(waitDialog != null && waitDialog.isShowing())
			waitDialog.dismiss();
	}

	public static void showToast(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// Finishes the library's current (last created) activity.
	public static void popActivity()
	{
		if(!activityStack.isEmpty())
			activityStack.remove(activityStack.size() - 1).finish();
	}
}
