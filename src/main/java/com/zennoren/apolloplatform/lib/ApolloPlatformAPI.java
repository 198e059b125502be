/*
 * Shows a dialog and reports game scores through classes that are looked up by name at runtime
 * from the application's class loader and driven only through reflection. showApolloDialog builds
 * the platform dialog and falls back to a stock AlertDialog when any reflective step throws.
 * GamePkData keeps the classes, current player and ranking manager it resolves as shared state:
 * initData must run first because it loads both classes, then initUI or initRankingManager obtains
 * the manager, and only then can the score methods reach it. Failures inside try blocks are
 * printed and logged, not rethrown.
 */
package com.zennoren.apolloplatform.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zennoren.apolloplatform.lib.util.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * API for Apollo Platform
 *
 */
public class ApolloPlatformAPI {

	/**
	 * If Apollo platform is installed it will show a apollo dialog while if it is not install it will show normal AlertDialog
	 */
	public static void showApolloDialog(Activity act , String title , String message , String positiveBtnString , String negBtnString , 
									DialogInterface.OnClickListener positiveListener , DialogInterface.OnClickListener negativeListener) {
		try {
			/*
			 * Show Apollo dialog if it is installed
			 */
			Class<?> apolloDialogcls = Class.forName(
					"com.apollo.common.view.ApolloDialog", true, act
							.getApplication().getClassLoader());
			// The Builder is a nested class, so it is found by scanning the declared classes for
			// its binary name; if none matches, this stays null and getDeclaredConstructor throws
			// NullPointerException, which sends control to the fallback below.
			Class<?> apolloDialogBuildercls = null;
			Class<?>[] childClasses = apolloDialogcls.getDeclaredClasses();
			for(int i = 0; i < childClasses.length; i++) {
				if("com.apollo.common.view.ApolloDialog$Builder".equals(childClasses[i].getName())){
					apolloDialogBuildercls = childClasses[i];
				}
			}
			Constructor<?> constructor = apolloDialogBuildercls.getDeclaredConstructor(Context.class);
			// The builder is constructed with the activity as its Context.
			Object apolloDialogBuilder = constructor.newInstance(act);
			ReflectionUtils.invokeMethod(apolloDialogBuilder, "setPositiveButton",
					new Class[] { String.class, DialogInterface.OnClickListener.class },
					new Object[] { positiveBtnString, positiveListener });
			ReflectionUtils.invokeMethod(apolloDialogBuilder, "setNegativeButton",
					new Class[] { String.class, DialogInterface.OnClickListener.class },
					new Object[] { negBtnString, negativeListener });
			// Empty or null title and message are skipped, so the dialog gets no title or message
			// text rather than an empty one; the fallback branch applies the same rule.
			if(!TextUtils.isEmpty(title)){
				ReflectionUtils.invokeMethod(apolloDialogBuilder, "setTitle", new Class[] {String.class}, new Object[]{title});
			}
			if(!TextUtils.isEmpty(message)){
				ReflectionUtils.invokeMethod(apolloDialogBuilder, "setMessage", new Class[] {String.class}, new Object[]{message});
			}
			// create and show get null types and arguments, whereas setPositiveButtonBold gets
			// empty arrays; both forms mean a method with no parameters.
			Object apolloDialog = ReflectionUtils.invokeMethod(apolloDialogBuilder, "create", null);
			ReflectionUtils.invokeMethod(apolloDialog, "setPositiveButtonBold", new Class[]{}, new Object[]{});
			ReflectionUtils.invokeMethod(apolloDialog, "show", null);
		} catch (Exception e) {
			/*
			 * If Apollo Dialog is not installed, show normal dialog
			 */
			e.printStackTrace();
			// Any exception above, from a missing class to a failed invoke, lands here, so the
			// same buttons, listeners, title and message are applied to a platform AlertDialog.
			AlertDialog.Builder adb = new AlertDialog.Builder(act);
			adb.setPositiveButton(positiveBtnString, positiveListener);
			adb.setNegativeButton(negBtnString, negativeListener);
			if(!TextUtils.isEmpty(title)){
				adb.setTitle(title);
			}
			if(!TextUtils.isEmpty(message)){
				adb.setMessage(message);
			}
			adb.create().show();
		}
	}
		
	/**
	 * Holds one player's state for a match and forwards score updates to the ranking manager by
	 * reflection; it must be used in the order initData, then initUI or initRankingManager, then
	 * the submit or update calls.
	 */
	public static class GamePkData {
		
		private Context mContext = null;
		
		private ArrayList<Object> players = null;
		
		private Class<?> mClass_Player;
		private Object mPlayer;
		
		private Class<?> mClass_RankingManager;
		private Object mObj_RankingManager;
		
		public GamePkData(Context ctx) {
			mContext = ctx;
		}
		
		/**
		 * Copies the passed players, creates a player for innerId if none exists yet, then
		 * replaces it with the list entry whose innerId field matches, so the submitted object is
		 * the one from the list when present.
		 */
		public void initData(long innerId , ArrayList<Parcelable> intent_players)
		{
			// A null list leaves players null, which skips the matching loop below and hands null
			// to initUI.
			if (intent_players != null) {
				players = new ArrayList<Object>();
				for (int i = 0; i < intent_players.size(); i++) {
					players.add(intent_players.get(i));
				}
			}
			
			try {
				// init player data
				mClass_Player = Class.forName("com.apollo.common.game.Player", true,
						mContext.getApplicationContext().getClassLoader());
				mClass_RankingManager = Class.forName("com.apollo.common.game.logic.RankingManager", true,
						mContext.getApplicationContext().getClassLoader());
				
				if (mPlayer == null) {
					Constructor<?> constructor_Player = mClass_Player
							.getConstructor(long.class);
					mPlayer = constructor_Player.newInstance(innerId);
				}
				
				if (players != null) {
					for (int i = 0; i < players.size(); i++) {
						Object player = players.get(i);
						// Each element must expose a long innerId field; the first match wins, and
						// without one the newly constructed player is kept.
						long id = (Long) ReflectionUtils.getFieldValue(player, "innerId");
						if (id == innerId) {
							mPlayer = player;
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("apollo", "ApolloPlatformAPI::: ERROR -- initData - "+e.getMessage());
			}
		}
		
		public void initUI(ViewGroup vgFooter , long gameInnerId , int pkType)
		{
			try {
				// getInstance is looked up with an Activity parameter, so mContext must be an
				// Activity at runtime or invoke throws and the manager stays unset.
				Method method_getInstance = mClass_RankingManager.getDeclaredMethod("getInstance", Activity.class);
				method_getInstance.setAccessible(true);
				mObj_RankingManager = method_getInstance.invoke(null, mContext);
				
				ReflectionUtils.invokeMethod(mObj_RankingManager,
						"initUI",
						new Class[] { ViewGroup.class, ArrayList.class, long.class, int.class },
						new Object[] { vgFooter, players, gameInnerId, pkType });
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("apollo", "ApolloPlatformAPI::: ERROR -- initUI - "+e.getMessage());
			}
		}
		
		/**
		 * Obtains the same manager as initUI without building any UI, for callers that only submit
		 * scores.
		 */
		public void initRankingManager()
		{
			try {
				Method method_getInstance = mClass_RankingManager.getDeclaredMethod("getInstance", Activity.class);
				method_getInstance.setAccessible(true);
				mObj_RankingManager = method_getInstance.invoke(null, mContext);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("apollo", "ApolloPlatformAPI::: ERROR -- initRankingManager - "+e.getMessage());
			}
		}
		
		public void submitScore(byte[] bytes)
		{
			try {
				// submit play data to Apollo
				
				// update version to latest
				int version = (Integer) ReflectionUtils.getFieldValue(mPlayer, "version");
				// Each submission raises the player's version by one, so a version of 3 is sent as
				// 4.
				ReflectionUtils.setFieldValue(mPlayer, "version", version + 1);
				
				// The raw bytes are boxed one by one into a list, so bytes {1, 2} become [1, 2];
				// an empty array gives an empty list.
				ArrayList<Byte> routeData = new ArrayList<Byte>();
				for (int i = 0; i < bytes.length; i++) {
					routeData.add(bytes[i]);
				}
				
				ReflectionUtils.invokeMethod(mObj_RankingManager , "submitGameScore" ,
						new Class[]{mClass_Player , ArrayList.class} ,
						new Object[]{mPlayer , routeData});
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("apollo", "ApolloPlatformAPI::: ERROR -- submitScore - "+e.getMessage());
			}
		}
		
		/**
		 * Stores the score on the player, then reuses the one-argument overload to bump the
		 * version and submit.
		 */
		public void submitScore(long score, byte[] bytes) {
			// set my new score before submit play data to Apollo
			ReflectionUtils.setFieldValue(mPlayer, "score", score);
			
			submitScore(bytes);
		}
		
		/**
		 * Like submitScore, it sets the score and bumps the version, but it sends a one-element
		 * player list to informGameScore instead of submitGameScore; jsData is not used.
		 */
		public void updateGameScore(int score, int jsData, byte[] bytes)
		{
			try {
				// set my real game score
				ReflectionUtils.setFieldValue(mPlayer, "score", score);
				// update version to latest 
				int version = (Integer) ReflectionUtils.getFieldValue(mPlayer, "version");
				ReflectionUtils.setFieldValue(mPlayer, "version", version + 1);
				
				// inform Apollo of the updated score
				ArrayList<Object> players = new ArrayList<Object>();
				players.add(mPlayer);
				ArrayList<Byte> routeData = new ArrayList<Byte>();
				for (int j = 0; j < bytes.length; j++) {
					routeData.add(bytes[j]);
				}
				
				ReflectionUtils.invokeMethod(mObj_RankingManager, "informGameScore", new Class[] {
						ArrayList.class, ArrayList.class }, new Object[] { players,
						routeData });
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("apollo", "ApolloPlatformAPI::: ERROR -- updateGameScore - "+e.getMessage());
			}
		}
		
		/**
		 * Reads the score field straight from the current player, so it reflects the last value
		 * stored by the submit or update calls.
		 */
		public long getMyScore()
		{
			return (Long) ReflectionUtils.getFieldValue(mPlayer, "score");
		}
	}
}
