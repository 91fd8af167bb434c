/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Would draw the region repeated over the camera's area. */
public class RepeatingSpriteBackground implements IBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
