/* Stand-in for AndEngine's TextureRegion: the image an asset holds. */
package org.anddev.andengine.opengl.texture.region;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Keeps the bitmap, not AndEngine's atlas position and size.
 */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final String mAssetPath;
	private final Bitmap mBitmap;

	public TextureRegion(final BitmapTextureAtlas pTexture, final String pAssetPath, final Bitmap pBitmap) {
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mBitmap = pBitmap;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}
}
