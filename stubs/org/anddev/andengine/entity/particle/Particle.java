/* Stand-in for AndEngine's Particle: an entity moved by its physics handler. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.Entity;

/**
 * Never expires, unlike AndEngine's Particle, which has a lifetime.
 */
public class Particle extends Entity {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

	public Particle(final float pX, final float pY) {
		super(pX, pY);
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mPhysicsHandler.onUpdate(pSecondsElapsed);
		super.onUpdate(pSecondsElapsed);
	}
}
