/* Stand-in for AndEngine's particle ExpireModifier: the particle system keeps it; particles live as long as their system. */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
