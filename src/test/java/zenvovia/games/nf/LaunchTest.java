/*
 * Checks the launch path. Splash_Call_Activity saves device and app facts in the AdsDataPrefs
 * preferences, starts GameActivity and finishes. GameActivity starts FGService and shows the
 * splash until the menu replaces it about 2 s later, and back on the menu finishes the activity.
 */
package zenvovia.games.nf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ads.naughty.farter.Splash_Call_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherStoresDeviceFactsAndStartsTheGame() {
		Context context = RuntimeEnvironment.getApplication();
		// The SIM country is set to "in" before launch so the stored country code can be checked;
		// it is saved as 91.
		shadowOf((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimCountryIso("in");
		Splash_Call_Activity splash = Robolectric.buildActivity(Splash_Call_Activity.class).setup().get();

		SharedPreferences prefs = context.getSharedPreferences("AdsDataPrefs", Context.MODE_PRIVATE);
		assertEquals("91", prefs.getString("countrycode", null));
		assertEquals("Naughty Farter", prefs.getString("appName", null));
		assertEquals(Splash_Call_Activity.AD_APPID, prefs.getString("AppId", null));
		assertEquals(android.os.Build.MODEL, prefs.getString("model", null));
		assertTrue(prefs.contains("orient") && prefs.contains("status") && prefs.contains("useragent"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashThenMainMenuAfterTwoSeconds() {
		GameRun run = new GameRun();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ads.naughty.farter.FGService.class.getName(), service.getComponent().getClassName());
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, run.scene().getSceneType());
		// At 1.5 s the splash is still current; by 2.1 s the timer has fired and the menu is on
		// the engine.
		run.idle(1500);
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, run.scene().getSceneType());
		run.idle(600);
		assertEquals(SceneManager.SceneType.SCENE_MENU, run.scene().getSceneType());
		assertEquals(run.scene(), run.activity.getEngine().getScene());
		// Once the menu is up, the privacy frame in the layout is visible and the background music
		// is playing.
		assertEquals(View.VISIBLE, run.activity.findViewById(R.id.privacyframe).getVisibility());
		assertTrue(ResourcesManager.getInstance().backgroundMusic.isPlaying());
	}

	@Test
	public void backKeyOnTheMenuFinishesTheGame() {
		GameRun run = GameRun.toMenu();
		// Back is passed to the menu scene's handler, which finishes the activity.
		run.backKey();
		assertTrue(run.activity.isFinishing());
	}
}
