/* Stand-in for the AndEngine Box2D extension's PhysicsConnector: keeps its shape where its body
 * is, at the offset they had when joined. Shapes are not drawn, so rotation is not kept. */
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final float mOffsetX, mOffsetY;

	public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mOffsetX = pShape.getX() - pBody.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
		this.mOffsetY = pShape.getY() - pBody.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
	}

	public Shape getShape() {
		return this.mShape;
	}

	public Body getBody() {
		return this.mBody;
	}

	public void onUpdate() {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT + this.mOffsetX, position.y * PIXEL_TO_METER_RATIO_DEFAULT + this.mOffsetY);
		}
	}
}
