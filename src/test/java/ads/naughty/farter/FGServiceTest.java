/*
 * Checks that when FGService sees its task removed, it stores "false" under the foreground flag,
 * starts AdGameService and stops itself. It also checks that AdGameService then stops itself on
 * its first start command.
 */
package ads.naughty.farter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FGServiceTest {

	@Test
	public void removingTheTaskMarksTheAppInBackgroundAndStartsTheAdService() {
		FGService service = Robolectric.buildService(FGService.class).create().get();
		service.onTaskRemoved(new Intent());

		assertEquals("false", Splash_Call_Activity.getAppDataFromPrefs(service, Splash_Call_Activity._isAppInForground));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AdGameService.class.getName(), started.getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());

		// The ad service is built from the exact intent that FGService started, so this checks
		// that very request.
		AdGameService adService = Robolectric.buildService(AdGameService.class, started).create().startCommand(0, 1).get();
		assertTrue(shadowOf(adService).isStoppedBySelf());
	}
}
