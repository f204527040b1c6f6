// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	int getWidth();

	int getHeight();
}
