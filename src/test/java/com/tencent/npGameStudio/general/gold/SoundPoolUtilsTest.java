/*
 * Tests the static sound pool helper. The pool is made on the first play. onDestroy releases it
 * ten seconds later unless a play comes first. The private static field is read by reflection, and
 * both helpers are shared with other tests that count playbacks.
 */
package com.tencent.npGameStudio.general.gold;

import static com.tencent.npGameStudio.general.gold.GameHost.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundPoolUtilsTest {

	static SoundPool pool() throws Exception {
		Field field = SoundPoolUtils.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		// null as the instance because soundPool is static; it is null after a release.
		return (SoundPool) field.get(null);
	}

	/** Lets a pool left by an earlier test be released, so the next play makes a new one. */
	static void freshPool() {
		SoundPoolUtils.onDestroy();
		// Ten seconds of looper time lets a pending release run.
		idle(10000);
	}

	@Test
	public void playsAndReleasesTenSecondsAfterDestroy() throws Exception {
		freshPool();
		SoundPoolUtils.play(RuntimeEnvironment.getApplication(), R.raw.wz_countdown);
		SoundPool pool = pool();
		// The shadow pool plays a sound only after its load is reported.
		shadowOf(pool).notifyResourceLoaded(R.raw.wz_countdown, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.wz_countdown));

		SoundPoolUtils.onDestroy();
		idle(5000);
		// A play 5 s after onDestroy keeps the pool, which is still the same object after 11 s in
		// all.
		SoundPoolUtils.play(RuntimeEnvironment.getApplication(), R.raw.wz_timeover);
		idle(6000);
		assertSame(pool, pool());

		SoundPoolUtils.onDestroy();
		// The release happens at exactly 10000 ms, not before.
		idle(9999);
		assertSame(pool, pool());
		idle(1);
		assertNull(pool());
	}
}
