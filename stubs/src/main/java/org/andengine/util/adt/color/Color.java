/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.util.adt.color;

public class Color {
	public static final Color BLUE = new Color(0, 0, 1);

	public Color(final float pRed, final float pGreen, final float pBlue) {
	}
}
