/*
 * Hosts the AndEngine game inside a layout-based activity. onCreate builds a Games API client and
 * starts FGService, then the engine calls onCreateEngineOptions, onCreateResources, onCreateScene
 * and onPopulateScene in turn. Resources are placed in ResourcesManager, the splash scene comes
 * first, and a 2 s timer swaps in the main menu. Back key, pause and resume are passed on to the
 * scene that SceneManager holds as current.
 */
package zenvovia.games.nf;

import ads.naughty.farter.FGService;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity {

	/**
	 * The 800×480 camera size is also the ratio the resolution policy keeps, so on screens of
	 * another shape the view is letterboxed to 5:3.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static GoogleApiClient googleApiClient;

	private Camera camera;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		googleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		startService(new Intent(this, FGService.class));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameSurfaceView;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		Music backgroundMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this, "mfx/background_music.mp3");
		// ResourcesManager has to be prepared here, before onCreateScene, because
		// createSplashScene loads the splash image through it.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), backgroundMusic);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The timer fires only once: it unregisters itself on its first call, so the menu scene is
		// built a single time, 2 s of engine time after registration.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed here, so whatever it does, including finishing the activity
			// from the menu, is up to the current scene's handler.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// The current scene is null until createSplashScene runs, so this check covers a pause
		// that comes earlier.
		if (SceneManager.getInstance().getCurrentScene() != null) {
			SceneManager.getInstance().getCurrentScene().handleOnPause(0);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		if (SceneManager.getInstance().getCurrentScene() != null) {
			SceneManager.getInstance().getCurrentScene().handleOnResume(0);
		}
	}
}
