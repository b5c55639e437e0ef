/*
 * Plays one looping music track through a MediaPlayer and 27 short effects through a SoundPool,
 * with muauStatus gating their use. loadMAData builds both players and maps each SoundSta.AU_ key
 * to its sound ID only while the status is DIS, then sets LOAD; disMAData tears them down only
 * while LOAD and sets DIS, so repeated calls of either do nothing. The start and stop methods do
 * nothing until a load has run. The static sp points at the most recently constructed instance.
 */
package com.welviRo.commonTool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welviRo.wzlr.MainActivity;
import com.guo.zhan.R;

import java.util.HashMap;

public class SoundPlayer {
	
	public static SoundPlayer sp=new SoundPlayer();
	
	/**
	 * DIS means neither player exists and LOAD means both do; each play, stop, load and release
	 * method checks it first.
	 */
	private int muauStatus=SoundSta.DIS;
	
	MediaPlayer musicPlayer;
	SoundPool soundPool;
	/**
	 * Maps each SoundSta.AU_ key to the sound ID that SoundPool.load returned for it.
	 */
	HashMap<Integer, Integer> aupm;
	// Stream ID of each key's latest play, which pause() takes.
	HashMap<Integer, Integer> aups=new HashMap<Integer, Integer>();
	
	public SoundPlayer() {
		SoundPlayer.sp=this;
	}
	
	public void aupStart(int key) {
		if(muauStatus==SoundSta.LOAD && soundPool!=null) {
			AudioManager am = (AudioManager) MainActivity.mainAct.getSystemService(Context.AUDIO_SERVICE);
			float  nowVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Effects follow the current music volume: a volume of 6 out of a maximum of 15 gives
			// 0.4 for both left and right.
			float volumeRatio = nowVolume/maxVolume;
			// key must be one of the SoundSta.AU_ keys. Any other key gives null, and unboxing it
			// throws. Priority 1, no loop, normal rate.
			aups.put(key, soundPool.play(aupm.get(key),volumeRatio, volumeRatio, 1, 0, 1));
		}
	}
	
	public void aupStop(int key) {
		if(muauStatus==SoundSta.LOAD && soundPool!=null && aups.get(key)!=null) {
			// Only the latest stream of this key is paused; earlier overlapping plays of the same
			// key keep going.
			soundPool.pause(aups.get(key));
		}
	}
	
	public void aupStopAll() {
		if(muauStatus==SoundSta.LOAD) {
			// aupm holds sound IDs, not the stream IDs stop() takes, so every playing stream is
			// paused instead.
			soundPool.autoPause();
		}
	}
	
	/**
	 * Stops playback and releases the players before the references are dropped. Setting DIS
	 * lets loadMAData build everything again.
	 */
	public void disMAData() {
		if(muauStatus==SoundSta.LOAD) {
			mupStop();
			aupStopAll();
			// Playback is halted first, then each player releases its native resources; clearing
			// the maps drops sound and stream IDs that would not match a new pool.
			musicPlayer.release();
			soundPool.release();
			musicPlayer=null;
			soundPool=null;
			aups.clear();
			aupm.clear();
			aupm=null;
			muauStatus=SoundSta.DIS;
		}
	}
	
	public void loadMAData() {
		if(muauStatus==SoundSta.DIS) {
			// The music resource is read from R.drawable and loops until mupStop pauses it.
			musicPlayer=MediaPlayer.create(MainActivity.mainAct, R.drawable.mu0);
			musicPlayer.setLooping(true);
			// At most 6 effect streams play at once. Each load returns its ID at once while
			// decoding goes on, so an aupStart just after this may play nothing.
			soundPool = new SoundPool(6,AudioManager.STREAM_MUSIC,10);
			aupm=new HashMap<Integer, Integer>();
			aupm.put(SoundSta.AU_0,soundPool.load(MainActivity.mainAct, R.drawable.au0, 1));
			aupm.put(SoundSta.AU_1,soundPool.load(MainActivity.mainAct, R.drawable.au1, 1));
			aupm.put(SoundSta.AU_2,soundPool.load(MainActivity.mainAct, R.drawable.au2, 1));
			aupm.put(SoundSta.AU_3,soundPool.load(MainActivity.mainAct, R.drawable.au3, 1));
			aupm.put(SoundSta.AU_4,soundPool.load(MainActivity.mainAct, R.drawable.au4, 1));
			aupm.put(SoundSta.AU_5,soundPool.load(MainActivity.mainAct, R.drawable.au5, 1));
			aupm.put(SoundSta.AU_6,soundPool.load(MainActivity.mainAct, R.drawable.au6, 1));
			aupm.put(SoundSta.AU_7,soundPool.load(MainActivity.mainAct, R.drawable.au7, 1));
			aupm.put(SoundSta.AU_8,soundPool.load(MainActivity.mainAct, R.drawable.au8, 1));
			aupm.put(SoundSta.AU_9,soundPool.load(MainActivity.mainAct, R.drawable.au9, 1));
			aupm.put(SoundSta.AU_10,soundPool.load(MainActivity.mainAct, R.drawable.au10, 1));
			aupm.put(SoundSta.AU_11,soundPool.load(MainActivity.mainAct, R.drawable.au11, 1));
			aupm.put(SoundSta.AU_12,soundPool.load(MainActivity.mainAct, R.drawable.au12, 1));
			aupm.put(SoundSta.AU_13,soundPool.load(MainActivity.mainAct, R.drawable.au13, 1));
			aupm.put(SoundSta.AU_14,soundPool.load(MainActivity.mainAct, R.drawable.au14, 1));
			aupm.put(SoundSta.AU_15,soundPool.load(MainActivity.mainAct, R.drawable.au15, 1));
			aupm.put(SoundSta.AU_16,soundPool.load(MainActivity.mainAct, R.drawable.au16, 1));
			aupm.put(SoundSta.AU_17,soundPool.load(MainActivity.mainAct, R.drawable.au17, 1));
			aupm.put(SoundSta.AU_18,soundPool.load(MainActivity.mainAct, R.drawable.au18, 1));
			aupm.put(SoundSta.AU_19,soundPool.load(MainActivity.mainAct, R.drawable.au19, 1));
			aupm.put(SoundSta.AU_20,soundPool.load(MainActivity.mainAct, R.drawable.au20, 1));
			aupm.put(SoundSta.AU_21,soundPool.load(MainActivity.mainAct, R.drawable.au21, 1));
			aupm.put(SoundSta.AU_22,soundPool.load(MainActivity.mainAct, R.drawable.au22, 1));
			aupm.put(SoundSta.AU_23,soundPool.load(MainActivity.mainAct, R.drawable.au23, 1));
			aupm.put(SoundSta.AU_24,soundPool.load(MainActivity.mainAct, R.drawable.au24, 1));
			aupm.put(SoundSta.AU_25,soundPool.load(MainActivity.mainAct, R.drawable.au25, 1));
			aupm.put(SoundSta.AU_26,soundPool.load(MainActivity.mainAct, R.drawable.au26, 1));
			muauStatus=SoundSta.LOAD;
		}
	}
	
	public void mupStart() {
		if(muauStatus==SoundSta.LOAD && musicPlayer!=null) {
			// Only a paused or never-started track is started, so a playing track is left as it
			// is.
			if(!(musicPlayer.isPlaying())){
				musicPlayer.start();
			}
		}
	}
	
	public void mupStop() {
		if(muauStatus==SoundSta.LOAD && musicPlayer!=null) {
			// Paused, not stopped, so mupStart can play it again without a prepare.
			if(musicPlayer.isPlaying()){
				musicPlayer.pause();
			}
		}
	}

}
