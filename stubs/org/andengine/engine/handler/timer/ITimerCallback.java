// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
