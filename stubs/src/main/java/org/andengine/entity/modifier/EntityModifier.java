/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Calls onModifierStarted on its first update and onModifierFinished when it ends; after that it no
 * longer changes the entity.
 */
public abstract class EntityModifier implements IEntityModifier {
	private boolean mStarted, mFinished;

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float used = this.onManagedUpdate(pSecondsElapsed, pItem);
		if (this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	/** Advances the modifier, calling finish() when it has reached its end. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected void finish() {
		this.mFinished = true;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
