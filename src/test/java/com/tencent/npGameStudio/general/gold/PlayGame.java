/*
 * Manual driver that starts the game from system properties and plays the native engine's part. It
 * fades the loading overlay in and out, sends scores, then draws frames until the game-over view
 * shows. After each step, show prints the app's visible views, any newly shown dialog and only the
 * log lines not yet printed for three host tags. It ends with the offline result or what the
 * ranking host received.
 */
package com.tencent.npGameStudio.general.gold;

import static com.tencent.npGameStudio.general.gold.GameHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.game.helper.LoadingView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and plays the native engine's part; runs only when named
 * (see README). Properties: game.mode (online, offline or arena), game.innerId, game.players,
 * game.countDownTime (ms), game.routeInfo, game.memoryMB, game.scores.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	/**
	 * Per tag, how many log lines have already been printed, so each step prints only new ones.
	 */
	private final Map<String, Integer> seenLogs = new HashMap<String, Integer>();
	/**
	 * The last dialog printed, so a dialog that stays open is reported once.
	 */
	private AlertDialog seenDialog;

	private void show(String step, RedGame game) {
		System.out.println("== " + step);
		StringBuilder views = new StringBuilder();
		visible(game.getWindow().getDecorView(), views);
		System.out.println("   shows:" + views + (LoadingView.isShowing() ? " +loading overlay" : ""));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != seenDialog && dialog.isShowing()) {
			seenDialog = dialog;
			CharSequence title = shadowOf(dialog).getTitle();
			CharSequence message = shadowOf(dialog).getMessage();
			// Prints the title, or the message when the title is null or empty.
			System.out.println("   dialog: " + (title != null && title.length() > 0 ? title : message));
		}
		for (String tag : new String[] {"FMODAudioDevice", "GameApp", "RankingManager"}) {
			int seen = seenLogs.containsKey(tag) ? seenLogs.get(tag) : 0;
			for (String msg : logs(tag).subList(seen, logs(tag).size())) {
				System.out.println("   " + tag + " got: " + msg);
			}
			seenLogs.put(tag, logs(tag).size());
		}
	}

	private static void visible(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the app's own resource package, are named; framework
		// and generated ids are skipped.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visible(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void play() throws Exception {
		// Log lines are not echoed to stdout; show prints them itself.
		ShadowLog.stream = null;
		String mode = System.getProperty("game.mode", "online");
		long innerId = Long.parseLong(System.getProperty("game.innerId", "42"));
		// By default there are two players, 7 and the inner id.
		String[] ids = System.getProperty("game.players", "7," + innerId).split(",");
		long[] players = new long[ids.length];
		for (int i = 0; i < ids.length; i++) {
			players[i] = Long.parseLong(ids[i].trim());
		}
		// Starts from the online intent and then overrides the mode flags, the countdown and the
		// route bytes.
		Intent intent = online(innerId, players)
				.putExtra("isoffline", mode.equals("offline")).putExtra("isArena", mode.equals("arena"))
				.putExtra("countDownTime", Long.parseLong(System.getProperty("game.countDownTime", "3000")))
				.putExtra("routeInfo", System.getProperty("game.routeInfo", "route").getBytes("UTF-8"));
		// The memory figure is given in MB and shifted left by 20 to bytes.
		device(0x20000, Long.parseLong(System.getProperty("game.memoryMB", "2048")) << 20);

		RedGame game = launch(intent).get();
		show("launched " + mode + ", passMemoryCheck=" + game.passMemoryCheck(), game);
		LoadingView.fadeIn();
		show("engine: LoadingView.fadeIn", game);
		int waited = 0;
		// The looper advances in 50 ms steps until the fade ends, so waited counts simulated time.
		for (; !LoadingView.fadeInEnded(); waited += 50) {
			idle(50);
		}
		show("engine: fadeInEnded after " + waited + " ms", game);
		LoadingView.fadeOut();
		show("engine: LoadingView.fadeOut", game);
		for (waited = 0; !LoadingView.fadeOutEnded(); waited += 50) {
			idle(50);
		}
		show("engine: fadeOutEnded after " + waited + " ms", game);
		for (String score : System.getProperty("game.scores", "120,80").split(",")) {
			game.updateGameScore(Integer.parseInt(score.trim()));
			show("engine: updateGameScore(" + score.trim() + ")", game);
		}

		// The countdown runs on wall-clock time, so real sleeps are needed. Each drawn frame lets
		// the countdown view see the time, and idling runs what it posts.
		while (game.findViewById(R.id.gameover_view).getVisibility() != View.VISIBLE) {
			Thread.sleep(500);
			frame(game);
			idle(500);
		}
		show("countdown over", game);
		// The game acts 1.5 s after game over, as RedGameTest checks.
		idle(1500);
		show("1.5 s later", game);
		// Offline games end with a result intent; online and arena games report to the host
		// instead.
		if (mode.equals("offline")) {
			System.out.println("OUTCOME: finishing=" + game.isFinishing() + " resultCode=" + shadowOf(game).getResultCode()
					+ " " + RedGame.EXTRA_SCORE + "=" + shadowOf(game).getResultIntent().getIntExtra(RedGame.EXTRA_SCORE, -1));
		} else {
			System.out.println("OUTCOME: the host's RankingManager received " + logs("RankingManager"));
		}
	}
}
