/*
 * Plays background music through a single MediaPlayer and sound effects through a SoundPool, with
 * every sound addressed by a number whose attribute flags pick the path. The calls must run in
 * order: createInstance, then setAttributes (which sizes every per-sound array), then
 * initResource, then load for each effect before it is played; releaseResource frees both players.
 * Sound data comes from the external files folder, a raw resource or an aResourceManager asset,
 * depending on aSettings flags. Looping sounds are flagged as playing so that resume can restart
 * them after pause.
 */
package com.drateno.library.basic;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;

/**
 *	Manages BGM playback and sound effects
 *
 */
public class aSound 
{
	// Sound attribute flags
	public static final int IS_BGM = 0x0001;
	public static final int IS_SE  = 0x0002;
	public static final int IS_LOOP =0x0004;
	
	/**
	 * Negative codes are passed to stop in place of a sound index; STOP_ALL goes through both the
	 * music branch and the effect branch.
	 */
	public static final int STOP_BGM = -1;
	public static final int STOP_SE = -2;
	public static final int STOP_ALL = -4;
		
	/**
	 * These per-sound arrays all have length mN and are indexed by sound number.
	 */
	int[]  mAttributes;
	int[]  mResourceID;
	int mN;
	int[]  mSESoundID;
	/**
	 * A stream ID of 0 means no stream has started, so every stop or setVolume call checks for it
	 * first.
	 */
	int[]  mSEStreamID;
	boolean[]  mPlayingFlag;
	boolean[]  mSELoadedFlag;
	
	/**
	 * Volumes are percentages, and the gain is master times per-sound over 10000; for example, 80
	 * and 50 give 0.4.
	 */
	int mSEMasterVolume = 100, mBGMMasterVolume = 100;
	int    mBGMVolume; 
	int[]  mSEVolume; 

	boolean mMuteBGM;
	boolean mMuteSE;
	
	MediaPlayer mMediaPlayer;
	SoundPool mSoundPool;
	
	/*  Singleton       */

	static aSound sInstance;
	
	static public void createInstance()
	{
		sInstance = new aSound();
	}
	static public aSound getInstance()	{ return sInstance;	}

	aSound()
    {
		mBGMVolume = 100;
    }

	/**
	 * Resource IDs are looked up by the names snd000, snd001 and so on. When DOWNLOADER_SOUND is
	 * set, these IDs stay 0. Every volume starts at 100.
	 */
	public void setAttributes(int[] attributes, int num)
    {
		mN = num;
		mAttributes = attributes;
		mSESoundID = new int[num];
		mSEStreamID = new int[num];
		
		mPlayingFlag = new boolean[num];
		mSELoadedFlag = new boolean[num];
		mSEVolume = new int[num];
		mResourceID = new int[num];
		
		for(int i=0;i<num;i++)
		{
			if(!aSettings.getInstance().DOWNLOADER_SOUND) {
				mResourceID[i] = aResourceManager._rm.getRaw(aString.format("snd%03d", i));
			}
			mSEVolume[i] = 100;
		}
    }

	// One sound's attribute flags (IS_BGM, IS_SE, IS_LOOP), as setAttributes sets them for all.
	public void setAttribute(int index, int attribute)
	{
		mAttributes[index] = attribute;
	}
    
	public void initResource()
    {
		// The pool allows up to mN streams at once, so this must run after setAttributes; before
		// that, mN is 0.
		mSoundPool = new SoundPool(mN, AudioManager.STREAM_MUSIC, 0);
    }
    
	public void releaseResource()
    {
		if(mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if(mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
    }
    
	public void stop(int index)
    {
		// Any music index stops whatever music is playing, not just that sound, because there is
		// only one MediaPlayer.
		if(index == STOP_BGM || index == STOP_ALL || (index >= 0 && (mAttributes[index] & IS_BGM) != 0))
		{
			if(mMediaPlayer != null)
			{
				mMediaPlayer.stop();
				mMediaPlayer.release();
			mMediaPlayer = null;
			}
			for(int i=0;i<mN;i++)
			{
				if((mAttributes[i] & IS_BGM) != 0)
					mPlayingFlag[i] = false;
			}
		}
		// STOP_SE and STOP_ALL stop every started effect. A non-negative index stops only that
		// effect, and STOP_BGM skips both effect branches.
		if(index == STOP_SE || index == STOP_ALL)
		{
			for(int i=0;i<mN;i++)
			{
				if((mAttributes[i] & IS_SE) != 0 && mSELoadedFlag[i] && mSEStreamID[i] != 0)
				{
					mSoundPool.stop(mSEStreamID[i]);
					mPlayingFlag[i] = false;
				}
			}
		}
		else if(index >= 0 && (mAttributes[index] & IS_SE) != 0 && mSELoadedFlag[index] && mSEStreamID[index] != 0)
		{
			mSoundPool.stop(mSEStreamID[index]);
			mPlayingFlag[index] = false;
		}
    }
    
	public boolean isPlaying(int idx)
    {
		return mPlayingFlag[idx];
    }

	/**
	 * The new gain is applied again to every started effect, not only to idx.
	 */
	public void setSEVolume(int idx, int vol)
    {
		mSEVolume[idx] = vol;
		for(int i=0;i<mN;i++)
		{
			if((mAttributes[i] & IS_SE) != 0 && mSELoadedFlag[i] && mSEStreamID[i] != 0)
			{
				mSoundPool.setVolume(mSEStreamID[i], mSEMasterVolume*mSEVolume[i]/10000.0f, mSEMasterVolume*mSEVolume[i]/10000.0f);
			}
		}
    }
    
	public int getSEVolume(int idx)
    {
		return mSEVolume[idx];
    }
    
    public void setSEMasterVolume(int vol)
    {
    	mSEMasterVolume = vol;
		for(int i=0;i<mN;i++)
		{
			if((mAttributes[i] & IS_SE) != 0 && mSELoadedFlag[i] && mSEStreamID[i] != 0)
			{
				mSoundPool.setVolume(mSEStreamID[i], mSEMasterVolume*mSEVolume[i]/10000.0f, mSEMasterVolume*mSEVolume[i]/10000.0f);
			}
		}    
    }
    
    public int getSEMasterVolume()
    {
    	return mSEMasterVolume;
    }
    
	public void setBGMVolume(int vol)
    {
		mBGMVolume = vol;
		// Only a player that is playing gets the new gain now; otherwise the gain is applied at
		// the next play.
		if(mMediaPlayer != null && mMediaPlayer.isPlaying())
			mMediaPlayer.setVolume(mBGMMasterVolume*mBGMVolume/10000.0f, mBGMMasterVolume*mBGMVolume/10000.0f);
    }
    
	public int getBGMVolume() {	return mBGMVolume;    }

	public void setBGMMasterVolume(int vol) 
	{
		mBGMMasterVolume = vol;
	  	if(mMediaPlayer != null && mMediaPlayer.isPlaying())
			mMediaPlayer.setVolume(mBGMMasterVolume*mBGMVolume/10000.0f, mBGMMasterVolume*mBGMVolume/10000.0f);
    }
    
	public int getBGMMasterVolume()
    {
    	return mBGMMasterVolume;
    }
    
	public void muteBGM(boolean mute)
    {
		mMuteBGM = mute;
		// The player is stopped but not released. Unmuting does not restart the music, and play
		// skips music while it is muted.
		if(mute && mMediaPlayer != null)
			mMediaPlayer.stop();
    }
    
	public void muteSE(boolean mute)
    {
		mMuteSE = mute;
		if(mute)
		{
			for(int i=0;i<mN;i++)
			{
				if((mAttributes[i] & IS_SE) != 0 && mSELoadedFlag[i] && mSEStreamID[i] != 0)
				{
					mSoundPool.stop(mSEStreamID[i]);
				}
			}
		}
    }
    
	public boolean isMuteSE() { return mMuteSE; }
    
	public boolean isMuteBGM() { return mMuteBGM; }

	public boolean isLoaded(int resid)
    {
		return mSELoadedFlag[resid];
    }
    
	/**
	 * Sounds are stopped rather than paused, and mPlayingFlag is left unchanged, so resume
	 * restarts looping sounds from the beginning.
	 */
	public void pause()
    {
		if(mMediaPlayer != null)
			mMediaPlayer.stop();
		for(int i=0;i<mN;i++)
		{
			if((mAttributes[i] & IS_SE) != 0 && mSELoadedFlag[i] && mSEStreamID[i] != 0)
			{
				mSoundPool.stop(mSEStreamID[i]);
			}
		}
    }
    
	public void resume()
    {
		for(int i=0;i<mN;i++)
		{
			if(mPlayingFlag[i])
			{
				// Passing stream=true keeps the stored volume instead of resetting it to 100.
				play(i, null, true);
			}
		}
    }
    
	public void release()
    {
    	
    }
	
	/**
	 * Only effects are loaded, and only once each. A sound ID of 0 leaves the sound unloaded, and
	 * any exception is swallowed, which has the same result.
	 */
	public void load(int resid)
	{
		try {
			if((mAttributes[resid] & IS_SE) != 0 && !mSELoadedFlag[resid])
			{
				if(aSettings.getInstance().DOWNLOADER2_ENABLE && mResourceID[resid] == -1)
				{
			        String filepath = aGlobal.getInstance().getContext()
			        		.getExternalFilesDir(null)
			        		.getAbsolutePath() + File.separator
							+ aString.format("snd%03d.ogg", resid);
					File file = new File(filepath);
					mSESoundID[resid] = mSoundPool.load(file.getAbsolutePath(), 1);
				}
				else if(!aSettings.getInstance().DOWNLOADER_SOUND)
				{
					mSESoundID[resid] = mSoundPool.load(aGlobal._global._context, mResourceID[resid], 1);
				}
				else
				{
					AssetFileDescriptor afd = aResourceManager.getInstance().load(aString.format("snd%03d.ogg", resid));
					// If there is no asset, the method returns and the sound stays unloaded.
					if(afd == null) return;
					mSESoundID[resid] = mSoundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
					afd.close();
				}
				if(mSESoundID[resid] != 0)
					mSELoadedFlag[resid] = true;
			}
		}catch(Exception e){
			
		}
	}
    
	public void unload(int resid)
    {
		if((mAttributes[resid] & IS_SE) != 0 && mSELoadedFlag[resid] && mSoundPool != null)
		{
			mSoundPool.unload(mSESoundID[resid]);
		}
		// The loaded flag and the stream ID are cleared even when the sound is not an effect.
		mSELoadedFlag[resid] = false;
		mSEStreamID[resid] = 0;
    }
						
	public void play(int resid)
    {
		play(resid, null, false);
    }
    
	public void play(int resid, aPlayOption op)
    {
		play(resid, op, false);
    }
	
	void play(int resid, aPlayOption op, boolean stream)
    {
		try {
		if((mAttributes[resid] & IS_BGM) != 0 && !mMuteBGM)
		{
			// The old music is stopped and released before the new player is built.
			stop(STOP_BGM);
			if(!stream) {
				if(op == null)
					mBGMVolume = 100;
				else
					mBGMVolume = op.getVolume();
			}
			
			if(aSettings.getInstance().DOWNLOADER2_ENABLE && mResourceID[resid] == -1)
			{
	            String filepath = aGlobal.getInstance().getContext()
	            		.getExternalFilesDir(null)
	            		.getAbsolutePath() + File.separator
				+ aString.format("snd%03d.ogg", resid);
				File file = new File(filepath);
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(file.getAbsolutePath());
				mMediaPlayer.prepare();
			}
			else if(!aSettings.getInstance().DOWNLOADER_SOUND)
			{
				mMediaPlayer = MediaPlayer.create(aGlobal._global._context, mResourceID[resid]);
			}
			else
			{
				AssetFileDescriptor afd = aResourceManager.getInstance().load(aString.format("snd%03d.ogg", resid));
				if(afd == null) return;
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mMediaPlayer.prepare();
			}
			
			mMediaPlayer.setLooping((mAttributes[resid] & IS_LOOP) != 0);
			mMediaPlayer.setVolume(mBGMMasterVolume*mBGMVolume/10000.0f, mBGMMasterVolume*mBGMVolume/10000.0f);
			// While the app is inactive, the player is prepared but not started. Looping music is
			// still flagged, so resume can start it later.
			if(aApplicationBase.getInstance().isActive())
				mMediaPlayer.start();
		}
		else if(((mAttributes[resid] & IS_SE) != 0) && !mMuteSE)
		{
			if(!mSELoadedFlag[resid]) return;
					
			// Playing the same effect again stops its earlier stream.
			if(mSEStreamID[resid] != 0)
				mSoundPool.stop(mSEStreamID[resid]);
			
			if(!stream) {
				if(op == null)
					mSEVolume[resid] = 100;
				else
					mSEVolume[resid] = op.getVolume();
			}
			
			// In SoundPool, a loop count of -1 repeats forever and 0 plays once. While the app is
			// inactive, no stream starts and the stream ID is not updated.
			if(aApplicationBase.getInstance().isActive())
				mSEStreamID[resid] = mSoundPool.play(mSESoundID[resid], mSEMasterVolume*mSEVolume[resid]/10000.0f, mSEMasterVolume*mSEVolume[resid]/10000.0f, 1, ((mAttributes[resid] & IS_LOOP)!=0) ? -1:0, 1.0f);
		}
		
		// Only looping sounds are marked as playing, so one-shot effects never show as playing.
		if((mAttributes[resid] & IS_LOOP) != 0)
			mPlayingFlag[resid] = true;
	}catch(Exception e){
		
	}
    }
}
