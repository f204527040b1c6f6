// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene {
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	/** Detaching null, or an entity that is not attached, does nothing. */
	public void detachChild(Entity pEntity) {
		mChildren.remove(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs each handler once; one may register or unregister others while it runs. */
	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** Hands the touch to the newest area under it that takes it, or to the area bound on ACTION_DOWN. */
	public void onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final boolean down = pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
		if (mBoundTouchArea != null && !down) {
			final Sprite bound = mBoundTouchArea;
			if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
				mBoundTouchArea = null;
			}
			touch(bound, pSceneTouchEvent);
			return;
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touch(area, pSceneTouchEvent)) {
				if (down && mTouchAreaBindingOnActionDownEnabled) {
					mBoundTouchArea = area;
				}
				return;
			}
		}
	}

	private static boolean touch(Sprite pArea, TouchEvent pSceneTouchEvent) {
		return pArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pArea.getX() + pArea.getWidthScaled() / 2,
				pSceneTouchEvent.getY() - pArea.getY() + pArea.getHeightScaled() / 2);
	}
}
