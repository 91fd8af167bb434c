/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.audio.music;

import android.media.MediaPlayer;

/**
 * Hands on to a MediaPlayer, so a clip that is not looping stops playing at its end. A looping clip
 * is started again when it completes.
 */
public class Music {
	private final MediaPlayer mMediaPlayer;
	private boolean mLooping;

	Music(final MediaPlayer pMediaPlayer) {
		this.mMediaPlayer = pMediaPlayer;
		pMediaPlayer.setOnCompletionListener(mediaPlayer -> {
			if (this.mLooping) {
				mediaPlayer.start();
			}
		});
	}

	public boolean isPlaying() {
		return this.mMediaPlayer.isPlaying();
	}

	public void play() {
		this.mMediaPlayer.start();
	}

	public void resume() {
		this.mMediaPlayer.start();
	}

	public void pause() {
		this.mMediaPlayer.pause();
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void release() {
		this.mMediaPlayer.release();
	}
}
