/*
 * Each run resets static game and ad state, launches Splash_Call_Activity and starts GameActivity
 * from the intent that the splash fired, so every test begins the way a launch on a device does.
 * Time moves forward by idling Robolectric's main looper, and scenes are read from SceneManager.
 */
package zenvovia.games.nf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import ads.naughty.farter.Ad_Manager;
import ads.naughty.farter.Splash_Call_Activity;

import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game from its launcher and drives it with time and touches on the engine's view. */
class GameRun {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	GameRun() {
		// Gives every media source a 500 ms length and no preparation delay, which the shadow
		// player needs before it will prepare a clip.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Splash_Call_Activity.activityChangeCounter = 0;
		Ad_Manager.isInterstitalLoad = false;
		// These statics outlive any one scene object, so they are zeroed to stop one test's bar
		// and score step from leaking into the next.
		GuyScene.width = GuyScene.silentWidth = GuyScene.scoreInc = 0;
		GirlScene.width = GirlScene.silentWidth = GirlScene.scoreInc = 0;
		Splash_Call_Activity splash = Robolectric.buildActivity(Splash_Call_Activity.class).setup().get();
		Intent game = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameActivity.class, game).setup();
		activity = controller.get();
	}

	/** Splash, then the main menu 2 s later. */
	static GameRun toMenu() {
		GameRun run = new GameRun();
		run.idle(2100);
		return run;
	}

	BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch at camera coordinates (x right, y up), as the player's finger on the view. */
	void touch(float x, float y, int action) {
		View view = activity.findViewById(R.id.gameSurfaceView);
		float viewX = x * view.getWidth() / GameActivity.CAMERA_WIDTH;
		// Camera y grows upward while view y grows downward, so y is flipped. For example, on an
		// 800×480 view the point (400, 120) lands at view (400, 360).
		float viewY = (GameActivity.CAMERA_HEIGHT - y) * view.getHeight() / GameActivity.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
	}

	void tap(Sprite sprite) {
		touch(sprite.getX(), sprite.getY(), MotionEvent.ACTION_DOWN);
		touch(sprite.getX(), sprite.getY(), MotionEvent.ACTION_UP);
	}

	void backKey() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
	}
}
