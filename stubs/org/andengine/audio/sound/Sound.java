// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.audio.sound;

/** The speaker is a device: playing does nothing here. */
public class Sound {
	public void play() {
	}
}
