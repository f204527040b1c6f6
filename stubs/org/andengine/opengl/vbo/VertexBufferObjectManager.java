// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
