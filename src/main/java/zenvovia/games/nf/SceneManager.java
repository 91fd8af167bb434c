/*
 * Switches between game scenes through one shared instance. The create methods load the next
 * scene's resources, build the scene, hand it to the engine through setScene (which also records
 * it as current) and unload what the previous scene used. The menu scene is kept in a field, so
 * leaving how-to-play can return to it without rebuilding it.
 */
package zenvovia.games.nf;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene menuScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, HOW_TO_PLAY
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void setScene(BaseScene scene) {
		engine().setScene(scene);
		currentScene = scene;
	}

	private Engine engine() {
		return ResourcesManager.getInstance().engine;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		// The splash goes to the engine through the creation callback rather than setScene, so it
		// only needs to be recorded here.
		currentScene = new SplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMainMenuSceneResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
		// The splash resources are unloaded only after the menu has replaced the splash on the
		// engine.
		ResourcesManager.getInstance().unloadSplashScene();
	}

	public void createGuyScene() {
		ResourcesManager.getInstance().unloadMainMenuScene();
		ResourcesManager.getInstance().loadGuySceneResources();
		setScene(new GuyScene());
	}

	public void createGirlScene() {
		ResourcesManager.getInstance().unloadMainMenuScene();
		// Both players' scenes load the same guy scene resources.
		ResourcesManager.getInstance().loadGuySceneResources();
		setScene(new GirlScene());
	}

	/**
	 * A restart reuses the resources that are already loaded and only builds a fresh scene.
	 */
	public void guySceneOnRestart() {
		setScene(new GuyScene());
	}

	public void girlSceneOnRestart() {
		setScene(new GirlScene());
	}

	public void createMainSceneFromGuyScene() {
		ResourcesManager.getInstance().unloadGuyScene();
		ResourcesManager.getInstance().loadMainMenuSceneResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}

	public void createMainSceneFromGirlScene() {
		createMainSceneFromGuyScene();
	}

	public void createHowToPlayScene() {
		ResourcesManager.getInstance().loadHowToPlaySceneResources();
		setScene(new HowToPlayScene());
	}

	public void createMenuSceneFromHowToPlayScene() {
		ResourcesManager.getInstance().unloadHowToPlayScene();
		setScene(menuScene);
	}
}
