/* Stand-in for AndEngine's TextureOptions: nothing is drawn, so no filtering is set. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
