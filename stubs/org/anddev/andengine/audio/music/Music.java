/* Stand-in for AndEngine's Music. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

/**
 * Looping is stored, never applied.
 */
public class Music extends BaseAudioEntity {
	private boolean mLooping;

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
