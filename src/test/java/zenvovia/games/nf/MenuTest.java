/*
 * Robolectric tests that start the game at its main menu through GameRun and check what each menu
 * button does. The music sprites stop or start the background music, save the choice under
 * "MusicOnOff", and a new menu reads that choice back. The share button opens a chooser, and the
 * help button opens a how-to-play scene that a later touch or the back key closes. The leaderboard
 * button submits the saved high score and opens the leaderboard.
 */
package zenvovia.games.nf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void musicToggleIsSavedAndRestoredByTheNextMenu() {
		GameRun run = GameRun.toMenu();
		MainMenuScene menu = (MainMenuScene) run.scene();
		// Tapping the "on" sprite turns the music off.
		run.tap(menu.musicOnSprite);
		assertFalse(ResourcesManager.getInstance().backgroundMusic.isPlaying());
		// The read uses true as its default, so this passes only if false was actually stored.
		assertFalse(PreferenceScore.readBoolean(run.activity, "MusicOnOff", true));
		assertTrue(menu.musicOffSprite.isVisible() && !menu.musicOnSprite.isVisible());

		// A fresh menu must take its state from the saved preference: the music stays stopped and
		// the "off" sprite shows.
		MainMenuScene next = new MainMenuScene();
		assertFalse(ResourcesManager.getInstance().backgroundMusic.isPlaying());
		assertTrue(next.musicOffSprite.isVisible());

		run.tap(menu.musicOffSprite);
		assertTrue(ResourcesManager.getInstance().backgroundMusic.isPlaying());
		// The default here is false, so only a stored true passes.
		assertTrue(PreferenceScore.readBoolean(run.activity, "MusicOnOff", false));
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		GameRun run = GameRun.toMenu();
		run.tap(((MainMenuScene) run.scene()).shareButton);
		// The share text sits in the Intent that the chooser carries under EXTRA_INTENT.
		Intent chooser = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=zenvovia.games.nf"));
	}

	@Test
	public void helpOpensHowToPlayAndATouchAfterHalfASecondOrBackReturns() {
		GameRun run = GameRun.toMenu();
		MainMenuScene menu = (MainMenuScene) run.scene();
		run.tap(menu.helpButton);
		assertEquals(SceneManager.SceneType.HOW_TO_PLAY, run.scene().getSceneType());

		// A touch straight after opening help leaves help on screen. After 600 ms of idling, a
		// touch returns to the same menu instance, both in run and in the engine.
		run.touch(400, 240, MotionEvent.ACTION_DOWN);
		assertEquals(SceneManager.SceneType.HOW_TO_PLAY, run.scene().getSceneType());
		run.idle(600);
		run.touch(400, 240, MotionEvent.ACTION_DOWN);
		assertSame(menu, run.scene());
		assertSame(menu, run.activity.getEngine().getScene());

		run.tap(menu.helpButton);
		assertNotSame(menu, run.scene());
		// On a second visit the back key also returns to the menu, without finishing the activity.
		run.backKey();
		assertSame(menu, run.scene());
		assertFalse(run.activity.isFinishing());
	}

	@Test
	public void leaderboardSubmitsTheSavedBestScoreAndOpensTheLeaderboard() {
		GameRun run = GameRun.toMenu();
		// The score is written before the tap, so the 321 stored here must come back as 321L in
		// the leaderboard Intent, started with request code 11.
		PreferenceScore.writeInt(run.activity, "HighScore", 321);
		run.tap(((MainMenuScene) run.scene()).leaderBoardButton);

		ShadowActivity.IntentForResult started = shadowOf(run.activity).getNextStartedActivityForResult();
		assertEquals(11, started.requestCode);
		assertEquals(run.activity.getString(R.string.leaderboard_id),
				started.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		assertEquals(321L, started.intent.getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, 0));
	}
}
