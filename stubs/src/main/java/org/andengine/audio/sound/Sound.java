/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.audio.sound;

import android.media.SoundPool;

/** Hands on to the SoundManager's SoundPool: play starts a stream that the other calls act on. */
public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;
	private int mStreamID;
	private float mVolume = 1f;
	private float mRate = 1f;

	Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mStreamID = this.mSoundPool.play(this.mSoundID, this.mVolume, this.mVolume, 1, 0, this.mRate);
	}

	public void pause() {
		this.mSoundPool.pause(this.mStreamID);
	}

	public void resume() {
		this.mSoundPool.resume(this.mStreamID);
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
		this.mSoundPool.setRate(this.mStreamID, pRate);
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
		this.mSoundPool.setVolume(this.mStreamID, pVolume, pVolume);
	}

	public void release() {
		this.mSoundPool.unload(this.mSoundID);
	}
}
