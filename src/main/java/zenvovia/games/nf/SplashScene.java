/*
 * Shows the splash image at the centre of the 800×480 camera. It ignores back, pause and resume
 * while GameActivity's timer swaps in the menu 2 s later.
 */
package zenvovia.games.nf;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Sprite(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.splash_region, vbom));
	}

	@Override
	public void disposeScene() {
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void handleOnResume(int level) {
	}

	@Override
	public void handleOnPause(int level) {
	}
}
