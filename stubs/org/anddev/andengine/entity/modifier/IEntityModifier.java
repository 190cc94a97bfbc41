/* Stand-in for AndEngine's IEntityModifier. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/** Applies pSecondsElapsed more of this modifier to pEntity; true once it has finished. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
