/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.entity.particle.modifier;

/** Would change a value of each particle from fromValue to toValue between fromTime and toTime. */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
	}
}
