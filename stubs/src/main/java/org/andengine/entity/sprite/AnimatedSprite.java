/* Stand-in for AndEngine (not served by any registry here): no OpenGL and no drawing; see README. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows one tile of its region at a time and steps through frames as update time passes. */
public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning, mAnimationStarted;
	private IAnimationListener mAnimationListener;
	private int mFrameIndex;
	private float mFrameElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(final long pFrameDuration) {
		this.animate(pFrameDuration, true, null);
	}

	public void animate(final long pFrameDuration, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] durations = new long[this.mTileCount];
		java.util.Arrays.fill(durations, pFrameDuration);
		this.animate(durations, allTiles(this.mTileCount), pLoop, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		if (pFrameDurations.length != this.mTileCount) {
			throw new IllegalArgumentException("pFrameDurations must have one duration for each of the "
					+ this.mTileCount + " tiles");
		}
		this.animate(pFrameDurations, allTiles(this.mTileCount), pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	private void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations and pFrames must have the same length");
		}
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mFrameIndex = 0;
		this.mFrameElapsed = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFrames[0];
	}

	private static int[] allTiles(final int pTileCount) {
		final int[] frames = new int[pTileCount];
		for (int i = 0; i < pTileCount; i++) {
			frames[i] = i;
		}
		return frames;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.updateAnimation(pSecondsElapsed * 1000);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(final float pMilliseconds) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoop ? LOOP_CONTINUOUS : 0);
			}
		}
		this.mFrameElapsed += pMilliseconds;
		while (this.mAnimationRunning && this.mFrameElapsed >= this.mFrameDurations[this.mFrameIndex]) {
			this.mFrameElapsed -= this.mFrameDurations[this.mFrameIndex];
			if (this.mFrameIndex + 1 < this.mFrames.length) {
				this.mFrameIndex++;
			} else if (this.mLoop) {
				this.mFrameIndex = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
				}
			} else {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			final int oldTile = this.mCurrentTileIndex;
			this.mCurrentTileIndex = this.mFrames[this.mFrameIndex];
			// This stub passes tile indices and stays silent when the next frame shows the same
			// tile, as in frames {0, 0, 1}. AndEngine passes the positions in the frame sequence
			// instead, so a listener that expects those gets different numbers here.
			if (listener != null && oldTile != this.mCurrentTileIndex) {
				listener.onAnimationFrameChanged(this, oldTile, this.mCurrentTileIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
