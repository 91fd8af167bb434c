/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.opengl.vbo;

/** Holds no GPU buffers here: there is no renderer. */
public class VertexBufferObjectManager {
}
