/*
 * Wraps one SoundPool: sounds are loaded by path into sound ids, and each play yields a stream id
 * that is recorded under that path so pause, resume, volume and stop can act on every stream of a
 * sound. Two maps hold the state: path to sound id, filled by preloadSound, and path to a list of
 * stream ids, filled by playSound. Methods that take a sound id find the path by scanning the
 * first map, so a sound must be preloaded before it can be played or controlled by id. One eagerly
 * built instance is shared through getInstance.
 */
package com.tencent.game.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class m3eSoundHelper {  
	
	/**
	 * Built at class load, so the pool and maps exist before setContext is called.
	 */
	private static m3eSoundHelper instance = new m3eSoundHelper();  
	
	private SoundPool mSoundPool;   
	
	private Context mContext;

	private static final int SOUND_PRIORITY = 1;   
	private static final float SOUND_RATE = 1.0f;   
	/**
	 * Passed as the srcQuality argument of the SoundPool constructor.
	 */
	private static final int SOUND_QUALITY = 5;   
	private static final int INVALID_SOUND_ID = -1;
	private static final int INVALID_STREAM_ID = -1;

	/**
	 * Stream limit given to the SoundPool constructor.
	 */
	private static final int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 10;

	/**
	 * Static, so shared by every instance; initData sets both to 0.5 and each new play uses them.
	 */
	private static float  mLeftVolume;
	private static float  mRightVolume;
	
	/**
	 * Can hold -1 for a path whose load failed.
	 */
	private HashMap<String, Integer> mPathSoundIdMap;
    /**
     * Ids are removed only by stop, unload or reset, not when a one-shot stream ends, so a list
     * may still hold finished streams.
     */
    private HashMap<String, ArrayList<Integer>> mPathStreamIDsMap;
	
	SoundPool.OnLoadCompleteListener m_listener = new SoundPool.OnLoadCompleteListener(){
			public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {					
			}
			
		};
		
	/**
	 * Needed before loading any relative path, since asset access goes through this context.
	 */
	public void setContext(Context context){
		mContext = context; 
	}

	public static m3eSoundHelper getInstance(){ 
		return instance; 
	} 


	
	public m3eSoundHelper(){
		initData();
	}

	private void initData(){ 
		mPathStreamIDsMap = new HashMap<String, ArrayList<Integer> >();
		mPathSoundIdMap = new HashMap<String, Integer>(); 
		mSoundPool = new SoundPool( MAX_SIMULTANEOUS_STREAMS_DEFAULT, AudioManager.STREAM_MUSIC, SOUND_QUALITY); 
		 mLeftVolume=0.5f;
	  	 mRightVolume=0.5f;	     	
	}
		

	/**
	 * A leading slash means a filesystem path, anything else an asset path; any exception,
	 * including one from a missing context, yields -1.
	 */
	public int createSoundIdFromAsset(String path) {

	
		int nSoundId = INVALID_SOUND_ID;
		try {

				if (path.startsWith("/")) {
					nSoundId = mSoundPool.load(path, 0);
				} else {
					
					// try-with-resources closes the descriptor once load has taken it.
					try (AssetFileDescriptor afd = mContext.getAssets().openFd(path)) {
						nSoundId = mSoundPool.load(afd , 0);
					}
					
				}


		} catch (Exception e) {
			nSoundId = INVALID_SOUND_ID;
			Log.d("m3eSoundHelper", "error: " + e.getMessage().toString());
		}

		return nSoundId;
	}
	
    	 	
	/**
	 * The old pool is released and initData builds a new pool and maps and resets volumes to 0.5,
	 * so every sound and stream id held by callers is stale afterwards.
	 */
	public void reset() {
		mSoundPool.release();
		mPathStreamIDsMap.clear();
		mPathSoundIdMap.clear();
		initData();		
    }	 
	
    public float getSoundsVolume()
    {
    	// Left and right are always set together, so this returns the last value given to
    	// setSoundsVolume.
    	return (mLeftVolume+mRightVolume)/2;
    }
    public void pauseAllSounds()
    {
    	 	// autoPause acts on every active stream of the pool, tracked or not.
    	 	mSoundPool.autoPause();
    }
    
    
    public void pauseSound(int soundID)
    {  
    	String filePath = _findPathById(soundID);
        if (filePath != null) {
            ArrayList<Integer> streamIdList = mPathStreamIDsMap.get(filePath);
            
            if (streamIdList != null) {
            	Iterator<Integer> iter = streamIdList.iterator(); 
            	while (iter.hasNext()) {  
            		int streamId = iter.next();
            		mSoundPool.pause(streamId);
                }  
            }
        }
    	

    }
    //bool loop  false/true=no/yes
    public int playSound(int soundID,boolean bLoop)
    {
    	Integer soundIdObj=null;
    	String fileName =null;
    	
    	// Scans every entry; if several paths hold this id the last one visited wins, and an
    	// unknown id plays nothing and returns -1.
    	Iterator iter =mPathSoundIdMap.entrySet().iterator();
    	while (iter.hasNext()) {  
    	    Map.Entry entry = (Map.Entry) iter.next();  
    	    Integer value =(Integer) entry.getValue();
    	
    	    if(value.equals(soundID))
    	    {
    	    	soundIdObj=soundID;
    	    	fileName=(String)entry.getKey();   	    	
    	    }
    	}  
    	
    	int streamID=INVALID_STREAM_ID;
    	
    	if ( soundIdObj == null) 
			{

			} 
			else 
			{
				// A loop count of -1 repeats until stopped, 0 plays once.
				streamID = mSoundPool.play(soundID, mLeftVolume, mRightVolume, SOUND_PRIORITY, bLoop ? -1 : 0, SOUND_RATE);
				// Removes the new stream id from any path's list before adding it, so it ends up
				// listed once, under this path.
				_removeStreamId(streamID);
				ArrayList<Integer> streamIds = mPathStreamIDsMap.get(fileName);
				if (streamIds == null) {
					streamIds = new ArrayList<Integer>();
					mPathStreamIDsMap.put(fileName, streamIds);
				}

				streamIds.add(streamID);
			}
    	return streamID;
    }
    
    
	/**
	 * Looks the path up directly; unlike the id overload it does not purge the stream id from
	 * other lists.
	 */
	public int playSound(String filePath, boolean loop) {
		int streamID = INVALID_STREAM_ID;

		Integer soundIdObj = mPathSoundIdMap.get(filePath);
		if (soundIdObj == null) {

		} else {
			streamID = mSoundPool.play(soundIdObj, mLeftVolume, mRightVolume, SOUND_PRIORITY, loop ? -1 : 0, SOUND_RATE);
			ArrayList<Integer> streamIds = mPathStreamIDsMap.get(filePath);
			if (streamIds == null) {
				streamIds = new ArrayList<Integer>();
				mPathStreamIDsMap.put(filePath, streamIds);
			}

			streamIds.add(streamID);
		}

		return streamID;
	}
	
	public int preloadSound(String filePath)
	{
		// Results are cached per path, failures included, so a path that loaded as -1 keeps
		// returning -1 without another load.
		Integer ret = mPathSoundIdMap.get(filePath);
		if (ret == null)
		{			
			ret = createSoundIdFromAsset(filePath);
			mPathSoundIdMap.put(filePath,ret);
		}
		return ret;
	}
	
	
	
	public void resumeAllSounds()
    {
    	mSoundPool.autoResume();
    }
	
	
	public void resumeSound(int soundId)
	{
	
		String filePath = _findPathById(soundId);
		if (filePath != null) {
			ArrayList<Integer> streamIds = mPathStreamIDsMap.get(filePath);

			if (streamIds != null) {
				Iterator<Integer> iter = streamIds.iterator();
				int streamId;
				while (iter.hasNext()) {
					streamId = iter.next().intValue();
					mSoundPool.resume(streamId);
				}
			}
		}
	}
	
	
	/**
	 * Clamps to 0..1 (e.g. 1.4 becomes 1.0) and sets both channels on this sound's recorded
	 * streams only; the shared volume used by later plays is unchanged.
	 */
	public void setSoundVolume(int soundId, float volume) {
		String filePath = _findPathById(soundId);
		if (filePath != null) {
			if (volume < 0.0f) {
				volume = 0.0f;
			}

			if (volume > 1.0f) {
				volume = 1.0f;
			}
			
			ArrayList<Integer> streamIds = mPathStreamIDsMap.get(filePath);

			if (streamIds != null) {
				Iterator<Integer> iter = streamIds.iterator();
				int streamId;
				while (iter.hasNext()) {  
					streamId = iter.next().intValue();
					mSoundPool.setVolume(streamId, volume, volume);
				}
			}

		}
	}
	/**
	 * Clamps, stores the value as the shared volume for future plays, and applies it to every
	 * recorded stream.
	 */
	public void setSoundsVolume(float volume) {
		
		 if(volume<0.0f){
			    volume=0.0f;
		     }
		 
		if(volume>1.0f){
			volume=1.0f;
		}
		
		mRightVolume=volume;
		mLeftVolume=volume;	
		
		if(!mPathStreamIDsMap.isEmpty()){
			for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {  
				for (Iterator<Integer> iterator = entry.getValue().iterator(); iterator.hasNext();) {					
					int streamId=iterator.next();
					mSoundPool.setVolume(streamId,mLeftVolume,mRightVolume);
				}
			}
			
		}
		
	}
	
	
	
	 public void stopAllSounds()
    {
		 if(!mPathStreamIDsMap.isEmpty()){
				for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {  
					for (Iterator<Integer> iterator = entry.getValue().iterator(); iterator.hasNext();) {					
						int streamId=iterator.next();
						mSoundPool.stop(streamId);
					}
				}
				// Only stream records are cleared; sound ids stay loaded, so sounds can be played
				// again without preloading.
				mPathStreamIDsMap.clear();
				
			}
    }
	
	
	public void stopSound(int soundId) {
		String filePath = _findPathById(soundId);
		if (filePath != null) {
			ArrayList<Integer> streamIds = mPathStreamIDsMap.get(filePath);
			if (streamIds != null) {
				Iterator<Integer> iter = streamIds.iterator();
				int streamId;
				while (iter.hasNext()) {  
					streamId = iter.next().intValue();
					mSoundPool.stop(streamId);
					// Removing while iterating empties the path's list as its streams are stopped.
					iter.remove();
				}
			}
		}
	}
	
	
	/**
	 * Stops and forgets the path's streams, then unloads its sound id; the int unboxing needs the
	 * path to be present in mPathSoundIdMap.
	 */
	public void unloadSound(String fileName) {
		ArrayList<Integer> streamIds = mPathStreamIDsMap.get(fileName);
		if (streamIds != null) {

			for (Iterator<Integer> iterator = streamIds.iterator(); iterator.hasNext();) {
				int streamId = iterator.next();
				mSoundPool.stop(streamId);
			}

		}

		mPathStreamIDsMap.remove(fileName);

		int soundId = mPathSoundIdMap.get(fileName);
		mSoundPool.unload(soundId);
		mPathSoundIdMap.remove(fileName);
	}
	
	/**
	 * Checks every list and removes every match.
	 */
	private  void _removeStreamId(int streamId) {		
	
		for (Map.Entry<String, ArrayList<Integer>> entry : mPathStreamIDsMap.entrySet()) {  
			for (Iterator<Integer> iterator = entry.getValue().iterator(); iterator.hasNext();) {					
					if(iterator.next().intValue()==streamId){
                       	iterator.remove();
					}
			}
		}
	}
	
	/**
	 * Returns the first matching path in HashMap iteration order, or null when no path holds this
	 * id.
	 */
	private String _findPathById(int soundId) {
		Iterator iter =mPathSoundIdMap.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			if(((Integer)entry.getValue()).intValue() == soundId )
				return (String)entry.getKey();

		}
		return null;
	}

	
}
