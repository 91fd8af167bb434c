/*
 * Each scenario runs once per player. The parameters name that player's menu button, the prefix of
 * the fart clip fields and the explosion sprite. Before each test the run reaches the menu, taps
 * the play button and waits out the intro. Tests then touch sprites found by their scene field
 * names, and read the score, bar widths and tick counts through reflection on private fields.
 */
package zenvovia.games.nf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** The guy's and the girl's game, each played from the main menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameSceneTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> players() {
		// fartClip is a field-name prefix, so clip(1) reads fart1 or g_fart1 from
		// ResourcesManager.
		return Arrays.asList(new Object[][] { { "playAsGuy", "fart", "guyExplodeSprite" },
				{ "playAsGirl", "g_fart", "girlExplodeSprite" } });
	}

	private final String playButton, fartClip, explodeSprite;
	private GameRun run;

	public GameSceneTest(String playButton, String fartClip, String explodeSprite) {
		this.playButton = playButton;
		this.fartClip = fartClip;
		this.explodeSprite = explodeSprite;
	}

	@Before
	public void playFromTheMenu() {
		run = GameRun.toMenu();
		run.tap((Sprite) get(run.scene(), playButton));
		assertTrue(run.scene() instanceof GuyScene || run.scene() instanceof GirlScene);
		run.idle(6600); // the intro, then the play scene
	}

	@Test
	public void holdingFartWhileACarPassesScoresAndTheClipsTakeTurns() {
		waitUntilACarIsOnScreen();
		press(fartButton());
		// After 300 ms of holding, the score has risen and the first 500 ms clip is playing. 400
		// ms later that clip has ended and the second clip has taken over.
		run.idle(300);
		int score = currentScore();
		assertTrue(score > 0);
		assertTrue(clip(1).isPlaying());
		run.idle(400);
		assertFalse(clip(1).isPlaying());
		assertTrue(clip(2).isPlaying());
		assertTrue(currentScore() > score);
		assertEquals("" + currentScore(), ((Text) get(run.scene(), "score")).getText().toString());

		release(fartButton());
		score = currentScore();
		// After release the score stays where it was, so scoring happens only while the button is
		// held.
		run.idle(300);
		assertEquals(score, currentScore());
	}

	@Test
	public void fartingWithNoCarOnScreenGetsCaughtAndSavesTheBestScore() {
		waitUntilACarIsOnScreen();
		press(fartButton());
		// Keeps fart held until incScore drops, polling at most 600 times in 50 ms steps (30 s);
		// by then the cars have left the screen.
		for (int i = 0; i < 600 && (boolean) get(run.scene(), "incScore"); i++) {
			run.idle(50);
		}
		release(fartButton());
		assertFalse(carOnScreen());
		BaseScene game = run.scene();
		int score = currentScore();
		assertTrue(score > 0);
		// The caught state has already written this score as HighScore before its message appears.
		assertEquals(score, PreferenceScore.readInt(run.activity, "HighScore", 0));
		// Waits 3.7 s for the caught message and the best score to be shown.
		run.idle(2500 + 1200);
		Text message = (Text) get(run.scene(), "caughtExplodeText");
		assertEquals("You Have Been Caught", message.getText().toString());
		assertTrue(message.isVisible());
		assertEquals("Best Score: " + score, ((Text) get(run.scene(), "highScore")).getText().toString());

		run.tap(sprite("mainMenuButton")); // the next game starts with an empty bar
		// The finished scene object is read here, which works because width is a static field
		// shared with the scene that comes next.
		assertEquals(0f, (float) get(game, "width"), 0f);
	}

	@Test
	public void aFullBarExplodesAndShowsTheGameOverPanel() {
		AnimatedSprite explosion = (AnimatedSprite) get(run.scene(), explodeSprite);
		// At 12 s the explosion is still hidden, at 13.5 s it is visible, and by 15 s its
		// animation has reached tile 15.
		run.idle(12000);
		assertFalse(explosion.isVisible());
		run.idle(1500);
		assertTrue(explosion.isVisible());
		run.idle(1500);
		assertEquals(15, explosion.getCurrentTileIndex());
		Text message = (Text) get(run.scene(), "caughtExplodeText");
		assertEquals("You Have Been Exploded", message.getText().toString());
		assertTrue(message.isVisible());
	}

	@Test
	public void gameOverPanelSharesTheScoreAndRestarts() {
		BaseScene game = run.scene();
		run.idle(18000); // exploded, and the panel's buttons have popped in
		run.tap(sprite("shareButton"));
		// The share tap opens a chooser, and the actual share intent is carried inside it under
		// EXTRA_INTENT.
		Intent share = shadowOf(run.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have scored " + currentScore() + " in"));

		run.tap(sprite("restartButton"));
		// Restart builds a new scene object of the same class and puts it on the engine.
		assertNotSame(game, run.scene());
		assertSame(game.getClass(), run.scene().getClass());
		assertSame(run.scene(), run.activity.getEngine().getScene());
	}

	@Test
	public void gameOverPanelLeadsToTheMenu() {
		run.idle(18000);
		run.tap(sprite("mainMenuButton"));
		assertEquals(SceneManager.SceneType.SCENE_MENU, run.scene().getSceneType());
		assertNotNull(ResourcesManager.getInstance().playasguy_region);
		// Going back to the menu loads the menu textures again and releases the game's ambience
		// and fart clips.
		assertNull(ResourcesManager.getInstance().ambience);
		assertNull(get(ResourcesManager.getInstance(), fartClip + 1));
	}

	@Test
	public void pauseButtonAndBackKeyFreezeTheGameUnderThePausePanel() {
		Sprite pause = sprite("pauseButton");
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			run.touch(pause.getX(), pause.getY(), action);
		}
		assertPausePanelUp();
		run.tap(sprite("resumeButton"));
		assertFalse(sprite("resumeButton").hasParent());
		int ticks = (int) get(run.scene(), "incScoreCount");
		run.idle(500);
		assertTrue((int) get(run.scene(), "incScoreCount") > ticks);
		BaseScene game = run.scene();
		run.tap(sprite("restartOnPause")); // the hidden panel takes no touches during play
		assertSame(game, run.scene());

		run.backKey();
		assertPausePanelUp();
		run.tap(sprite("restartOnPause"));
		assertNotSame(game, run.scene());
		assertSame(game.getClass(), run.scene().getClass());

		// Waits out the restarted game's intro before back opens the panel a third time.
		run.idle(6600);
		run.backKey();
		assertPausePanelUp();
		run.tap(sprite("mainMenuOnPause"));
		assertEquals(SceneManager.SceneType.SCENE_MENU, run.scene().getSceneType());
	}

	@Test
	public void leavingTheAppPausesTheAmbienceAndComesBackOnThePausePanel() {
		Music ambience = ResourcesManager.getInstance().ambience;
		assertTrue(ambience.isPlaying());
		// Pausing the activity reaches the scene through onPauseGame and stops the ambience.
		// Resuming starts the ambience again but leaves the game frozen under the pause panel.
		run.controller.pause();
		assertFalse(ambience.isPlaying());
		run.controller.resume();
		assertTrue(ambience.isPlaying());
		assertPausePanelUp();
	}

	@Test
	public void liftingAFingerThatSlidOffAButtonReleasesIt() {
		for (String[] button : new String[][] { { "fartButtonOff", "touchdown" }, { "silentFartButtonOff", "silentTouchDown" } }) {
			press(sprite(button[0]));
			assertTrue((boolean) get(run.scene(), button[1]));
			// The finger moves off the button to (400, 300) before lifting, so the press has to be
			// released even when the lift happens away from the sprite.
			run.touch(400, 300, MotionEvent.ACTION_MOVE);
			run.touch(400, 300, MotionEvent.ACTION_UP);
			assertFalse((boolean) get(run.scene(), button[1]));
		}
	}

	@Test
	public void silentChargeRelievesTheLoudBarUntilItRunsOut() {
		run.idle(2500); // past the grace before the loud bar fills
		set("width", 100f);
		set("silentWidth", 100f);
		int ticks = (int) get(run.scene(), "incScoreCount");
		int score = currentScore();
		press(sprite("silentFartButtonOff"));
		run.idle(300);
		// Each held tick takes 10 off silentWidth and 3.6 off width, and adds 1 to the score. For
		// example, 3 ticks give 70, 89.2 and a score 3 higher.
		int held = (int) get(run.scene(), "incScoreCount") - ticks;
		assertTrue(held > 0);
		assertEquals(100f - 10 * held, (float) get(run.scene(), "silentWidth"), 0.01f);
		assertEquals(100f - 3.6f * held, (float) get(run.scene(), "width"), 0.01f);
		assertEquals(score + held, currentScore());

		set("silentWidth", 3f);
		float width = (float) get(run.scene(), "width");
		ticks = (int) get(run.scene(), "incScoreCount");
		run.idle(300);
		held = (int) get(run.scene(), "incScoreCount") - ticks;
		assertEquals(0f, (float) get(run.scene(), "silentWidth"), 0f);
		// Once the 3 left in the silent bar are spent, the loud bar takes 5 off and then grows by
		// 1.4 per tick. For example, 4 ticks from 89.2 give 89.8.
		assertEquals(width - 5 + 1.4f * held, (float) get(run.scene(), "width"), 0.01f);
	}

	@Test
	public void theBestScoreOnlyGrows() {
		waitUntilACarIsOnScreen();
		press(fartButton());
		run.idle(300);
		release(fartButton());
		int score = currentScore();
		// The stored best is raised 1000 above the current score, and opening the pause panel has
		// to keep it, so the save never lowers it.
		PreferenceScore.writeInt(run.activity, "HighScore", score + 1000);
		run.tap(sprite("pauseButton"));
		assertEquals(score + 1000, PreferenceScore.readInt(run.activity, "HighScore", 0));
		assertEquals("Best Score: " + (score + 1000), ((Text) get(run.scene(), "highScoreOnPause")).getText().toString());

		// With the stored best set just below the score, restarting overwrites it with the current
		// score.
		PreferenceScore.writeInt(run.activity, "HighScore", score - 1);
		run.tap(sprite("restartOnPause"));
		assertEquals(score, PreferenceScore.readInt(run.activity, "HighScore", 0));
	}

	/**
	 * The panel counts as up when the resume button is attached and the score tick counter stays
	 * still for 500 ms.
	 */
	private void assertPausePanelUp() {
		assertTrue(sprite("resumeButton").hasParent());
		int ticks = (int) get(run.scene(), "incScoreCount");
		run.idle(500);
		assertEquals(ticks, (int) get(run.scene(), "incScoreCount"));
	}

	private Sprite fartButton() {
		return sprite("fartButtonOff");
	}

	private void press(Sprite button) {
		run.touch(button.getX(), button.getY(), MotionEvent.ACTION_DOWN);
	}

	private void release(Sprite button) {
		run.touch(button.getX(), button.getY(), MotionEvent.ACTION_UP);
	}

	private Music clip(int number) {
		return (Music) get(ResourcesManager.getInstance(), fartClip + number);
	}

	private int currentScore() {
		return (int) get(run.scene(), "currentScore");
	}

	private Sprite sprite(String name) {
		return (Sprite) get(run.scene(), name);
	}

	private boolean carOnScreen() {
		for (int i = 1; i <= 4; i++) {
			Sprite car = sprite("car" + i);
			// Sprite positions are centres, so a car is on screen when any part of its width lies
			// between x 0 and 800.
			if (car.getX() + car.getWidth() / 2 >= 0 && car.getX() - car.getWidth() / 2 <= GameActivity.CAMERA_WIDTH) {
				return true;
			}
		}
		return false;
	}

	private void waitUntilACarIsOnScreen() {
		for (int i = 0; i < 200 && !carOnScreen(); i++) {
			run.idle(50);
		}
		assertTrue(carOnScreen());
	}

	private void set(String name, float value) {
		try {
			// Passing null as the owner works only for static fields such as width and
			// silentWidth.
			field(run.scene(), name).set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) throws NoSuchFieldException {
		// getDeclaredField looks only at the scene's own class and not its superclasses, and
		// setAccessible opens private fields to the test.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
