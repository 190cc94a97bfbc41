/* Stand-in for AndEngine's CircleOutlineParticleEmitter: places particles on a circle. */
package org.anddev.andengine.entity.particle.emitter;

import java.util.Random;

public class CircleOutlineParticleEmitter {
	private static final Random RANDOM = new Random();

	private final float mCenterX, mCenterY, mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void getPositionOffset(final float[] pOffset) {
		final double angle = RANDOM.nextDouble() * 2 * Math.PI;
		pOffset[0] = this.mCenterX + (float) Math.cos(angle) * this.mRadius;
		pOffset[1] = this.mCenterY + (float) Math.sin(angle) * this.mRadius;
	}
}
