package com.npnetwork;

import android.app.Activity;

/**
 * Keeps the activity that the engine's login calls run on.
 */
public class NPLoginInterface {
	private static Activity sActivity;

	public static void Init(Activity activity) {
		sActivity = activity;
	}
}
