/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: decodes the image asset into a
 * region of the atlas. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			// Texture position is ignored here; AndEngine places the image at that atlas spot.
			return new TextureRegion(pBitmapTextureAtlas, pAssetPath, BitmapFactory.decodeStream(in));
		} catch (final IOException e) {
			throw new IllegalArgumentException("No image asset " + pAssetPath, e);
		}
	}
}
