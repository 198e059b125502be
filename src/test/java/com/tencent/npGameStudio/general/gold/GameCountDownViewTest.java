/*
 * Tests the countdown view, which only updates when it is drawn. start sets an absolute end time
 * relative to now and draws once onto a 1x1 bitmap. Digits are read back as offsets of each
 * ImageView's drawable resource from game_num_0. The listener records every end callback in order.
 */
package com.tencent.npGameStudio.general.gold;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class GameCountDownViewTest {
	private GameCountDownView view;
	/**
	 * Each onCountDown argument in call order, checked for count and order at the end.
	 */
	private final List<Boolean> calls = new ArrayList<Boolean>();
	private final GameCountDownView.OnCountDownLister listener = new GameCountDownView.OnCountDownLister() {
		@Override
		public void onCountDown(boolean isCalled) {
			calls.add(isCalled);
		}
	};

	@Before
	public void setUp() {
		view = new GameCountDownView(Robolectric.buildActivity(Activity.class).setup().get(), null);
	}

	private void start(long millisLeft) {
		// setTime takes the absolute end time in wall-clock milliseconds, not a duration.
		view.setTime(System.currentTimeMillis() + millisLeft, listener);
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
	}

	private int digit(int id) {
		ImageView image = (ImageView) view.findViewById(id);
		// This offset gives the digit only if the game_num_0 to game_num_9 drawables have
		// consecutive resource ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId() - R.drawable.game_num_0;
	}

	private int shown(int id) {
		return view.findViewById(id).getVisibility();
	}

	@Test
	public void showsMinutesAndSeconds() {
		// 125500 ms is 2 min 5.5 s, shown as 0 2 0 5 with the half second dropped.
		start(125500);
		assertEquals(View.VISIBLE, shown(R.id.normal_container));
		assertEquals(View.GONE, shown(R.id.game_num_big));
		assertArrayEquals(new int[] {0, 2, 0, 5}, new int[] {digit(R.id.game_num_1), digit(R.id.game_num_2),
				digit(R.id.game_num_3), digit(R.id.game_num_4)});
		// At 7.5 s the four-digit row gives way to one big digit showing 7.
		start(7500);
		assertEquals(View.GONE, shown(R.id.normal_container));
		assertEquals(View.VISIBLE, shown(R.id.game_num_big));
		assertEquals(7, digit(R.id.game_num_big));
		// While time is left, the listener is never called.
		assertTrue(calls.isEmpty());
	}

	@Test
	public void endsOnceAndWarnsAtFiveSeconds() throws Exception {
		// A new shared pool, so warning playbacks are counted from zero.
		SoundPoolUtilsTest.freshPool();
		start(5500);
		start(5500);
		// Two setTime calls at 5.5 s plus an extra draw give two warning plays, not three. Plays
		// are counted only after the resource load is reported.
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		ShadowSoundPool pool = shadowOf(SoundPoolUtilsTest.pool());
		pool.notifyResourceLoaded(R.raw.wz_countdown, true);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.wz_countdown).size());

		// An end time a minute past clamps the display to 0.
		start(-60000);
		assertEquals(0, digit(R.id.game_num_big));
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		// Across two draws after the end, the listener gets false and then true, and nothing more.
		assertEquals(2, calls.size());
		assertFalse(calls.get(0));
		assertTrue(calls.get(1));
	}
}
