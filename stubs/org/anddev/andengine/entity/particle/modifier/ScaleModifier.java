/* Stand-in for AndEngine's particle ScaleModifier: the particle system keeps it; it changes nothing, as particles are not drawn. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
