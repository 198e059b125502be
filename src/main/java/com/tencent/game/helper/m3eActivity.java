/*
 * Builds the game screen and checks that the device reports OpenGL ES 2.0 or later. If it does,
 * m3eRenderer is attached to the layout's GLSurfaceView. Touch, resume, pause and UI-ready signals
 * arrive on the UI thread, and each handle* call reaches the renderer through queueEvent, so it
 * runs on the GL thread. On a device without ES 2.0, onCreate returns early and leaves
 * mGLSurfaceView and mRenderer null, which onResume and onPause check for.
 */
package com.tencent.game.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.npGameStudio.general.gold.R;

/**
 * Joins the native engine to Android: it shows the game layout, runs m3eRenderer on the GL
 * surface and hands touches, pause and resume to the renderer on the GL thread.
 */
public class m3eActivity extends Activity {
	public static final String S_LOGTAG = "m3e";

	/** The running activity; set at construction, so it is usable before onCreate. */
	protected m3eActivity thisActivity = this;
	protected RelativeLayout mRootLayout;
	/** The engine needs OpenGL ES 2.0 or later. */
	protected boolean bIsSupport;

	GLSurfaceView mGLSurfaceView;
	m3eRenderer mRenderer;

	public native void nativeStop();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goldgame_main);
		mRootLayout = findViewById(R.id.root_layout);

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion packs the major version in the high 16 bits and the minor in the low, so
		// 0x20000 is 2.0.
		bIsSupport = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
		if (!bIsSupport) {
			return;
		}

		mRenderer = new m3eRenderer(this);
		mGLSurfaceView = findViewById(R.id.m3eglsurfaceview);
		mGLSurfaceView.setEGLContextClientVersion(2);
		mGLSurfaceView.setRenderer(mRenderer);
		mGLSurfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				handleTouch(event);
				// Returning true consumes each touch, so the rest of the gesture keeps coming to
				// this listener.
				return true;
			}
		});
	}

	private void handleTouch(MotionEvent event) {
		final int count = event.getPointerCount();
		// Ids and positions are copied into arrays now because the framework recycles the
		// MotionEvent after dispatch, before the queued runnable runs. Positions are truncated to
		// whole pixels.
		final int[] ids = new int[count];
		final int[] xs = new int[count];
		final int[] ys = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = event.getPointerId(i);
			xs[i] = (int) event.getX(i);
			ys[i] = (int) event.getY(i);
		}
		// For down and up, only the pointer at the action index is sent: a second finger pressed
		// gives index 1 and just that finger's id and position. Move and cancel send every
		// pointer.
		final int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnTouchDown(ids[index], xs[index], ys[index]);
				}
			});
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnTouchUp(ids[index], xs[index], ys[index]);
				}
			});
			break;
		case MotionEvent.ACTION_MOVE:
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnTouchMove(ids, xs, ys);
				}
			});
			break;
		case MotionEvent.ACTION_CANCEL:
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnTouchCancel(ids, xs, ys);
				}
			});
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mGLSurfaceView != null) {
			mGLSurfaceView.onResume();
			// The surface is resumed before the resume event is queued, while onPause queues the
			// pause event before pausing the surface.
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnResume();
				}
			});
		}
	}

	@Override
	public void onPause() {
		if (mGLSurfaceView != null) {
			mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					mRenderer.handleOnPause();
				}
			});
			mGLSurfaceView.onPause();
		}
		super.onPause();
	}

	/** Tells the renderer, on the GL thread, that the UI side of the start is done. */
	public void NotifyUiThreadInitialed() {
		mGLSurfaceView.queueEvent(new Runnable() {
			public void run() {
				mRenderer.handleOnUiThreadInitialed();
			}
		});
	}
}
