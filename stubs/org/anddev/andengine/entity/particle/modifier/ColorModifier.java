/* Stand-in for AndEngine's particle ColorModifier: the particle system keeps it; it changes nothing, as particles are not drawn. */
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
	}
}
