/* Stand-in for the AndEngine Box2D extension's PhysicsFactory: fixtures and bodies in the real
 * Box2D world, at 32 pixels to the metre. */
package org.anddev.andengine.extension.physics.box2d;

import static org.anddev.andengine.extension.physics.box2d.PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A static edge along the line. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(pLine.getX() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY() / PIXEL_TO_METER_RATIO_DEFAULT,
				pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, BodyType.StaticBody, 0, 0, edge, pFixtureDef);
	}

	/** A box of the shape's size, with the body at the shape's centre. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Uses the shape's unscaled size and local position, and leaves the body's angle at zero.
		// AndEngine's createBoxBody uses the scaled size, the centre in scene coordinates and the
		// shape's rotation.
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeight() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pBodyType, (pShape.getX() + pShape.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT,
				(pShape.getY() + pShape.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT, box, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyType pBodyType, final float pX, final float pY,
			final com.badlogic.gdx.physics.box2d.Shape pShape, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pX, pY);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
