/*
 * Base for game scenes: the constructor copies the engine, activity, vertex buffer manager and
 * camera from the ResourcesManager singleton, then calls createScene so each subclass builds its
 * content with them.
 */
package zenvovia.games.nf;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

abstract public class BaseScene extends Scene{

	// vars
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		// instansiate the variables
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs before subclass field initializers, so createScene may rely only on these
		// inherited fields.
		createScene();
	}

	abstract public void createScene();

	abstract public void disposeScene();
	
	abstract public void handleOnResume(int level);
	
	abstract public void handleOnPause(int level);

	abstract public SceneManager.SceneType getSceneType();

	abstract public void onBackKeyPressed();
}
