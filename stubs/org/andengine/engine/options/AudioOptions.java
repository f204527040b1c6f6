// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}
}
