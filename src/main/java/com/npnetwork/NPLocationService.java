package com.npnetwork;

import android.app.Activity;

/**
 * Keeps the activity that the engine's location calls run on.
 */
public class NPLocationService {
	private static Activity sActivity;

	public static void Init(Activity activity) {
		sActivity = activity;
	}
}
