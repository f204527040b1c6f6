/*
 * A sprite that starts hidden at scale 0 and, on each thaydoi call, shows small, then grows
 * through stages on chained one-shot timers registered on the given scene, then hides again. value
 * records the stage: 0 hidden, -1 just shown, 1 and 2 for the larger sizes. Each grow step acts
 * only from the stage right before it, so a closefood call in between keeps the food hidden for
 * the rest of that schedule.
 */
package brivivo.katty;

import android.util.Log;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Food extends Sprite{

	private int mWeight;
	private float X,Y;
	public int value, dophong;
	// Counts the cycles started, so that the timers of an earlier cycle leave a later one alone.
	private int cycle;
	Sprite p1, p2, p3;
	
	
	public Food(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		X = pX;
		Y = pY;
		value = 0;
		dophong = 1;
		setScale(0);
	}

	// Grows the food in stages on timers, then hides it again
	public void thaydoi(final Scene scene){
		setScale(0.3f);
		
		value = -1;
		// Each call takes a new number, and a timer whose number no longer matches returns at
		// once. So a second call at 5 s restarts the schedule, and the first call's 6 s timer does
		// nothing instead of growing the new food early.
		final int thisCycle = ++cycle;
		TimerHandler myTimer= new TimerHandler(2f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (thisCycle != cycle) return;
				changefood();
				Log.d("abc", "loop");
				// Each timer is registered only when the one before it fires, so the delays add
				// up: scale 0.8 at 2 s, 1.0 at 6 s, and hidden at 8 s after the call.
				TimerHandler myTimer2= new TimerHandler(4f, false, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (thisCycle != cycle) return;
						changefood2();
						Log.d("abc", "loop2"+dophong);
						TimerHandler myTimer3= new TimerHandler(2f, false, new ITimerCallback() {
							
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								if (thisCycle != cycle) return;
								closefood();
								Log.d("abc", "loop2"+dophong);
							}
						});
						scene.registerUpdateHandler(myTimer3);
					}
				});
				scene.registerUpdateHandler(myTimer2);
			}
		});
		scene.registerUpdateHandler(myTimer);
	}
	private void changefood() {
		// This acts only from stage -1, so food that closefood already hid (value 0) is not shown
		// again.
		if (value == -1) {
			setScale(0.8f);
			value = 1;
		}
	}
	public void closefood() {
		
		setScale(0);
		value = 0;
	}
	private void changefood2() {
		if (value == 1) {
			setScale(1.0f);
			value = 2;
		}
	}
	private void changefood3() {
		if (value == 2) {
			setScale(1.2f);
			value = 3;
		}

	}

}
