package com.tencent.npGameStudio.general.gold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.apollo.common.game.Player;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the device and the host for the tests and the start: device facts, the launch, the logs. */
public final class GameHost {

	/** The device reports this OpenGL ES version (0x20000 is 2.0) and this much available memory. */
	public static void device(int glEsVersion, long availMemBytes) {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = glEsVersion;
		shadowOf(am).setDeviceConfigurationInfo(info);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = availMemBytes;
		shadowOf(am).setMemoryInfo(memory);
	}

	public static Intent intent() {
		return new Intent(RuntimeEnvironment.getApplication(), RedGame.class);
	}

	/** An online launch of the player innerId among the players with these ids. */
	public static Intent online(long innerId, long... playerIds) {
		ArrayList<Player> players = new ArrayList<Player>();
		for (long id : playerIds) {
			players.add(new Player(id));
		}
		return intent().putExtra("innerId", innerId).putExtra("policyType", 1)
				.putParcelableArrayListExtra("players", players).putExtra("routeInfo", new byte[] {1, 2, 3});
	}

	public static ActivityController<RedGame> launch(Intent intent) {
		return Robolectric.buildActivity(RedGame.class, intent).setup();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Draws the activity's views once, as the display would for a frame. */
	public static void frame(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	public static List<String> logs(String tag) {
		return logs(tag, "");
	}

	/** The log lines of tag that start with prefix. */
	public static List<String> logs(String tag, String prefix) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	/** Waits up to five seconds for a log line starting with prefix, as GL thread work comes later. */
	public static String await(String tag, String prefix) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			List<String> found = logs(tag, prefix);
			if (!found.isEmpty()) {
				return found.get(0);
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no log " + tag + ": " + prefix + " in " + logs(tag));
	}
}
