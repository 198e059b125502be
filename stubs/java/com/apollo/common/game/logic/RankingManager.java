/*
 * Stand-in for the host platform's ranking manager, which the game finds by reflection. The real
 * host shows the ranking panel and keeps the scores; this one logs (tag "RankingManager") what it
 * receives: each player's innerId, score and version, and how many route bytes.
 */
package com.apollo.common.game.logic;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.apollo.common.game.Player;

import java.util.ArrayList;

public class RankingManager {
	private static final String TAG = "RankingManager";
	private static RankingManager sInstance;

	public static RankingManager getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new RankingManager();
		}
		return sInstance;
	}

	public void initUI(ViewGroup footer, ArrayList<Player> players, long innerId, int pkType) {
		Log.i(TAG, "initUI players=" + describe(players) + " innerId=" + innerId + " pkType=" + pkType);
	}

	public void submitGameScore(Player player, ArrayList<Byte> routeData) {
		Log.i(TAG, "submitGameScore player=" + describe(player) + " routeBytes=" + routeData.size());
	}

	public void informGameScore(ArrayList<Player> players, ArrayList<Byte> routeData) {
		Log.i(TAG, "informGameScore players=" + describe(players) + " routeBytes=" + routeData.size());
	}

	private static String describe(Player player) {
		return player.innerId + "/" + player.score + "/v" + player.version;
	}

	private static String describe(ArrayList<Player> players) {
		if (players == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("[");
		for (Player player : players) {
			sb.append(sb.length() > 1 ? "," : "").append(describe(player));
		}
		return sb.append("]").toString();
	}
}
