/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.opengl.texture;

/** Uploads nothing here: there is no renderer. */
public class TextureManager {
}
