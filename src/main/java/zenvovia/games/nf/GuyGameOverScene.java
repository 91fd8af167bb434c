/*
 * Game-over screen that shows the last round's score and a stored high score, with menu and replay
 * buttons on a blue background. createScene, run from the BaseScene constructor, reads
 * GuyScene.currentScore, resets it to zero, then fetches the high score through PreferenceScore.
 */
package zenvovia.games.nf;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class GuyGameOverScene extends BaseScene {

	Sprite menuButton, replayButton;
	Text highScore;
	static Text score;
	int scoreVal, highScoreVal;

	@Override
	public void createScene() {

		showScore();
		setbackground();
		attachChilds();
	}

	@Override
	public void onBackKeyPressed() {
		// The back key ends the whole process rather than switching scenes.
		System.exit(0);
	}

	public void setbackground() {
		this.setBackground(new Background(Color.BLUE));
	}

	public void showScore() {

		// The trailing spaces matter because an AndEngine Text reserves room only for its initial
		// text's length, so later setText calls cannot exceed it.
		score = new Text(10, 0, resourcesManager.font, "Score:               ",
				vbom);
		attachChild(score);
		scoreVal = GuyScene.currentScore;
		score.setText("Score: " + scoreVal);
		// After this reset, a later game-over scene built without a new round shows a score of
		// zero.
		GuyScene.currentScore = 0;

		highScore = new Text(10, 100, resourcesManager.font,
				"Highest Score:               ", vbom);
		attachChild(highScore);
		highScoreVal = PreferenceScore.readInt(activity, "HighScore", scoreVal);
		highScore.setText("Highest Score: " + highScoreVal);
	}

	public void attachChilds() {
		menuButton = new Sprite(GameActivity.CAMERA_WIDTH / 2 - 100, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyMainMenuButtonRegion, vbom);
		replayButton = new Sprite(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyReplayButtonRegion, vbom);
		this.registerTouchArea(menuButton);
		this.registerTouchArea(replayButton);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.attachChild(menuButton);
		this.attachChild(replayButton);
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
