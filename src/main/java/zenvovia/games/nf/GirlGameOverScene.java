/*
 * Game-over screen with a blue background and two sprites: a menu button 100 units left of center
 * and a replay button at center. createScene, called from the BaseScene constructor, builds both.
 */
package zenvovia.games.nf;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class GirlGameOverScene extends BaseScene {

	Sprite menuButton, replayButton;
	Text highScore;
	static Text score;
	int scoreVal, highScoreVal;

	@Override
	public void createScene() {
		setbackground();
		attachChilds();
	}

	public void setbackground() {
		this.setBackground(new Background(Color.BLUE));
	}

	public void attachChilds() {
		menuButton = new Sprite(GameActivity.CAMERA_WIDTH / 2 - 100, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyMainMenuButtonRegion, vbom);
		replayButton = new Sprite(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyReplayButtonRegion, vbom);
		// Registering the sprites lets the scene send touches to them, and binding on action-down
		// keeps a touch's later events routed to the sprite it started on.
		this.registerTouchArea(menuButton);
		this.registerTouchArea(replayButton);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.attachChild(menuButton);
		this.attachChild(replayButton);
	}

	

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return null;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public void handleOnResume(int level) {

	}

	@Override
	public void handleOnPause(int level) {

	}

}
