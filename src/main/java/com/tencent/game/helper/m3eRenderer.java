/*
 * Bridges a GLSurfaceView to a native engine: surface and frame callbacks from the GL thread go to
 * native methods, and input from the host activity is rescaled and passed on. Native init waits
 * for two signals, the first surface creation and the UI-thread ready call, and runs once, when
 * the second of them arrives. Both init and resize take a docked panel's height off the surface
 * height when a given view is visible. Frames are rendered and touch points rescaled only after
 * native init has run.
 */
package com.tencent.game.helper;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class m3eRenderer implements GLSurfaceView.Renderer
{	
    private static native void nativeInit(int w, int h);
    private static native void nativeResize(int w, int h);
    private static native void nativeRender();
    private static native void nativeResumeGLContext();
    private static native void nativeOnPause();
    public static native void nativeOnResume();
    private static native void nativeOnTouch(int type,int pID,int deltaX,int deltaY );
    private static native void nativeOnKeyDown(int nKey);
    private static native void nativeSetInputText(String text,int nLen);

    /**
     * Pixel size taken from display metrics on the first surface creation; it is the size handed
     * to nativeInit and the target space for touch rescaling.
     */
    private  int mInitialWidth;
    private  int mInitialHeight;
    private  int mFrameCnt=0;  
    
    private  Activity mActivity;
	
	 private  boolean mRendersInitialed = false; //程序启动，完成初始化工作后，置为true
	 private  boolean mUiThreadInitialed = false; //程序启动初始化，且启动成功后后置true
	 private boolean mPostNativeInitialed = false; //native层初始化成功，后置true
	 
	 public m3eRenderer(Activity activity)
	 {
		 mActivity = activity;
	 }
	
	 /**
	  * Called from onSurfaceCreated on first creation; whichever of this and OnUiThreadInitialed
	  * runs second starts native init.
	  */
	 void OnRendererInitialed()
	    {
	    	mRendersInitialed = true;
	    	if(CanPostNativeInit())
	    		PostNativeInit();

	    }
	    void OnUiThreadInitialed()
	    {
	    	mUiThreadInitialed = true;
	    	if(CanPostNativeInit())
	    		PostNativeInit();
	    }
	    
	    boolean CanPostNativeInit()
	    {
	    	// The last test stops a repeated signal from running native init a second time.
	    	return (mUiThreadInitialed && mRendersInitialed && !mPostNativeInitialed);
	    }
	    void PostNativeInit()
	    {
	    	if(!mPostNativeInitialed){
		    	int docked_height=0;
				// The dimen and view are resolved by name at run time in a fixed package, so
				// getDimension throws if that dimen is missing there.
				float pkFieldHeight = mActivity.getResources().getDimension(mActivity.getResources().getIdentifier("pk_field_height", "dimen", "com.tencent.npGameStudio.general.gold"));
				//-----检测ranking_linear是否有显示，设置docked_height=pk_field_height的高度
				View view = mActivity.findViewById(mActivity.getResources().getIdentifier("ranking_linear", "id", "com.tencent.npGameStudio.general.gold"));
				// With the panel visible its pixel height is subtracted after the int cast
				// truncates it, e.g. a 1920 screen and a 150.5 dimension give nativeInit a height
				// of 1770.
				if(view != null && view.getVisibility() == View.VISIBLE){
					docked_height = (int) pkFieldHeight;
				}
				nativeInit(mInitialWidth, mInitialHeight - docked_height);
				mPostNativeInitialed = true;
				Log.d("m3e", "PostNativeInit() Finish native init.");
	    	}
	    	
	    }
	    
	    boolean IsInitialed()
	    {
	    	return mPostNativeInitialed;
	    }
	    
	    public void onSurfaceCreated(GL10 gl, EGLConfig config)
	    {
	        // 调用c++的初始化函数
	    	Log.d("m3e", "m3eRenderer onSurfaceCreated");
	       // Only the first creation records the size and counts toward init; a later call means a
	       // new GL context, which native code is told to resume with.
	       if(!mRendersInitialed)
	       {
	        	DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
                Log.d(m3eActivity.S_LOGTAG, "Init Screen size : " + dm.widthPixels + " " + dm.heightPixels);
	    	   
                 mInitialWidth = dm.widthPixels;
	    	     mInitialHeight = dm.heightPixels;

	        	 OnRendererInitialed();
	        }
	        else 
	        {
	            nativeResumeGLContext();
	        }
	    }
	    
	    public  void onSurfaceChanged(GL10 gl, int w, int h)
	    {
	    	Log.d("m3e", "m3eRenderer onSurfaceChanged");
	    		int docked_height = 0;
				float pkFieldHeight = mActivity.getResources().getDimension(mActivity.getResources().getIdentifier("pk_field_height", "dimen", "com.tencent.npGameStudio.general.gold"));
				//-----检测ranking_linear是否有显示，设置docked_height=pk_field_height的高度
				View view = mActivity.findViewById(mActivity.getResources().getIdentifier("ranking_linear", "id", "com.tencent.npGameStudio.general.gold"));
				if(view != null && view.getVisibility() == View.VISIBLE){
					docked_height = (int) pkFieldHeight;
				}
		        // Same docked-panel subtraction as in PostNativeInit, but applied to the size GL
		        // reports rather than to the stored initial size.
		        nativeResize(w, h - docked_height);
	    }
	    
	    public void onDrawFrame(GL10 gl)
	    {
	    	// Native state exists only after nativeInit, so frames before that draw nothing.
	    	if(IsInitialed())
	        nativeRender();
	    }
	    public void  handleSetInputText(String text,int nLen)
	    {
	    	nativeSetInputText(text,nLen);
	    }
	    public void handleOnTouchDown(int pID,int x,int y)
	    {
	    	int currX =x;
	    	int currY =y; 	
	    	// Before init, raw coordinates pass through; after, they map from the current display
	    	// to the initial size in integer math, multiplying first, e.g. initial width 1080,
	    	// display width 720, x 360 gives 540.
	    	if (IsInitialed())
	    	{
	    		currX = mInitialWidth * x/ getDisplayWidth();
	    		currY = mInitialHeight * y/ getDisplayHeight();
	    	}
	    	// Touch type 0 marks a press.
	    	nativeOnTouch(0, pID, currX, currY);
	    }
	    public void handleOnTouchUp(int pID,int x,int y)
	    {
	    	int currX =x;
	    	int currY =y; 	
	    	if (IsInitialed())
	    	{
	    		currX = mInitialWidth * x/ getDisplayWidth();
	    		currY = mInitialHeight * y/ getDisplayHeight();
	    	}
	    	
	    	// Touch type 2 marks a release.
	    	nativeOnTouch(2, pID, currX, currY);
	    }
	    public void handleOnTouchMove(int[] pIDs,int[] pXs,int[] pYs)
	    {
	    	// The three arrays are parallel and indexed up to pIDs.length, so pXs and pYs must be
	    	// at least that long.
	    	int  length=pIDs.length;
	    	for (int i = 0; i < length; i++)
	    	{
	    	    int currX =pXs[i];
		    	int currY =pYs[i]; 	

		    	if (IsInitialed())
		    	{
		    		currX = pXs[i]*mInitialWidth/ getDisplayWidth();
		    		currY = pYs[i]*mInitialHeight/ getDisplayHeight();
		    	}
	    		
	    		// Touch type 1 marks a move, sent once per pointer.
	    		nativeOnTouch(1, pIDs[i], currX, currY);
	    	}
	    }
	    public void handleOnTouchCancel(int[] pIDs,int[] pXs,int[] pYs)
	    {
	    	int  length=pIDs.length;
	    	for (int i = 0; i < length; i++)
	    	{
	    		
	    	    int currX =pXs[i];
		    	int currY =pYs[i]; 	

		    	if (IsInitialed())
		    	{
		    		currX = pXs[i]*mInitialWidth/ getDisplayWidth();
		    		currY = pYs[i]*mInitialHeight/ getDisplayHeight();
		    	}
	    		
	    		// A cancel is sent with type 2, the same as a release.
	    		nativeOnTouch(2, pIDs[i], currX, currY);
	    	}


	    }
	    public void  handleOnKeyDown(int nKey)
	    {
	    	nativeOnKeyDown(nKey);
	    }
	    public void handleOnPause()
	    {
	    	Log.d("m3e", "m3eRenderer onPause");
	    	nativeOnPause();
	    }
	    
	    public void handleOnResume()
	    {
	    	Log.d("m3e", "m3eRenderer onResume");
	    	nativeOnResume();
	    }

	    public void handleOnUiThreadInitialed()
	    {
	    	Log.d("m3e", "handleOnUiThreadInitialed().");
	    	OnUiThreadInitialed();
	    }
	
	/**
	 * Size of the current default display, which may differ from the stored initial size after
	 * rotation.
	 */
	public  int getDisplayWidth(){

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
	}
	public  int getDisplayHeight(){
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }
	
}
