/* Stand-in for AndEngine's Line: from (x, y) to (x2, y2). */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	public float getX2() {
		return this.mX + this.mWidth;
	}

	public float getY2() {
		return this.mY + this.mHeight;
	}
}
