// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
