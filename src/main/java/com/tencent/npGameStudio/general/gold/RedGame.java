/*
 * Runs a native game inside an activity and wraps it with audio, match setup, a countdown and exit
 * handling. The FMOD audio device starts in onCreate or onStart and stops in onStop, and the
 * mIsFMODStart flag keeps it from starting twice. Launch settings come from intent extras. These
 * decide whether mGamePkData loads players and shows a ranking panel (online), or the ranking
 * views are hidden (offline or arena). When the loading view reports finished, a countdown begins;
 * when it runs out, a game-over overlay animates and finishGame runs 1.5 s later. setScore keeps
 * only the highest score, and finishGame either hands scores to mGamePkData or returns that best
 * score as the activity result.
 */
package com.tencent.npGameStudio.general.gold;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.npnetwork.NPLocationService;
import com.npnetwork.NPLoginInterface;
import com.npnetwork.NPSystemInfo;
import com.tencent.game.helper.LoadingView;
import com.tencent.game.helper.m3eActivity;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;
import com.zennoren.apolloplatform.lib.ApolloPlatformAPI;

import java.util.List;

import org.fmod.FMODAudioDevice;

public class RedGame extends m3eActivity {
	/**
	 * Key under which finishGame stores mScore in the result intent for offline play and for
	 * devices where bIsSupport is false.
	 */
	public final static String EXTRA_SCORE = "score";
	
	/**
	 * Static, so every instance shares it; onCreate sets it from the "gameId" extra, which
	 * defaults to 6.
	 */
	private static int gameId;
	private static int platform = EPlatform.ePlatform_None.val();

	private int loginType;
	private int policyType;
	private long innerId;
	private ApolloPlatformAPI.GamePkData mGamePkData;
	/**
	 * Starts false. onCreate sets it true when free memory meets the limit, and the yes button of
	 * the low-memory dialog sets it true; passMemoryCheck reads it.
	 */
	private boolean hasPassMemoryCheck;
	private ImageView logoView;
	private int miniGameId;

	/**
	 * Bytes from the "routeInfo" extra, handed to mGamePkData with every online score update and
	 * with the final submit.
	 */
	private byte[] mRouteData;
	/**
	 * When true, no player list is loaded into mGamePkData, scores stay local, and finishGame
	 * returns the score as the activity result.
	 */
	private boolean mIsLocalOffline;
	private boolean mIsArena;
	/**
	 * Best score seen so far; setScore only ever raises it, and it starts at 0.
	 */
	private int mScore;
	private GameCountDownView countDownView;

	private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();
	/**
	 * Both onCreate and onStart start the audio device, so this flag lets only the first of them
	 * do it; onStop clears it so the next onStart starts the device again.
	 */
	private boolean mIsFMODStart = false;

	static {
		// Loaded once when the class is initialised, before any native method here can run.
		System.loadLibrary("fmodex");
		System.loadLibrary("vfs");
		System.loadLibrary("fmodevent");
		System.loadLibrary("tersafe");
		System.loadLibrary("NativeRQD");
		System.loadLibrary("GameApp");
	}
	
	/**
	 * Returns numActivities of the most recent running task. It returns 0 when there is no
	 * ActivityManager or the task list is null.
	 */
	public int getActivityNum(){
		int count = 0;
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
					.getRunningTasks(1);
			if (runningTaskInfos != null) {
				count = runningTaskInfos.get(0).numActivities;
			}
		}
		return count;
	}

	@Override
	public void onStart() {
		Log.d("RedGame","RedGame onStart~~~");
		super.onStart();
		// Right after onCreate the device is already running, so the first onStart skips it.
		if( !mIsFMODStart )
        {
			mFMODAudioDevice.start();
			mIsFMODStart = true;	
        }
	}
	@Override
	public void onRestart() {
		Log.d("RedGame","RedGame onRestart~~~");
		super.onRestart();
	}

	@Override
	public void onResume()
	{
		Log.d("RedGame","RedGame onResume~~~");
		super.onResume();
	}
	@Override
	public void onPause() {	
		Log.d("RedGame","RedGame onPause~~~");
		super.onPause();
	}

	@Override
	public void onStop() {	
		Log.d("RedGame","RedGame onStop~~~");
		super.onStop();
		// Clearing the flag after stopping lets onStart restart audio when the activity comes
		// back.
		mFMODAudioDevice.stop();
		mIsFMODStart = false;
		nativeStop();
	}

	@Override
	public void onDestroy() {
		Log.d("RedGame","RedGame onDestroy~~~");
     	super.onDestroy();
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {	
    	NPSystemInfo.Init(thisActivity);
    
    	if( !mIsFMODStart )
        {
        	mFMODAudioDevice.start();
        	mIsFMODStart = true;	
        }
    	
        super.onCreate(savedInstanceState); 
        // Kept hidden until the countdown runs out.
        findViewById(R.id.gameover_view).setVisibility(View.GONE);

       // When bIsSupport is false, only a non-cancelable dialog is shown and its button calls
       // finishGame. No other setup runs, so mGamePkData stays null.
       if( !bIsSupport )
        {
        	try
			{
				AlertDialog.Builder adb=new AlertDialog.Builder(thisActivity);
				adb.setCancelable(false);
				adb.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finishGame();
					}
	        	});
	            	
				adb.setMessage(R.string.can_not_run);
				adb.show();
			}
			catch(Exception e)
			{
				Log.d("RedGame","AlertDialog Show Failed");
			}
        }
       else
	   {        	
       	
    		Intent intent = this.getIntent();
    		mGamePkData = new ApolloPlatformAPI.GamePkData(thisActivity);
    		
    		if (intent != null) {
    			intent.getStringExtra("mwOpenId");
    			intent.getStringExtra("stTickets");
    			intent.getStringExtra("loginId");
    			innerId = intent.getLongExtra("innerId", 0L);
    			policyType = intent.getIntExtra("policyType", 0);
    			loginType = intent.getIntExtra("loginType", 0);
    			// Defaults apply when an extra is absent: gameId 6, miniGameId 3.
    			gameId = intent.getIntExtra("gameId", 6);
    			miniGameId = intent.getIntExtra("miniGameId", 3);
    			mIsLocalOffline  = intent.getBooleanExtra("isoffline", false);
    			mIsArena  = intent.getBooleanExtra("isArena", false);
				// Offline play skips loading the "players" list.
				if (!mIsLocalOffline) {
					mGamePkData.initData(innerId, intent.getParcelableArrayListExtra("players"));
				}
				mRouteData = intent.getByteArrayExtra("routeInfo");
			}
			// Offline and arena games hide all three ranking views, and only arena builds a
			// ranking manager; online games bind the ranking panel into ranking_linear.
			if (mIsLocalOffline || mIsArena) {
				if (mIsArena) {
					mGamePkData.initRankingManager();
				}
				findViewById(R.id.ranking_emptylayout).setVisibility(View.GONE);
				findViewById(R.id.ranking_linear).setVisibility(View.GONE);
				findViewById(R.id.ranking_shadow).setVisibility(View.GONE);
			} else {
				mGamePkData.initUI(findViewById(R.id.ranking_linear), innerId, policyType);
			}
    		logoView = findViewById(R.id.logoScreen);
    		
    		// An empty click listener makes the logo view clickable, so it takes taps that would
    		// otherwise reach views under it until setInitEndFlag removes it.
    		logoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});	

			NPLoginInterface.Init(thisActivity);
			LoadingView.Init(thisActivity,mRootLayout);


			LoadingView.setOnLoadingStatusChangedListener(new LoadingView.OnLoadingStatusChangedListener()
			{
				@Override
				public void onLoadingStatusChanged(LoadingView.LoadingStatus newStatus)
				{
					// Only the finished status acts. The listener then unregisters itself, so the
					// countdown is set up once.
					if (newStatus == LoadingView.LoadingStatus.LoadingStatus_Finished) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								countDownView = findViewById(R.id.count_down_view);
								countDownView.setVisibility(View.VISIBLE);
								// Deadline is now plus the "countDownTime" extra in milliseconds,
								// which defaults to 10*60*1000 = 600000 ms, that is, 10 minutes.
								countDownView.setTime(System.currentTimeMillis()+ getIntent().getLongExtra("countDownTime", 10*60*1000), new GameCountDownView.OnCountDownLister() {
									@Override
									public void onCountDown(boolean isCalled) {
										// Only a callback with isCalled false shows the game-over
										// overlay and ends the game.
										if (!isCalled) {
											findViewById(R.id.gameover_view).setVisibility(View.VISIBLE);
											AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
											alphaAnimation.setDuration(200);
											alphaAnimation.setInterpolator(new DecelerateInterpolator());
											findViewById(R.id.gameover_view).startAnimation(alphaAnimation);
											// The icon grows from 0 to full size around its own
											// centre (0.5, 0.5) over 500 ms with overshoot, while
											// the overlay fades in over 200 ms.
											ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
											scaleAnimation.setDuration(500);
											scaleAnimation.setInterpolator(new OvershootInterpolator());
											findViewById(R.id.icon_shijiandao).startAnimation(scaleAnimation);
											
											// Gives the animation 1500 ms on screen before
											// finishGame runs.
											new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
												@Override
												public void run() {
													finishGame();
												}
											}, 1500);
											
										}
									}
								});
								
							}
						});
						LoadingView.setOnLoadingStatusChangedListener(null);
					}
				}
			});


			NPLocationService.Init(thisActivity);

			RedGameHelperInit(this);
						
			// Divided by 1024 twice, so 536870912 becomes 512, then compared with the
			// low_memory_warn resource integer.
			long mem = NPSystemInfo.getInstance().getAvailableMemory() / 1024 / 1024;
			
			int memoryLimit = getResources().getInteger(R.integer.low_memory_warn);
			
			
			// Below the limit, the check stays false until the user taps yes in the dialog.
			if( mem < memoryLimit ){
			
				showLowMemoryDialog();
				hasPassMemoryCheck = false;
			}else{
				
				hasPassMemoryCheck = true;
			}
			
			// Called only after every setup step above has run.
			NotifyUiThreadInitialed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.d("called");
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("called");
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows a quit prompt whose positive button calls finishGame, and returns true to
		// consume the key. Other keys, or a failure to show the prompt, fall through to false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            try
            {
				ApolloPlatformAPI.showApolloDialog(thisActivity,"", thisActivity.getString(R.string.quit_prompt), thisActivity.getString(R.string.yes), thisActivity.getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finishGame();			
					}	        	
				},null);
		        return true;
            }
            catch(Exception e)
            {
            	Log.d("RedGame","AlertDialog Show Failed");
            }
		}
		return false;
	}
    
    /**
     * Opens the location settings screen in a new task. If no activity handles that, it retries
     * with the general settings screen, and a second failure is ignored.
     */
    public void jumpToSetting(){
	   Intent        intent;

       intent = new Intent();
       intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       
       try {
           thisActivity.startActivity(intent);
       } catch (ActivityNotFoundException e) {
           intent.setAction(Settings.ACTION_SETTINGS);
           try {
        	   thisActivity.startActivity(intent);
           } catch (Exception ee) {
           }
       }
	}

    public void openWebView(String Url)
    {
    	
      String newUrl = Url;
   	  if (!Url.startsWith("http://") && !Url.startsWith("https://"))
    	  newUrl = "http://" + Url; 
      
      Uri          content_url = Uri.parse(newUrl);
      Intent        intent = new Intent(Intent.ACTION_VIEW, content_url);
  
      try
      {
     	 thisActivity.startActivity(intent);
      } catch (Exception ee)
      {

      }
    }
    
    /**
     * Native receiver for decoded pixels, keyed by the taskId passed to convertTexBuffer.
     */
    private native void ImageOnGainData(final byte[] data, final int width, final int height, final int taskId, final boolean nResult);

    /**
     * Removal is posted to the UI thread, so callers on any thread can use it.
     */
    public void setInitEndFlag(){
    	
    	
    	thisActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				logoView = findViewById(R.id.logoScreen);
				mRootLayout.removeView(logoView);
			}
		});

    }
    
    /**
     * The dialog cannot be cancelled, so the user must choose: yes marks the memory check passed
     * and no calls finishGame. An error while building or showing it is only printed.
     */
    public void showLowMemoryDialog(){
    	
        try
		{
			AlertDialog.Builder adb=new AlertDialog.Builder(thisActivity);

			adb.setCancelable(false);
			
			adb.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					hasPassMemoryCheck = true;
				}
        	});
			
			adb.setNegativeButton(R.string.no,new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					finishGame();
				}
        	});
			
			adb.setTitle(R.string.no_memory);
			
			adb.show();
			
		}catch(Exception e){

			e.printStackTrace();

		}
    }
    
    public void updateGameScore(int baseScore) {
		setScore(baseScore);
		// Online play forwards each raw score, with 0 as the second value and the route bytes.
		// Offline play only keeps the best score.
		if (!mIsLocalOffline) mGamePkData.updateGameScore(baseScore, 0, mRouteData);
	}

	/**
	 * Records the score locally only; nothing reaches mGamePkData here.
	 */
	public void submitGameScore(int baseScore) {
		setScore(baseScore);
	}
	
	/**
	 * Online games hand the score to mGamePkData and do not finish here. Offline games, and a
	 * device that cannot run the game (it set up no mGamePkData), return the best score as
	 * EXTRA_SCORE with RESULT_OK.
	 */
	public void finishGame(){
		if (bIsSupport && !mIsLocalOffline) {
			mGamePkData.submitScore(mRouteData);
		} else {
			// Posted to the UI thread so setResult and finish run there, whatever thread called
			// finishGame.
			thisActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.putExtra(EXTRA_SCORE, mScore);
					thisActivity.setResult(Activity.RESULT_OK, intent);
					thisActivity.finish();
				}
			});
		}
	}
        
    private native  void RedGameHelperInit(m3eActivity mActivity);
    
    /**
     * For scores 50, 30 and 80 in turn, mScore ends at 80. Because it starts at 0, negative scores
     * are never stored.
     */
    private void setScore(int score) {
		if (score > mScore) {
			mScore = score;
		}
	}
    
    public int getGameId(){
    	// Reads the extra again on each call, with default 2 when it is absent.
    	return getIntent().getIntExtra("miniGameId", 2);
    }
    
    public boolean passMemoryCheck(){
    	
    	return hasPassMemoryCheck;
    }
    
    private native int  GoPreUI();   
    
    public void showFontWarning(){
    	
    	// Posted to the UI thread; the only button ends the game through finishGame.
    	thisActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

		        try
				{
					AlertDialog.Builder adb=new AlertDialog.Builder(thisActivity);
					adb.setCancelable(false);
					adb.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							finishGame();
						}
		        	});
		            	
					adb.setMessage(R.string.no_font);
					adb.show();
				}
				catch(Exception e)
				{
					Log.d("RedGame","AlertDialog Show Failed");
				}
				
			}
		});

    }
    
    public void showSDCardNotEnoughWarning(){
    	
    	// Same flow as showFontWarning, but with the not_enough_SD message.
    	thisActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

		        try
				{
					AlertDialog.Builder adb=new AlertDialog.Builder(thisActivity);
					adb.setCancelable(false);
					adb.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							finishGame();
						}
		        	});
		            	
					adb.setMessage(R.string.not_enough_SD);
					adb.show();
				}
				catch(Exception e)
				{
					Log.d("RedGame","AlertDialog Show Failed");
				}
				
			}
		});

    }
    
    /**
     * Decodes the image bytes and passes RGBA pixels to native code under taskId. Null data or
     * size 0 returns without any callback. A decode failure reports back with null data and false.
     */
    public void convertTexBuffer(final byte[] data, final int size, final int taskId)
    {
    	if (data == null || size == 0 )
        {
            return;
        }

        try
        {
            thisActivity.runOnUiThread(new Runnable() {			
    			@Override
    			public void run() {	
    		        try {
    		            // Decodes only the first size bytes. decodeByteArray returns null for
    		            // bytes it cannot read, so getHeight then throws and the catch reports
    		            // failure.
    		            Bitmap bmp =BitmapFactory.decodeByteArray(data, 0, size);
    					int height = bmp.getHeight();
    					int width = bmp.getWidth();
    					int pixels[] = new int[width * height];
    					bmp.getPixels(pixels, 0, width, 0, 0, width, height);
    					
    					// Four bytes per pixel, so a 2×3 image gives 24 bytes.
    					final byte[] datas = new byte[width * height * 4];
    					int a,r,g,b;
    					// Each ARGB int becomes R, G, B, A bytes. For example, 0x80FF4020 gives
    					// 0xFF, 0x40, 0x20, 0x80; the sign from the shift is dropped by the byte
    					// cast.
    					for(int i = 0; i < width*height; i++)
    					{
    					   int pixel = pixels[i];
    					   b = (pixel & 0x000000FF);
    					   g = (0x0000FF00 & pixel) >> 8;
    					   r = (0x00FF0000 & pixel) >> 16;
    					   a = (0xFF000000 & pixel) >> 24;
    					
    					   datas[i*4]   = (byte) r;//R
    					   datas[i*4+1] = (byte) g;//G
    					   datas[i*4+2] = (byte) b;//B
    					   datas[i*4+3] = (byte) a;//A
    					}
    		            ImageOnGainData(datas,bmp.getWidth(), bmp.getHeight(), taskId, true);
    		        } catch (Exception e) {
    		            Log.d("m3e","Failed to convertTexBuffer1" + e);
    		            ImageOnGainData(null,0, 0, taskId,false);
    		        }
    			}
    		});
        } catch (Exception e) {
            Log.d("m3e","Failed to convertTexBuffer" + e);
        }   
    }
}
