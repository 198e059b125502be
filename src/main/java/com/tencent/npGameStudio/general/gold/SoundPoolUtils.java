/*
 * Plays sound resources through one shared SoundPool, created on first use. Each play loads the
 * resource again and plays it when loading completes. onDestroy schedules a release 10 s later,
 * and any play before then cancels that release and reuses the pool.
 */
package com.tencent.npGameStudio.general.gold;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

public class SoundPoolUtils {
    private static SoundPool soundPool;
    // One handler, because removeCallbacks only removes what the same handler posted.
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void play(Context context, int resId) {
        play(context, resId, false);
    }

    private static void play(final Context context, final int resId, final boolean loop) {
        // Cancels a pending release so a pool still in use is not freed.
        handler.removeCallbacks(releaseRunnable);
        if (soundPool == null) {
            // Up to 10 sounds at once, on the music stream.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

            // Set once, when the pool is created, so the loop value from that first call applies
            // to every later load; -1 loops forever and 0 plays once.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int soundID, int status) {
                    soundPool.play(soundID, 1.0f, 1.0f, 0, loop ? -1 : 0, 1.0f);
                }
            });
        }
        // Nothing is cached, so each call loads again and gets a new sound ID.
        soundPool.load(context, resId, 1);
    }

    public static void onForeground() {

    }

    public static void onBackground() {
    }

    private static Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (soundPool != null) {
                soundPool.release();
                // Nulling it makes the next play build a fresh pool.
                soundPool = null;
            }
        }
    };

    public static void onDestroy() {
        //10秒后释放soundpool
        handler.postDelayed(releaseRunnable, 10000);
    }
}
