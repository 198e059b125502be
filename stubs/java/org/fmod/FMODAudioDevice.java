/*
 * Stand-in for the audio engine's Java device, which feeds the native sound engine's output to
 * Android. The engine is not part of this project; this device logs (tag "FMODAudioDevice") when
 * it starts and stops, and keeps whether it runs.
 */
package org.fmod;

import android.util.Log;

public class FMODAudioDevice {
	private static final String TAG = "FMODAudioDevice";
	private boolean mRunning;

	public void start() {
		mRunning = true;
		Log.i(TAG, "start running=" + mRunning);
	}

	public void stop() {
		mRunning = false;
		Log.i(TAG, "stop running=" + mRunning);
	}
}
