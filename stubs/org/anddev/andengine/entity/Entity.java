/* Stand-in for AndEngine's entity: position, z-index, user data, colour, scale and entity
 * modifiers, which run on each update. Nothing is drawn. */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Updates run only the entity modifiers, and there are no children. AndEngine's Entity also
 * updates its children and its update handlers.
 */
public class Entity {
	protected float mX, mY;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1, mScale = 1;
	private int mZIndex;
	private Object mUserData;
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			if (entityModifier.onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
	}
}
