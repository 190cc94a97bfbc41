/* Stand-in for AndEngine's MusicManager: no audio device is driven, so it holds nothing. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
