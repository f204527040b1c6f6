// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	public float getWidthScaled() {
		return mTextureRegion.getWidth() * getScaleX();
	}

	public float getHeightScaled() {
		return mTextureRegion.getHeight() * getScaleX();
	}

	/** Whether the scene point lies on the sprite's image, as scaled. */
	public boolean contains(float pX, float pY) {
		return Math.abs(pX - getX()) * 2 <= getWidthScaled() && Math.abs(pY - getY()) * 2 <= getHeightScaled();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
