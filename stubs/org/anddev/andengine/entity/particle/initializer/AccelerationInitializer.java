/* Stand-in for AndEngine's AccelerationInitializer: gives each particle a random acceleration
 * within its bounds. */
package org.anddev.andengine.entity.particle.initializer;

import java.util.Random;

import org.anddev.andengine.entity.particle.Particle;

public class AccelerationInitializer implements IParticleInitializer {
	private static final Random RANDOM = new Random();

	private final float mMinX, mMaxX, mMinY, mMaxY;

	public AccelerationInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		this.mMinX = pMinX;
		this.mMaxX = pMaxX;
		this.mMinY = pMinY;
		this.mMaxY = pMaxY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getPhysicsHandler().setAcceleration(this.mMinX + RANDOM.nextFloat() * (this.mMaxX - this.mMinX),
				this.mMinY + RANDOM.nextFloat() * (this.mMaxY - this.mMinY));
	}
}
