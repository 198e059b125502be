/*
 * Tests the game activity end to end under Robolectric. The host platform and engine are observed
 * through their log tags: "RankingManager" for score reporting, "FMODAudioDevice" for audio, and
 * "GameApp" for engine calls. Dialogs and the activity result are read through shadows. Every test
 * starts on a capable device, and the tests that check the unsupported-device and low-memory paths
 * override that setting.
 */
package com.tencent.npGameStudio.general.gold;

import static com.tencent.npGameStudio.general.gold.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.apollo.common.view.ApolloDialog;
import com.tencent.game.helper.LoadingView;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class RedGameTest {
	/**
	 * Views that show only in online launches, where the ranking is docked.
	 */
	private static final int[] RANKING_VIEWS = {R.id.ranking_emptylayout, R.id.ranking_linear, R.id.ranking_shadow};

	@Before
	public void setUp() {
		// A device that passes both checks, unless a test sets its own.
		device(0x20000, 2048L << 20);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work the click posts to the main looper, such as finishing.
		idle(0);
	}

	private static void assertEnded(RedGame game, int score) {
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		// The -1 default tells a missing score extra apart from a real 0.
		assertEquals(score, shadowOf(game).getResultIntent().getIntExtra(RedGame.EXTRA_SCORE, -1));
	}

	@Test
	public void onlineLaunchShowsRankingAndStartsEngine() throws Exception {
		RedGame game = launch(online(42, 7, 42)).get();
		for (int id : RANKING_VIEWS) {
			assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
		}
		// Players are logged as id/score/vversion; pkType comes from the intent's policyType extra
		// of 1.
		assertEquals(Arrays.asList("initUI players=[7/0/v0,42/0/v0] innerId=42 pkType=1"), logs("RankingManager"));
		assertEquals(Arrays.asList("start running=true"), logs("FMODAudioDevice"));
		// The helper init is the first engine call.
		assertEquals(Arrays.asList("RedGameHelperInit"), logs("GameApp").subList(0, 1));
		await("m3e", "handleOnUiThreadInitialed");
		assertTrue(game.passMemoryCheck());
	}

	@Test
	public void offlineAndArenaHideRanking() {
		RedGame offline = launch(online(42, 42).putExtra("isoffline", true)).get();
		RedGame arena = launch(online(42, 42).putExtra("isArena", true)).get();
		for (int id : RANKING_VIEWS) {
			// Offline and arena launches hide the ranking, and neither calls initUI.
			assertEquals(View.GONE, offline.findViewById(id).getVisibility());
			assertEquals(View.GONE, arena.findViewById(id).getVisibility());
		}
		assertTrue(logs("RankingManager").isEmpty());
		offline.updateGameScore(10);
		assertTrue(logs("RankingManager").isEmpty());
		arena.updateGameScore(10);
		// An arena launch still reports scores to the host; an offline launch does not.
		assertEquals(Arrays.asList("informGameScore players=[42/10/v1] routeBytes=3"), logs("RankingManager"));
	}

	@Test
	public void unsupportedDeviceOnlyShowsBlockingDialog() {
		// GL ES version 0x10001 is below 2.0. The game only shows a non-cancelable dialog, never
		// starts the engine, and leaves the ranking views as they were.
		device(0x10001, 2048L << 20);
		RedGame game = launch(online(42, 42)).get();
		AlertDialog dialog = dialog();
		assertEquals(game.getString(R.string.can_not_run), message(dialog));
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(logs("GameApp").isEmpty());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ranking_linear).getVisibility());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEnded(game, 0);
	}

	@Test
	public void lowMemoryAsksBeforePlaying() {
		// 99 MB triggers the low-memory question, while 100 MB passes; the threshold lies between
		// them.
		device(0x20000, 99L << 20);
		RedGame game = launch(intent().putExtra("isoffline", true)).get();
		AlertDialog dialog = dialog();
		assertEquals(game.getString(R.string.no_memory), shadowOf(dialog).getTitle().toString());
		assertFalse(game.passMemoryCheck());
		// Yes lets play go on and marks the memory check as passed.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.passMemoryCheck());
		assertFalse(game.isFinishing());

		RedGame other = launch(intent().putExtra("isoffline", true)).get();
		// No ends the game with score 0.
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEnded(other, 0);

		device(0x20000, 100L << 20);
		assertTrue(launch(intent()).get().passMemoryCheck());
	}

	@Test
	public void countdownEndsTheGame() throws Exception {
		SoundPoolUtilsTest.freshPool();
		// A 300 ms countdown, so the test can run past it quickly.
		RedGame game = launch(intent().putExtra("isoffline", true).putExtra("countDownTime", 300L)).get();
		View countDown = game.findViewById(R.id.count_down_view);
		LoadingView.fadeIn();
		idle(400);
		assertTrue(LoadingView.fadeInEnded());
		LoadingView.fadeOut();
		idle(400);
		// The countdown view stays hidden until the loading overlay has faded out and the looper
		// has run once more.
		assertEquals(View.GONE, countDown.getVisibility());
		assertTrue(LoadingView.fadeOutEnded());
		idle(0);
		assertEquals(View.VISIBLE, countDown.getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.gameover_view).getVisibility());

		// The countdown uses wall-clock time, so a real sleep passes its end. Two frames are drawn
		// before the game-over view is expected.
		Thread.sleep(400);
		frame(game);
		frame(game);
		assertEquals(View.VISIBLE, game.findViewById(R.id.gameover_view).getVisibility());
		ShadowSoundPool pool = shadowOf(SoundPoolUtilsTest.pool());
		// The time-over sound plays once its resource load is reported.
		pool.notifyResourceLoaded(R.raw.wz_timeover, true);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.wz_timeover).size());
		assertFalse(game.isFinishing());
		// The game finishes 1.5 s after game over, with score 0 because none was sent.
		idle(1500);
		assertEnded(game, 0);
	}

	@Test
	public void scoresKeepTheBestAndReachTheHost() {
		RedGame game = launch(online(42, 7, 42)).get();
		game.updateGameScore(30);
		game.updateGameScore(20);
		game.submitGameScore(25);
		game.finishGame();
		// Online, every update is forwarded with a rising version, even a lower score. Submitting
		// 25 reports the player as 20. finishGame does not end the activity.
		assertEquals(Arrays.asList("initUI players=[7/0/v0,42/0/v0] innerId=42 pkType=1",
				"informGameScore players=[42/30/v1] routeBytes=3",
				"informGameScore players=[42/20/v2] routeBytes=3",
				"submitGameScore player=42/20/v3 routeBytes=3"), logs("RankingManager"));
		assertFalse(game.isFinishing());

		RedGame offline = launch(intent().putExtra("isoffline", true)).get();
		offline.updateGameScore(30);
		offline.submitGameScore(50);
		offline.updateGameScore(40);
		offline.finishGame();
		idle(0);
		// Offline, the result carries 50, the highest of 30, 50 and 40; idling first lets the
		// posted finish run.
		assertEnded(offline, 50);
	}

	@Test
	public void backKeyAsksThroughHostDialog() {
		RedGame game = launch(intent().putExtra("isoffline", true)).get();
		// Keys other than back are not consumed.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertBackQuits(game, true);
	}

	/** Back opens the quit prompt, through the host's dialog or a plain one, and its yes ends the game. */
	private static void assertBackQuits(RedGame game, boolean hostDialog) {
		// Back is consumed and opens the quit prompt.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = dialog();
		assertEquals(hostDialog, dialog instanceof ApolloDialog);
		assertEquals(game.getString(R.string.quit_prompt), message(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEnded(game, 0);
	}

	/** An application whose class loader has no host platform classes. */
	public static class NoHostApplication extends Application {
		@Override
		public ClassLoader getClassLoader() {
			// Wraps the normal loader so every com.apollo class looks missing, which makes the
			// game take its no-host paths.
			return new ClassLoader(super.getClassLoader()) {
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					// Any other name goes to the parent loader as usual.
					if (name.startsWith("com.apollo.")) {
						throw new ClassNotFoundException(name);
					}
					return super.loadClass(name, resolve);
				}
			};
		}
	}

	@Test
	@Config(application = NoHostApplication.class)
	public void backKeyFallsBackToPlainDialogWithoutHost() {
		// Without host classes, the quit prompt is a plain AlertDialog.
		assertBackQuits(launch(intent().putExtra("isoffline", true)).get(), false);
	}

	@Test
	public void engineRequests() throws Exception {
		// The miniGameId extra is what getGameId returns.
		RedGame game = launch(intent().putExtra("isoffline", true).putExtra("miniGameId", 5)).get();
		assertEquals(5, game.getGameId());
		game.setInitEndFlag();
		// Once init ends, the logo screen is removed from the layout.
		assertNull(game.findViewById(R.id.logoScreen));

		game.showSDCardNotEnoughWarning();
		assertEquals(game.getString(R.string.not_enough_SD), message(dialog()));
		game.showFontWarning();
		assertEquals(game.getString(R.string.no_font), message(dialog()));
		// Yes on the font warning ends the game.
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEnded(game, 0);

		game.openWebView("example.com/a");
		assertEquals("http://example.com/a", shadowOf(game).getNextStartedActivity().getDataString());
		game.openWebView("https://example.com");
		assertEquals("https://example.com", shadowOf(game).getNextStartedActivity().getDataString());

		game.jumpToSetting();
		// By default the location settings screen is opened.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
		Application app = RuntimeEnvironment.getApplication();
		// With activity checks on, only the general settings intent resolves, so the game falls
		// back to ACTION_SETTINGS.
		shadowOf(app).checkActivities(true);
		ResolveInfo settings = new ResolveInfo();
		settings.activityInfo = new android.content.pm.ActivityInfo();
		settings.activityInfo.packageName = "com.android.settings";
		settings.activityInfo.name = "Settings";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), settings);
		game.jumpToSetting();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());

		Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Makes the shadow decoder fail on bytes that are not an image.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Valid PNG data reports 4 x 2 x 4 = 32 bytes. Junk reports -1, 0x0 and false. Null logs
		// nothing. Results are posted to the main looper, so they need an idle.
		game.convertTexBuffer(png.toByteArray(), png.size(), 9);
		game.convertTexBuffer(new byte[] {1, 2, 3}, 3, 10);
		game.convertTexBuffer(null, 0, 11);
		idle(0);
		assertEquals(Arrays.asList("ImageOnGainData bytes=32 width=4 height=2 taskId=9 result=true",
				"ImageOnGainData bytes=-1 width=0 height=0 taskId=10 result=false"), logs("GameApp", "ImageOnGainData"));
	}

	@Test
	public void lifecycleDrivesAudioAndEngine() throws Exception {
		ActivityController<RedGame> controller = launch(online(42, 42));
		// Pause and stop halt audio and log nativeStop at once. nativeOnPause comes later from the
		// GL thread, so it is awaited.
		controller.pause().stop();
		assertEquals(Arrays.asList("start running=true", "stop running=false"), logs("FMODAudioDevice"));
		assertTrue(logs("GameApp").contains("nativeStop"));
		await("GameApp", "nativeOnPause");
		controller.restart().start().resume();
		assertEquals(Arrays.asList("start running=true", "stop running=false", "start running=true"), logs("FMODAudioDevice"));
		// Waits up to five seconds for a nativeOnResume after the first pause.
		for (int i = 0; i < 500 && logs("GameApp").lastIndexOf("nativeOnResume") < logs("GameApp").indexOf("nativeOnPause"); i++) {
			Thread.sleep(10);
		}
		assertTrue(logs("GameApp").lastIndexOf("nativeOnResume") > logs("GameApp").indexOf("nativeOnPause"));
	}
}
