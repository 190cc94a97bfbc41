/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/**
 * Drops a finished modifier's leftover time, which AndEngine hands on to the next modifier.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, final Entity pEntity) {
		while (this.mCurrent < this.mEntityModifiers.length && this.mEntityModifiers[this.mCurrent].onUpdate(pSecondsElapsed, pEntity)) {
			this.mCurrent++;
			pSecondsElapsed = 0;
		}
		return this.mCurrent == this.mEntityModifiers.length;
	}
}
