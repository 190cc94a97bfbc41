/* Stand-in for AndEngine's particle AlphaModifier: the particle system keeps it; it changes nothing, as particles are not drawn. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
