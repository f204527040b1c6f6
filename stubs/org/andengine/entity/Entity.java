// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.entity;

/** (x, y) is the entity's centre, y growing upwards. */
public class Entity {
	private float mX, mY, mScale = 1;

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}
}
