/* Stand-in for AndEngine's SoundManager: no audio device is driven, so it holds nothing. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
