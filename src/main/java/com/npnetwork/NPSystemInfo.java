package com.npnetwork;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * Reports facts of the device the game runs on.
 */
public class NPSystemInfo {
	private static NPSystemInfo sInstance;

	private final Activity mActivity;

	private NPSystemInfo(Activity activity) {
		mActivity = activity;
	}

	public static void Init(Activity activity) {
		sInstance = new NPSystemInfo(activity);
	}

	public static NPSystemInfo getInstance() {
		return sInstance;
	}

	/** The memory available to the device now, in bytes. */
	public long getAvailableMemory() {
		ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}
}
