/*
 * Robolectric tests of LoadingView's overlay on the game's root layout. The game is launched
 * offline on a device set with 0x20000, the ES 2.0 value, and 2048L << 20, which is 2 GiB in
 * bytes. Each test then drives fade in, tips, fade out and hide, and checks the root's child
 * count, the statuses the listener hears and the ended flags.
 */
package com.tencent.game.helper;

import static com.tencent.npGameStudio.general.gold.GameHost.*;
import static org.junit.Assert.*;

import android.widget.RelativeLayout;

import com.tencent.game.helper.LoadingView.LoadingStatus;
import com.tencent.npGameStudio.general.gold.R;
import com.tencent.npGameStudio.general.gold.RedGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

	@Test
	public void overlayFadesThroughItsStatuses() {
		device(0x20000, 2048L << 20);
		RedGame game = launch(intent().putExtra("isoffline", true)).get();
		RelativeLayout root = (RelativeLayout) game.findViewById(R.id.root_layout);
		int views = root.getChildCount();
		final List<LoadingStatus> told = new ArrayList<LoadingStatus>();
		LoadingView.setOnLoadingStatusChangedListener(new LoadingView.OnLoadingStatusChangedListener() {
			@Override
			public void onLoadingStatusChanged(LoadingStatus status) {
				told.add(status);
			}
		});

		// Fade in adds two views to the root layout.
		LoadingView.fadeIn();
		assertTrue(LoadingView.isShowing());
		assertEquals(views + 2, root.getChildCount());
		assertFalse(LoadingView.fadeInEnded());
		// Once 400 ms of idle time pass, the fade in has ended. Asking twice shows the query does
		// not reset it.
		idle(400);
		assertTrue(LoadingView.fadeInEnded());
		assertTrue(LoadingView.fadeInEnded());
		LoadingView.showLoadingTips("tip");
		// The tips view is added after the two overlay views, as a FontFitTextView.
		assertTrue(root.getChildAt(views + 2) instanceof FontFitTextView);
		LoadingView.fadeOut();
		assertFalse(LoadingView.fadeInEnded());
		assertFalse(LoadingView.fadeOutEnded());
		idle(400);
		assertTrue(LoadingView.fadeOutEnded());
		assertTrue(LoadingView.hasEnded());
		// The listener hears Dummy between fade in and fade out, and Finished once the fade out
		// ends.
		assertEquals(Arrays.asList(LoadingStatus.LoadingStatus_FadeIn, LoadingStatus.LoadingStatus_Dummy,
				LoadingStatus.LoadingStatus_FadeOut, LoadingStatus.LoadingStatus_Finished), told);

		LoadingView.hide();
		assertFalse(LoadingView.isShowing());
		assertEquals(views, root.getChildCount());
	}

	@Test
	public void hideQueuedTwiceByTheEngineRemovesTheOverlayOnce() throws Exception {
		device(0x20000, 2048L << 20);
		RedGame game = launch(intent().putExtra("isoffline", true)).get();
		RelativeLayout root = (RelativeLayout) game.findViewById(R.id.root_layout);
		int views = root.getChildCount();
		LoadingView.fadeIn();
		// Both hides come from a non-UI thread. After the main looper is idled, the overlay is
		// gone and the child count is back where it started, so the second hide removes nothing
		// more.
		Thread engine = new Thread(new Runnable() {
			@Override
			public void run() {
				LoadingView.hide();
				LoadingView.hide();
			}
		});
		engine.start();
		engine.join();
		idle(0);
		assertFalse(LoadingView.isShowing());
		assertEquals(views, root.getChildCount());
	}
}
