/*
 * Plays two guy games through to their game-over panels and checks the self interstitial. With a
 * local server on the port and path named by self_interstitial_url, a progress dialog shows, then
 * PotraitWebViewActivity opens with the page, loads it into its web view and closes when its close
 * button is touched. With no server, no activity starts, the dialog is gone and the menu button
 * still works.
 */
package zenvovia.games.nf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import ads.naughty.farter.PotraitWebViewActivity;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

/** The self interstitial at every second game over, from the page that the ad setting names. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	@Test
	public void theServedPageOpensOnTheSecondGameOverAndClosesWithItsButton() throws Exception {
		byte[] page = Files.readAllBytes(Paths.get("stubs/adserver/interstitial.html"));
		GameRun run = GameRun.toMenu();
		Uri url = Uri.parse(run.activity.getString(R.string.self_interstitial_url));
		// The server binds the setting's own port, so the URL the game fetches reaches it
		// unchanged.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			twoGameOvers(run);
			assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
			Intent ad = waitForTheAd(run);
			assertEquals(PotraitWebViewActivity.class.getName(), ad.getComponent().getClassName());
			// The extra equals the page with its newlines removed, the way getAppDataFrmUrl
			// returns text.
			assertEquals(new String(page, "UTF-8").replace("\n", ""), ad.getStringExtra("data"));

			PotraitWebViewActivity shown = Robolectric.buildActivity(PotraitWebViewActivity.class, ad).setup().get();
			WebView webView = shown.findViewById(R.id.webView_intertital);
			// The web view is loaded with the extra's text as its data.
			assertEquals(ad.getStringExtra("data"), shadowOf(webView).getLastLoadDataWithBaseURL().data);
			long now = SystemClock.uptimeMillis();
			shown.findViewById(R.id.closebutton)
					.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
			assertTrue(shown.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withTheServerDownNoAdOpensAndTheGameGoesOn() throws Exception {
		GameRun run = GameRun.toMenu();
		twoGameOvers(run);
		assertNull(waitForTheAd(run));
		assertTrue(!ShadowProgressDialog.getLatestDialog().isShowing());
		run.tap((Sprite) ((GuyScene) run.scene()).mainMenuButton);
		assertEquals(SceneManager.SceneType.SCENE_MENU, run.scene().getSceneType());
	}

	private static void twoGameOvers(GameRun run) {
		run.tap(((MainMenuScene) run.scene()).playAsGuy);
		// This covers the 6.6 s intro plus 18 s until the bar explodes and the panel's buttons are
		// up.
		run.idle(6600 + 18000);
		run.tap(((GuyScene) run.scene()).restartButton);
		// The first game over shows no progress dialog at all.
		assertNull(ShadowProgressDialog.getLatestDialog());
		run.idle(6600 + 18000);
	}

	/** The ad is shown 3 s (real time) after the game over. */
	private static Intent waitForTheAd(GameRun run) throws InterruptedException {
		// The page is fetched on a plain thread that looper idling does not advance, so real time
		// has to pass; the looper is then idled so the delayed start runs.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(run.activity).getNextStartedActivity();
	}
}
