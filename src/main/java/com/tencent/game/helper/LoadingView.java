/*
 * Shows a loading overlay on an activity's RelativeLayout: a solid background that fades in and
 * out, a centred frame animation, and a random tip line near the bottom. Init must run first to
 * store the activity and parent layout. fadeIn, fadeOut, showLoadingTips and hide post their work
 * to the UI thread and act on one static instance. Its status goes None, FadeIn, Dummy, FadeOut,
 * Finished; Dummy and Finished are set only when a caller polls fadeInEnded or fadeOutEnded after
 * the matching animation has ended. Status changes are passed to one optional listener.
 */
package com.tencent.game.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Scheduling.common.LOG;
import com.tencent.npGameStudio.general.gold.R;

public class LoadingView{

	private ImageView mBG,mAnim,mTipsImageView;
	private LoadingStatus mLoadingStatus;
	
	/**
	 * Static, so it is shared by every instance; showTips removes the previous text view before
	 * adding a new one.
	 */
	private static FontFitTextView mLoadingTv;
	private Animation mFadeInAnim,mFadeOutAnim; // 淡入淡出动画效果
	
	public interface OnLoadingStatusChangedListener{
        public void onLoadingStatusChanged(LoadingStatus status);
    }
	
	/**
	 * Declared in the order the overlay moves through.
	 */
	public static enum LoadingStatus{
		LoadingStatus_None,
		LoadingStatus_FadeIn,
		LoadingStatus_Dummy,
		LoadingStatus_FadeOut,
		LoadingStatus_Finished,
		
	}
	
	/**
	 * fadeIn assigns sInstance only after this constructor returns, so the listener here receives
	 * the status of whatever instance sInstance still holds, if any.
	 */
	private LoadingView(){
		mLoadingStatus = LoadingStatus.LoadingStatus_None;
        if(onLoadingStatusChanged != null && sInstance != null){
        	onLoadingStatusChanged.onLoadingStatusChanged(sInstance.mLoadingStatus);
        }
	}
	public void onClick(View v) {
		
	}
	
	
	/**
	 * Needs Init to have stored sContext and sParentLayout. It leaves the status at FadeIn and
	 * prepares mFadeOutAnim for a later fadeOut.
	 */
	public void myInflate(){
		mBG = new ImageView(sContext);
		mBG.setBackgroundResource(R.drawable.bg_solid);
		RelativeLayout.LayoutParams lpBG = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lpBG.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The background fills the parent but is placed below the view with id
		// ranking_emptylayout.
		lpBG.addRule(RelativeLayout.BELOW, R.id.ranking_emptylayout);
		sParentLayout.addView(mBG, lpBG);
		
		mAnim = new ImageView(sContext);
		mAnim.setBackgroundResource(R.drawable.loadinganim);		
		RelativeLayout.LayoutParams lpAnim = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpAnim.addRule(RelativeLayout.CENTER_IN_PARENT);
		sParentLayout.addView(mAnim, lpAnim);
		// The cast requires the loadinganim resource to be a frame animation; any other drawable
		// throws ClassCastException here.
		AnimationDrawable ad = (AnimationDrawable)mAnim.getBackground();
		ad.start();
		
		
		mFadeInAnim = new AlphaAnimation(0, 1);
	    mFadeInAnim.setInterpolator(new LinearInterpolator()); 
	    mFadeInAnim.setDuration(300);
	    // fadeInEnded later polls hasEnded on this same animation object to leave the FadeIn
	    // status.
	    mBG.setAnimation(mFadeInAnim);
	    mFadeInAnim.start();
	    
	    mFadeOutAnim = new AlphaAnimation(1, 0);
	    mFadeOutAnim.setInterpolator(new LinearInterpolator());
	    mFadeOutAnim.setDuration(300);
		
		mLoadingStatus = LoadingStatus.LoadingStatus_FadeIn;
		
		if(onLoadingStatusChanged != null && sInstance != null){
			onLoadingStatusChanged.onLoadingStatusChanged(sInstance.mLoadingStatus);
		}
	}
	
	public void showTips(String tip)
	{
		String[] tips = {"每日任务有着丰富的奖励，不要错过！", "好友越多，游戏越好玩，快去邀请他们一起玩！",
				"每周排行榜都会进行结算，比一比谁的分数高吧！","每局游戏都有时间限制，要注意看屏幕右上角。" ,
				"游戏中的道具需要移动英雄才能吃到哦！", "注意躲避BOSS的暗器啊，击中会受伤的！",
				"注意躲避强大的敌人，撞上去是会受伤的。"};
		// Math.random is in [0, 1), so the index is 0 to 6; a value of 0.99 gives 6.93, truncated
		// to 6.
		int num = (int)(Math.random() * tips.length);
		
		WindowManager wm = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Scale is relative to a density of 1.5; at density 3.0 it is 2, giving a tip view 404 px
		// narrower than the screen and 52 px tall.
		float scale = sContext.getResources().getDisplayMetrics().density / 1.5f;
		mTipsImageView = new ImageView(sContext);
	    
	    int tipsImageWidth = ((int)(width - 202f * scale));
	    int tipsImageHeight = (int)(26f * scale);
		RelativeLayout.LayoutParams rlTips = new RelativeLayout.LayoutParams(tipsImageWidth, tipsImageHeight);
		rlTips.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlTips.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlTips.setMargins(2, 0, 0, 20);

		mTipsImageView.setBackgroundColor(Color.TRANSPARENT);
		 
		RelativeLayout.LayoutParams lpBG = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpBG.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpBG.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		if (mLoadingTv != null) {
			sParentLayout.removeView(mLoadingTv);
		}
		mLoadingTv = new FontFitTextView(sContext);
		mLoadingTv.setText(tips[num]);
		sParentLayout.addView(mLoadingTv, lpBG);
      
		// Right after addView the view has not been laid out, so these sizes are normally 0.
		int textWidth = mLoadingTv.getWidth();
        int textHeight = mLoadingTv.getHeight();

        // With both arguments 0 the measure specs are UNSPECIFIED, so the measured height is the
        // text's natural height; it becomes the bottom margin, lifting the text one line above the
        // bottom edge.
        mLoadingTv.measure(textWidth, textHeight);
        textHeight = mLoadingTv.getMeasuredHeight();

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLoadingTv.getLayoutParams();
        lp.setMargins(0, 0, 0, textHeight);
 	}
	
	public void addTipsFrame(String tips, int width, int height) {
		
		LOG.w("ShowTip","~~~~ showtip ~~~~ " + width + "   " + height + "\n");
		
		Bitmap newBMP = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBMP);

		// 背景色
		canvas.drawColor(Color.TRANSPARENT);

		Typeface fontFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTypeface(fontFace);
		paint.setAntiAlias(true);
		
		// 居中
		int textCount = tips.length();		
		float textSize = height-3;
		paint.setTextSize(textSize);		
		// perCharW counts how many characters of width textSize fit across; startX centres the
		// text in those units. For width 300, height 23 and 9 characters: textSize 20, perCharW
		// 15, startX (7/2)+1 = 4, so drawing starts at x 80 with baseline 17.
		int perCharW = (int)(width/(textSize)) ;
		int startX  = (perCharW - textCount + 1 )/2 +1;
		canvas.drawText(tips, (startX *(textSize)), height-6, paint);
	}
	
	/**
	 * Requires an inflated instance, since mAnim and mBG are dereferenced or removed without null
	 * checks. The frame animation is stopped before its view is removed.
	 */
	public void removeFromParent(){
		AnimationDrawable ad = (AnimationDrawable)mAnim.getBackground();
		ad.stop();
		sParentLayout.removeView(mAnim);
		mAnim = null;
		sParentLayout.removeView(mBG);
		mBG = null;
		if(mTipsImageView != null){
			sParentLayout.removeView(mTipsImageView);
			mTipsImageView = null;
		}
		if(mLoadingTv != null){
			sParentLayout.removeView(mLoadingTv);
			// Clears the static reference shared with every instance.
			mLoadingTv = null;
		}
		mFadeInAnim = null;
		mFadeOutAnim = null;
	}
	
	
	private static Activity sContext = null;
    private static RelativeLayout sParentLayout = null;
    private static LoadingView sInstance = null;
    private static OnLoadingStatusChangedListener onLoadingStatusChanged = null;

    /**
     * Must be called before any other static method; they all dereference sContext.
     */
    public static void Init(Activity context, RelativeLayout layout) {
    	sContext = context;
        sParentLayout = layout;
    }
   
    /**
     * hide only queues its removal as a separate UI-thread runnable; it does not remove anything
     * before the new instance is created here.
     */
    public static void fadeIn() {
    	sContext.runOnUiThread(new Runnable() {
            public void run()
            {
                LoadingView.hide();
                sInstance = new LoadingView();
                sInstance.myInflate();
                
            }
        });
    }
    
    /**
     * Needs an instance from fadeIn; callers then poll fadeOutEnded until the status reaches
     * Finished.
     */
    public static void fadeOut() {
    	sContext.runOnUiThread(new Runnable() {
            public void run()
            {
                sInstance.mBG.startAnimation(sInstance.mFadeOutAnim);
                sInstance.mLoadingStatus = LoadingStatus.LoadingStatus_FadeOut;
                if(onLoadingStatusChanged != null && sInstance != null){
                	onLoadingStatusChanged.onLoadingStatusChanged(sInstance.mLoadingStatus);
                }
            }
        });
    }
    
    /**
     * Needs an instance from fadeIn, or the runnable throws NullPointerException.
     */
    public static void showLoadingTips(final String strTip) {
    	sContext.runOnUiThread(new Runnable() {
            public void run()
            {
                sInstance.showTips(strTip);
            }
        });
    }

    public static void hide() {
        // Skips posting when no overlay exists; the runnable re-checks because the instance can
        // change before it runs.
        if (sInstance != null) {
        	sContext.runOnUiThread(new Runnable() {
        		
                public void run()
                {	
                    // An earlier queued hide may already have removed the instance.
                    if (sInstance != null) {
                        sInstance.removeFromParent();
                        sInstance = null;
                    }
                }
            });
        }
    }
    
    /**
     * Finished is set only inside fadeOutEnded, so this stays false until that method has been
     * polled after the fade-out.
     */
    public static boolean hasEnded(){
    	if(sInstance == null){
    		return true;
    	}else{
    		return (sInstance.mLoadingStatus == LoadingStatus.LoadingStatus_Finished);
    	}
    }
    
    /**
     * Polling advances FadeIn to Dummy once the fade-in animation reports it has ended. Returns
     * true with no instance or in Dummy; once fadeOut sets FadeOut it returns false again.
     */
    public static boolean fadeInEnded(){
    	boolean result = true;
    	if(sInstance == null){
    		result = true;
    	}else{
    		if(sInstance.mLoadingStatus == LoadingStatus.LoadingStatus_FadeIn && sInstance.mFadeInAnim != null && sInstance.mFadeInAnim.hasEnded()){
        		sInstance.mLoadingStatus = LoadingStatus.LoadingStatus_Dummy;
        		if(onLoadingStatusChanged != null && sInstance != null){
                	onLoadingStatusChanged.onLoadingStatusChanged(sInstance.mLoadingStatus);
                }
        	}
        	result = (sInstance.mLoadingStatus == LoadingStatus.LoadingStatus_Dummy);
    	}
    	return result;
    }
    
    /**
     * Polling advances FadeOut to Finished once the fade-out animation has ended; returns true
     * with no instance or in Finished.
     */
    public static boolean fadeOutEnded(){
    	boolean result = true;
    	if(sInstance == null){
    		result = true;
    	}else{
    		if(sInstance.mLoadingStatus == LoadingStatus.LoadingStatus_FadeOut && sInstance.mFadeOutAnim != null && sInstance.mFadeOutAnim.hasEnded()){
        		sInstance.mLoadingStatus = LoadingStatus.LoadingStatus_Finished;
        		if(onLoadingStatusChanged != null && sInstance != null){
                	onLoadingStatusChanged.onLoadingStatusChanged(sInstance.mLoadingStatus);
                }
        	}
        	result = ((sInstance.mLoadingStatus == LoadingStatus.LoadingStatus_Finished));
    	}
    	return result;
    }
    
    /**
     * True from fadeIn's runnable until a hide runnable clears sInstance.
     */
    public static boolean isShowing()
    {
        return sInstance != null;
    }

	native boolean nativeHasEnded();

	/**
	 * Holds a single listener: a new call replaces the previous one, and null turns the callbacks
	 * off.
	 */
	public static void setOnLoadingStatusChangedListener(OnLoadingStatusChangedListener listener){
        onLoadingStatusChanged = listener;
    }

}
