// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.engine.camera;

public class Camera {
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mHeight = pHeight;
	}

	public float getHeight() {
		return mHeight;
	}
}
