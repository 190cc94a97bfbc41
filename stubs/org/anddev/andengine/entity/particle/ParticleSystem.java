/* Stand-in for AndEngine's ParticleSystem: while spawning is enabled it spawns particles on its
 * emitter at a rate between its bounds, up to its maximum, and hands each to its initializers.
 * Its modifiers and blend function are kept; nothing is drawn. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The particle modifiers are stored but never applied, and no particle ever expires or is removed.
 * Once mParticlesMaximum particles have spawned, the system therefore spawns no more. AndEngine
 * applies the modifiers to every particle on each update and recycles dead particles, so its
 * spawning continues.
 */
public class ParticleSystem extends Entity {
	private static final Random RANDOM = new Random();

	private final CircleOutlineParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final List<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final List<Particle> mParticles = new ArrayList<Particle>();
	private final float[] mPosition = new float[2];
	private int mSourceBlendFunction, mDestinationBlendFunction;
	private boolean mParticlesSpawnEnabled;
	private float mParticlesDue;

	public ParticleSystem(final CircleOutlineParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mParticlesSpawnEnabled) {
			this.mParticlesDue += pSecondsElapsed * (this.mRateMinimum + RANDOM.nextFloat() * (this.mRateMaximum - this.mRateMinimum));
			for (; this.mParticlesDue >= 1 && this.mParticles.size() < this.mParticlesMaximum; this.mParticlesDue--) {
				this.mParticleEmitter.getPositionOffset(this.mPosition);
				final Particle particle = new Particle(this.mPosition[0], this.mPosition[1]);
				for (final IParticleInitializer particleInitializer : this.mParticleInitializers) {
					particleInitializer.onInitializeParticle(particle);
				}
				this.mParticles.add(particle);
			}
		}
		for (final Particle particle : this.mParticles) {
			particle.onUpdate(pSecondsElapsed);
		}
	}
}
