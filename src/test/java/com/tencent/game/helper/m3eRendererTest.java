/*
 * Robolectric tests of the GL renderer that call its surface callbacks by hand and read the
 * engine's calls back from the "GameApp" log. Touches are sent through the activity's GL surface
 * view, and the logged coordinates are checked after scaling. The first test uses the renderer of
 * an online launch. The second builds a separate renderer for an offline launch, which shows that
 * init waits for both the surface and the UI-thread signal.
 */
package com.tencent.game.helper;

import static com.tencent.npGameStudio.general.gold.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.npGameStudio.general.gold.RedGame;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class m3eRendererTest {

	@Before
	public void setUp() {
		// OpenGL ES 2.0 and 2048 MB, so the launch passes the device and memory checks and the
		// engine starts.
		device(0x20000, 2048L << 20);
	}

	/**
	 * Only lines under the "GameApp" tag are searched, so results are engine calls whose text
	 * starts with the prefix.
	 */
	private static List<String> engine(String prefix) {
		return logs("GameApp", prefix);
	}

	private static void touch(RedGame game, int action, float x, float y) {
		// The down time and the event time are both now; the final 0 is the meta state.
		long now = SystemClock.uptimeMillis();
		((m3eActivity) game).mGLSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void initsOnceDockedAndScalesTouches() throws Exception {
		RedGame game = launch(online(42, 42)).get();
		m3eRenderer renderer = ((m3eActivity) game).mRenderer;
		// Touch handling waits until the renderer has logged its UI-thread init under "m3e".
		await("m3e", "handleOnUiThreadInitialed");
		touch(game, MotionEvent.ACTION_DOWN, 100, 50);
		// Before any surface callback, the touch reaches the engine with its coordinates unscaled.
		assertEquals("nativeOnTouch 0 0 100 50", await("GameApp", "nativeOnTouch"));
		// With no surface created yet, a frame must not reach the engine.
		renderer.onDrawFrame(null);
		assertTrue(engine("nativeRender").isEmpty());

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 470);
		renderer.onDrawFrame(null);
		// The surface is 320x470, but the engine gets 410 in height: in an online launch the
		// ranking views are docked and take 60 pixels.
		assertEquals("[nativeInit 320 410]", engine("nativeInit").toString());
		assertEquals("[nativeResize 320 410]", engine("nativeResize").toString());
		assertEquals(1, engine("nativeRender").size());

		// The display now reports 160x235, half the 320x470 surface, so touches scale by 2: (100,
		// 50) reaches the engine as (200, 100).
		shadowOf(game.getWindowManager().getDefaultDisplay()).setWidth(160);
		shadowOf(game.getWindowManager().getDefaultDisplay()).setHeight(235);
		touch(game, MotionEvent.ACTION_UP, 100, 50);
		assertEquals("nativeOnTouch 2 0 200 100", await("GameApp", "nativeOnTouch 2"));

		// A second surface creation resumes the GL context instead of running init again.
		renderer.onSurfaceCreated(null, null);
		assertEquals(1, engine("nativeInit").size());
		assertEquals(1, engine("nativeResumeGLContext").size());
	}

	@Test
	public void initWaitsForBothSidesAndDocksOnlyWithRanking() {
		// Offline launch, so no ranking views are docked and the full surface height is used.
		RedGame game = launch(intent().putExtra("isoffline", true)).get();
		// This renderer is not the one attached to the activity's surface view, so only the calls
		// below drive it.
		m3eRenderer renderer = new m3eRenderer(game);
		renderer.onSurfaceCreated(null, null);
		// A created surface alone is not enough to init.
		assertTrue(engine("nativeInit").isEmpty());
		renderer.handleOnUiThreadInitialed();
		// The UI-thread signal arrives twice, yet init still runs once.
		renderer.handleOnUiThreadInitialed();
		renderer.onSurfaceChanged(null, 320, 470);
		// The height stays 470 because nothing is docked offline.
		assertEquals("[nativeInit 320 470]", engine("nativeInit").toString());
		assertEquals("[nativeResize 320 470]", engine("nativeResize").toString());
	}
}
