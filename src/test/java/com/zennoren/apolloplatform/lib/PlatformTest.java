/*
 * Tests the platform library. The first test covers the QQ version check for photo sharing. The
 * others drive GamePkData, which reports scores to the host's ranking stub and updates the player
 * objects passed in. Versions come from a fake installed package.
 */
package com.zennoren.apolloplatform.lib;

import static com.tencent.npGameStudio.general.gold.GameHost.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.apollo.common.game.Player;
import com.tencent.msdk.qq.ApiName;
import com.tencent.msdk.qq.QQVersionApiManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private static boolean photoShareWith(String qqVersion) {
		Context context = RuntimeEnvironment.getApplication();
		// null means no QQ package is installed.
		if (qqVersion != null) {
			PackageInfo qq = new PackageInfo();
			qq.packageName = "com.tencent.mobileqq";
			qq.versionName = qqVersion;
			shadowOf(context.getPackageManager()).installPackage(qq);
		}
		return QQVersionApiManager.isSupport(context, ApiName.WGSendToQQWithPhoto);
	}

	@Test
	public void photoShareNeedsQQNewerThan45() {
		// Only versions above 4.5 qualify: 4.5 and 4.5.0 count as equal. 10.0 beats 4.5, so parts
		// are compared as numbers, not as text.
		assertFalse(photoShareWith(null));
		assertTrue(photoShareWith("4.6"));
		assertFalse(photoShareWith("4.5"));
		assertFalse(photoShareWith("4.5.0"));
		assertTrue(photoShareWith("4.5.1"));
		assertFalse(photoShareWith("4.4.9"));
		assertTrue(photoShareWith("10.0"));
	}

	@Test
	public void gamePkDataReachesTheHost() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Parcelable> players = new ArrayList<Parcelable>();
		players.add(new Player(7));
		Player me = new Player(42);
		players.add(me);
		ApolloPlatformAPI.GamePkData data = new ApolloPlatformAPI.GamePkData(activity);
		// The player with inner id 42 is found in the list, and updates change that same object.
		data.initData(42, players);
		data.initUI(new LinearLayout(activity), 42, 2);
		data.updateGameScore(30, 0, new byte[] {1, 2});
		assertEquals(30, me.score);
		// A submit without a score sends the current 30; a submit with a score sets 50. Each host
		// call raises the version, here to 3.
		data.submitScore(new byte[] {1});
		data.submitScore(50, new byte[0]);
		assertEquals(50, data.getMyScore());
		assertEquals(3, me.version);
		assertEquals(Arrays.asList("initUI players=[7/0/v0,42/0/v0] innerId=42 pkType=2",
				"informGameScore players=[42/30/v1] routeBytes=2",
				"submitGameScore player=42/30/v2 routeBytes=1",
				"submitGameScore player=42/50/v3 routeBytes=0"), logs("RankingManager"));
	}

	@Test
	public void playerNotInListIsBuiltFromInnerId() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Parcelable> players = new ArrayList<Parcelable>();
		Player other = new Player(7);
		players.add(other);
		ApolloPlatformAPI.GamePkData data = new ApolloPlatformAPI.GamePkData(activity);
		// Inner id 42 is not in the list, so the game's player is built from the id alone.
		data.initData(42, players);
		// Setting up the ranking manager without initUI logs no init line.
		data.initRankingManager();
		data.updateGameScore(30, 0, new byte[0]);
		// The unrelated player is never changed.
		assertEquals(0, other.score);
		assertEquals(30, data.getMyScore());
		assertEquals(Arrays.asList("informGameScore players=[42/30/v1] routeBytes=0"), logs("RankingManager"));
	}
}
