/*
 * Tests the path-keyed sound helper against Robolectric's shadow SoundPool. The helper's private
 * fields are read by reflection to see its pool, its path-to-id cache and its per-path lists of
 * playing streams. Each test gets a new helper whose context is set before any sound call.
 */
package com.tencent.game.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class m3eSoundHelperTest {
	private m3eSoundHelper helper;

	@Before
	public void setUp() {
		helper = new m3eSoundHelper();
		// The context has to be set before preloading, since the pool loads files through it.
		helper.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads a private field of the current helper by name; a renamed field makes the test throw
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field field = m3eSoundHelper.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(helper);
	}

	private ShadowSoundPool pool() throws Exception {
		return shadowOf((SoundPool) field("mSoundPool"));
	}

	@Test
	public void preloadsPlaysAndUnloads() throws Exception {
		int id = helper.preloadSound("/sdcard/hit.ogg");
		// A second preload of the same path returns the cached id instead of loading the file
		// again.
		assertEquals(id, helper.preloadSound("/sdcard/hit.ogg"));
		assertEquals(1, helper.playSound(id, false));
		// Playing by path resolves the same cached id. Both plays are recorded, and the looping
		// one is stored with loop -1, which SoundPool treats as repeating forever.
		assertEquals(1, helper.playSound("/sdcard/hit.ogg", true));
		assertEquals(2, pool().getPathPlaybacks("/sdcard/hit.ogg").size());
		assertEquals(-1, pool().getPathPlaybacks("/sdcard/hit.ogg").get(1).loop);
		// Pause, resume and per-sound volume are called only to show they run without error on a
		// playing sound.
		helper.pauseSound(id);
		helper.resumeSound(id);
		helper.pauseAllSounds();
		helper.resumeAllSounds();
		helper.setSoundVolume(id, 0.2f);

		// After unloading, the path and its old id both fail with -1.
		helper.unloadSound("/sdcard/hit.ogg");
		assertEquals(-1, helper.playSound("/sdcard/hit.ogg", false));
		assertEquals(-1, helper.playSound(id, false));
		helper.setSoundsVolume(0.8f);
		// reset brings the global volume back to 0.5 after it was set to 0.8.
		helper.reset();
		assertEquals(0.5f, helper.getSoundsVolume(), 0f);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void rulesForFailuresVolumesAndStops() throws Exception {
		// A path that fails to load returns -1, and that -1 is cached under the path.
		assertEquals(-1, helper.preloadSound("missing.ogg"));
		assertEquals(Integer.valueOf(-1), ((HashMap<String, Integer>) field("mPathSoundIdMap")).get("missing.ogg"));

		// The global volume is clamped into [0, 1]: 1.5 becomes 1 and -1 becomes 0.
		helper.setSoundsVolume(1.5f);
		assertEquals(1f, helper.getSoundsVolume(), 0f);
		helper.setSoundsVolume(-1f);
		assertEquals(0f, helper.getSoundsVolume(), 0f);
		helper.setSoundsVolume(0.3f);
		int id = helper.preloadSound("/sdcard/hit.ogg");
		helper.playSound(id, false);
		// A sound played by id takes the global volume, 0.3, as its left-channel volume.
		assertEquals(0.3f, pool().getPathPlaybacks("/sdcard/hit.ogg").get(0).leftVolume, 0f);

		HashMap<String, ArrayList<Integer>> streams = (HashMap<String, ArrayList<Integer>>) field("mPathStreamIDsMap");
		assertEquals(1, streams.get("/sdcard/hit.ogg").size());
		// stopSound empties the path's stream list but keeps its key. stopAllSounds clears the
		// whole map.
		helper.stopSound(id);
		assertTrue(streams.get("/sdcard/hit.ogg").isEmpty());
		helper.playSound("/sdcard/hit.ogg", false);
		helper.stopAllSounds();
		assertTrue(streams.isEmpty());
	}
}
