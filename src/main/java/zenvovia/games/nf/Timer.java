package zenvovia.games.nf;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls onTick each time its interval of update time has passed. setInterval changes the period
 * for the ticks that follow.
 */
public class Timer implements IUpdateHandler {

	private float interval;
	private float secondsElapsed;
	private final ITimerCallback2 callback;

	public Timer(float interval, ITimerCallback2 callback) {
		this.interval = interval;
		this.callback = callback;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		secondsElapsed += pSecondsElapsed;
		if (secondsElapsed >= interval) {
			secondsElapsed = 0;
			callback.onTick();
		}
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
	}

	public interface ITimerCallback2 {
		void onTick();
	}
}
