/*
 * Checks that Timer calls back once for each interval of update time that builds up, and that
 * setInterval changes the period from then on.
 */
package zenvovia.games.nf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {

	private int ticks;

	@Test
	public void ticksEachIntervalAndSetIntervalChangesTheFollowingPeriod() {
		Timer timer = new Timer(1f, () -> ticks++);
		timer.onUpdate(0.6f);
		assertEquals(0, ticks);
		timer.onUpdate(0.6f);
		assertEquals(1, ticks);
		timer.setInterval(3f);
		timer.onUpdate(2.5f);
		assertEquals(1, ticks);
		timer.onUpdate(0.5f);
		assertEquals(2, ticks);
		timer.onUpdate(2.9f);
		assertEquals(2, ticks);
	}
}
