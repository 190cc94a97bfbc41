/* Stand-in for AndEngine's audio entity: keeps whether it is playing or paused. No audio device
 * is driven. */
package org.anddev.andengine.audio;

public class BaseAudioEntity {
	private boolean mPlaying, mPaused;

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying |= this.mPaused;
		this.mPaused = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
