/*
 * Instruction screen that tiles the howToPlayRegion image across the camera area. After a
 * half-second timer, any touch returns to the menu through SceneManager, and so does the back key.
 * Pause and resume share a flag, so music playing at pause time is the only music resumed.
 */
package zenvovia.games.nf;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class HowToPlayScene extends BaseScene {
	boolean backgroundMusicPlayed;

	@Override
	public void createScene() {
		this.setBackground(new RepeatingSpriteBackground(
				GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT,
				resourcesManager.howToPlayRegion, this.vbom));
		// The listener is installed only when this one-shot timer fires, so touches in the first
		// half second are ignored.
		this.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						HowToPlayScene.this
								.setOnSceneTouchListener(new IOnSceneTouchListener() {

									@Override
									public boolean onSceneTouchEvent(
											Scene pScene, TouchEvent pSceneTouchEvent) {
										SceneManager.getInstance()
												.createMenuSceneFromHowToPlayScene();
										// Returning false reports the touch as unhandled.
										return false;
									}
								});

					}
				}));
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuSceneFromHowToPlayScene();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.HOW_TO_PLAY;
	}

	@Override
	public void handleOnResume(int level) {
		// Only handleOnPause sets this flag, and only when the music was playing, so music that
		// was already stopped stays stopped.
		if (backgroundMusicPlayed) {
			resourcesManager.backgroundMusic.resume();
			backgroundMusicPlayed = false;
		}
	}

	@Override
	public void handleOnPause(int level) {
		if (resourcesManager.backgroundMusic.isPlaying()) {
			backgroundMusicPlayed = true;
			resourcesManager.backgroundMusic.pause();
		} else {
			backgroundMusicPlayed = false;
		}
	}
}
