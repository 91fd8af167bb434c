/*
 * Keeps one shared holder of the engine handles and every texture atlas, texture region, font,
 * sound and music clip the game's scenes draw and play. prepareManager has to run first, because
 * every loader reaches the texture, font, sound and music managers through the stored activity.
 * The work is split into load and unload pairs per scene: splash, main menu, how-to-play and the
 * guy scene. Each graphics loader follows the same steps: point the region factory at an asset
 * folder, create atlases, add regions, build and then load. Scenes read the public fields straight
 * off getInstance(), so a field is only valid between its loader and the unloader that nulls it.
 */
package zenvovia.games.nf;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.graphics.Color;

public class ResourcesManager
{
   /**
    * Created once when the class initialises, so every caller of getInstance() shares this object
    * and all of its fields.
    */
   private static final ResourcesManager  INSTANCE = new ResourcesManager();
   /**
    * These four handles are filled only by prepareManager; until then they are null and any loader
    * fails on activity.
    */
   public Engine            engine;
   public GameActivity           activity;
   public Camera         camera;
   public VertexBufferObjectManager               vbom;
   /**
    * Holds two different fonts over time: loadMenuFonts puts the 15-size outlined menu font here,
    * then loadGuyFonts replaces it with a 20-size white font; each unloader unloads whichever one
    * it holds at that moment.
    */
   public Font           font;
   public Font           loadingFont;
   public Font           currentScoreFont;
   SpriteBackground              background;
   
   /**
    * Set by loadSplashScreen and nulled by unloadSplashScene; it comes from the same image as
    * menu_background_region but sits in its own atlas.
    */
   public ITextureRegion         splash_region;
   public BuildableBitmapTextureAtlas     splashTextureAtlas;
  
   public ITextureRegion         menu_background_region;
   public BuildableBitmapTextureAtlas     menu_background_atlas;
   
   /**
    * Both are single-tile regions (1 column, 1 row) in mainMenuTextureAtlas, and
    * unloadMainMenuScene sets them back to null.
    */
   public ITiledTextureRegion         playasguy_region;
   public ITiledTextureRegion         playasgirl_region;
   public BuildableBitmapTextureAtlas     mainMenuTextureAtlas;
   
   private BuildableBitmapTextureAtlas     menuTextureAtlas;
   
   public ITiledTextureRegion         leaderboardButtonRegion;
   public ITiledTextureRegion         achievementButtonRegion;
   public BuildableBitmapTextureAtlas  leaderboardAchievementAtlas;
   
   /**
    * All four of these regions, howToPlayImageRegion included, are packed into musicShareAtlas by
    * loadMainMenuGraphics.
    */
   public ITiledTextureRegion    musicOnImageRegion;
   public ITiledTextureRegion    musicOffImageRegion;
   public ITiledTextureRegion    shareImageRegion;
   public BuildableBitmapTextureAtlas    musicShareAtlas;
   
   public ITiledTextureRegion    howToPlayImageRegion;
   /**
    * The full-screen how-to-play picture, kept in its own howToPlayAtlas so that it can be loaded
    * and unloaded apart from the menu buttons.
    */
   public ITiledTextureRegion    howToPlayRegion;
   public BuildableBitmapTextureAtlas    howToPlayAtlas;
   
   /**
    * The eat, face, walk and girl animations are loaded with the main menu graphics, not with the
    * guy scene, and they stay resident until unloadGuyScene.
    */
   public ITiledTextureRegion   guyEatImageRegion;
   public BuildableBitmapTextureAtlas    guyEatImageAtlas;
   
   public ITiledTextureRegion   guyFaceImageRegion;
   public BuildableBitmapTextureAtlas    guyFaceImageAtlas;
   
   public ITiledTextureRegion   guyWalkImageRegion;
   public BuildableBitmapTextureAtlas    guyWalkImageAtlas;
   
   public ITiledTextureRegion    girlAnimRegion;
   public BuildableBitmapTextureAtlas    girlAnimAtlas;
   
   /*
    * Game scene resources
    */
   
   public ITextureRegion        game_background_region;
   /**
    * Like the animations above, this background is loaded by loadMainMenuGraphics and unloaded
    * only by unloadGuyScene.
    */
   public BuildableBitmapTextureAtlas    game_background_atlas;
   
   public BuildableBitmapTextureAtlas    scoreImageAtlas;                                                      
   public ITiledTextureRegion    scoreImageRegion;
   
   public ITiledTextureRegion    backgroundRegion;
   public BuildableBitmapTextureAtlas    backgroundAtlas;
   
   public BuildableBitmapTextureAtlas    silentFartButtonAtlas;                                                    
   public ITiledTextureRegion    silentOnFartButtonRegion;
   public ITiledTextureRegion    silentOffFartButtonRegion;
   
   public BuildableBitmapTextureAtlas    fartButtonAtlas;                                                    
   public ITiledTextureRegion    fartOnButtonRegion;
   public ITiledTextureRegion    fartOffButtonRegion;
   
   public BuildableBitmapTextureAtlas    progressBarAtlas;                                                    
   public ITiledTextureRegion    progressBarBgRegion;
   public ITiledTextureRegion    progressBarBorderRegion;
   public ITiledTextureRegion    progressBarGradientLarge;
   public ITiledTextureRegion    progressBarBgCutRegion;
   
   public BuildableBitmapTextureAtlas    fartEffectAtlas;                                                    
   public ITiledTextureRegion    fartEffectRegion;
   
   /**
    * Besides the four game-over regions below, pauseRegion, resumeRegion and pauseBackground are
    * packed into this same 2048 by 512 atlas.
    */
   public BuildableBitmapTextureAtlas    guyRestartAtlas;
   public ITiledTextureRegion    guyGameOverBackgroundRegion;
   public ITiledTextureRegion    guyShareButtonRegion;
   public ITiledTextureRegion    guyReplayButtonRegion;
   public ITiledTextureRegion    guyMainMenuButtonRegion;
   
   public ITiledTextureRegion    pauseRegion;
   public ITiledTextureRegion    resumeRegion;
   public ITiledTextureRegion    pauseBackground;
 
   /**
    * Each car and the scooter has its own atlas, so every strip can use the full 2048-pixel width.
    */
   public ITiledTextureRegion    car1Region;
   public BuildableBitmapTextureAtlas    car1Atlas;
   
   public ITiledTextureRegion    car2Region;
   public BuildableBitmapTextureAtlas    car2Atlas;
   
   public ITiledTextureRegion    car3Region;
   public BuildableBitmapTextureAtlas    car3Atlas;
   
   public ITiledTextureRegion    car4Region;
   public BuildableBitmapTextureAtlas    car4Atlas;
   
   public ITiledTextureRegion    scooterRegion;
   public BuildableBitmapTextureAtlas    scooterAtlas;
   
   /**
    * Sound objects go through the engine's SoundManager, which is suited to short clips that can
    * overlap.
    */
   public Sound                          car1Sound;
   public Sound                          car2Sound;
   public Sound                          car3Sound;
   public Sound                          car4Sound;
   
   public Sound                          maleExplodeSound;
   public Sound                          femaleExplodeSound;
   
   public Sound                          whistleSound;
   
   /**
    * Music objects go through the MusicManager, so each clip has its own player; unloadGuyScene
    * releases every one of them and then nulls the field.
    */
   public Music                          ambience;
   public Music                          fart1;
   public Music                          fart2;
   public Music                          fart3;
   public Music                          fart4;
   public Music                          fart5;
   public Music                          fart6;
   public Music                          fart7;
   public Music                          fart8;
   
   public Music                          g_fart1;
   public Music                          g_fart2;
   public Music                          g_fart3;
   public Music                          g_fart4;
   public Music                          g_fart5;
   public Music                          g_fart6;
   public Music                          g_fart7;
   public Music                          g_fart8;
   
   Music                                 backgroundMusic;
                                           
   public Music                          silentFart;
   public Music                          guyHeyYouMusic;
   public Music                          girlHeyYouMusic;
  
   /**
    * Both explosion animations use 2048 by 1024 atlases, the largest in the file, because each
    * holds a grid of 8 by 2 frames.
    */
   public BuildableBitmapTextureAtlas    guyExplodeAtlas;
   public ITiledTextureRegion        guyExplodeRegion;
   
   public BuildableBitmapTextureAtlas    girlExplodeAtlas;
   public ITiledTextureRegion        girlExplodeRegion;
   
   /**
    * We use this method at beginning of game loading, to prepare Resources Manager properly,
    * setting all needed parameters, so we can latter access them from different classes (eg. scenes)
    */
   public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom, Music bMusic)
   {
      // The fields are written through getInstance() because this method is static, and it must
      // run before any load method.
      getInstance().engine = engine;
      getInstance().activity = activity;
      getInstance().camera = camera;
      getInstance().vbom = vbom;
      getInstance().backgroundMusic = bMusic;
   }
   
   public GameActivity gameActivityInstance()
   {
      return activity;
   }

   /**
    * @return instance of ResourcesManager
    */
   public static ResourcesManager getInstance()
   {
      // Returns the eagerly created instance, so this call is never null and needs no
      // synchronisation.
      return INSTANCE;
   }
   
   /**
    * Load Splash Graphics
    */
   public void loadSplashScreen()
   {
      // The base path is static state in the factory and shared by every loader, so it is set
      // again here rather than trusted from an earlier call.
      BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
      // A 1024 by 512 atlas, so home_screen.png must fit within those dimensions for the build to
      // succeed.
      splashTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
      splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "home_screen.png");
      
      try {
		// build packs the regions added above and gives them their texture coordinates; if it
		// throws, only the stack trace is printed and load below still runs.
		splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
      } catch (Exception e) {
		e.printStackTrace();
	  }
      // Uploads the built atlas; splash_region draws correctly only after this step.
      splashTextureAtlas.load();
   }
 
   public void loadMainMenuSceneResources()
   {
      // Graphics come first because loadMainMenuGraphics sets the region factory's base path to
      // gfx/; the font step sets its own path afterwards.
      loadMainMenuGraphics();
      loadMenuAudio();
      loadMenuFonts();
   }

   public void loadGuySceneResources()
   {
      // loadGuyGraphics leaves the region factory at guyscene/, so any graphics loader run later
      // has to set its base path again, as every loader in this class does.
      loadGuyGraphics();
      loadGuyAudio();
      loadGuyFonts();
   }

   public void loadGameResources()
   {
      loadGameFonts();
      loadGameAudio();
   }

   /**
    * Load Menu Graphics
    */
   private void loadMainMenuGraphics()	 
   {
		 // Reset to gfx/ because loadGuyGraphics may have left the factory pointing at guyscene/,
		 // and every file name below is relative to this path.
		 BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	      
		 // Each atlas goes through the same three steps: add the regions, build, then load; a
		 // region added after build would not be packed.
		 mainMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		 playasguy_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mainMenuTextureAtlas, activity, "play_as_guy.png", 1, 1);
		 playasgirl_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mainMenuTextureAtlas, activity, "play_as_girl.png", 1, 1);

		 try {
			mainMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 mainMenuTextureAtlas.load();
		 
		 // Four button images share this 512 by 128 atlas, so their total area plus packing must
		 // fit within 512 by 128.
		 musicShareAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
		 musicOnImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicShareAtlas, activity, "play_music.png", 1, 1);
		 musicOffImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicShareAtlas, activity, "stop_music.png", 1, 1);
		 shareImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicShareAtlas, activity, "share_button.png", 1, 1);
		 howToPlayImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicShareAtlas, activity, "how_to_play.png", 1, 1);

		 try {
			musicShareAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 musicShareAtlas.load();
		 
		 // A 128 by 128 atlas for two buttons, so each image can be at most about 64 pixels in one
		 // dimension if they sit side by side.
		 leaderboardAchievementAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		 leaderboardButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(leaderboardAchievementAtlas, activity, "leaderboard_button.png", 1, 1);
		 achievementButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(leaderboardAchievementAtlas, activity, "achievement_button.png", 1, 1);

		 try {
			leaderboardAchievementAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 leaderboardAchievementAtlas.load();
   
		 // game background
		 game_background_atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
	     // createFromAsset gives a plain region with no tiles, unlike the tiled buttons above,
	     // because a background has a single frame.
	     game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(game_background_atlas, activity, "fart_game_background.jpg");
	     try {
	    	game_background_atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
	     } catch (Exception e) {
	    	e.printStackTrace();
	     }
		 
	     game_background_atlas.load();
	     
		 // menu background
		 menu_background_atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
		 // The same image as the splash screen, loaded again into its own atlas, so two copies are
		 // in GPU memory until unloadSplashScene runs.
		 menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menu_background_atlas, activity, "home_screen.png");
		 try {
			menu_background_atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 menu_background_atlas.load();
		 
		 guyEatImageAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		 // Two columns and one row: the image is cut into 2 equal frames side by side, for example
		 // 512 pixels wide giving two 256-pixel frames.
		 guyEatImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyEatImageAtlas, activity, "guy_eat_animation.png", 2, 1);

		 try {
			guyEatImageAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 guyEatImageAtlas.load();
		 
		 guyFaceImageAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		 guyFaceImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyFaceImageAtlas, activity, "guy_face_animation.png", 2, 1);

		 try {
			 guyFaceImageAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 guyFaceImageAtlas.load();
	     
		 guyWalkImageAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
		 // Four columns make four walk frames, each a quarter of the image width, inside a 1024 by
		 // 512 atlas.
		 guyWalkImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyWalkImageAtlas, activity, "guy_walk_animation.png", 4, 1);

		 try {
			 guyWalkImageAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 guyWalkImageAtlas.load();
	     
		 girlAnimAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 512, TextureOptions.BILINEAR);
		 // Nine frames in one row must fit in 2048 pixels, so each frame is at most about 227
		 // pixels wide (2048 / 9), a little less once packing is counted.
		 girlAnimRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(girlAnimAtlas, activity, "girl.png", 9, 1);

		 try {
			girlAnimAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
		 } catch (Exception e) {
			e.printStackTrace();
		 }
		 
		 girlAnimAtlas.load();
   }
   
   
   /**
	 * To unload main menu scene
	 */
	public void unloadMainMenuScene()
	{
	     // Only the three button atlases and the menu font are unloaded here. The game background,
	     // menu background, eat, face, walk and girl animation atlases loaded by
	     // loadMainMenuGraphics stay in GPU memory, and their regions stay set.
	     mainMenuTextureAtlas.unload();
     	 // After this, loadMenuTextures can upload the atlas again, but these regions stay null
     	 // until loadMainMenuGraphics builds new ones.
     	 playasguy_region = null;
	     playasgirl_region = null;
	     musicShareAtlas.unload();
	     leaderboardAchievementAtlas.unload();
	     // Unloads whatever font holds at this moment, so this must run before loadGuyFonts
	     // reassigns it; otherwise the guy font would be unloaded and the menu font left resident.
	     font.unload();
	     
	     leaderboardButtonRegion = null;
	     achievementButtonRegion = null;
	     howToPlayImageRegion = null;
	     shareImageRegion = null;
	     musicOnImageRegion = null;
	     musicOffImageRegion = null;
	}
	
   
   public void loadHowToPlaySceneResources()
   {
	   // The how-to-play scene has graphics only; there are no fonts or audio for it.
	   loadHowToPlaySceneGraphics();
   }
   
   public void unloadHowToPlayScene()
   {
	   // Throws a NullPointerException if loadHowToPlaySceneGraphics never ran, because
	   // howToPlayAtlas is only assigned there.
	   howToPlayAtlas.unload();
	   howToPlayRegion = null;
   }
   
   /**
    * How to play scene graphics
    */
   public void loadHowToPlaySceneGraphics()
   {
       // Set again because loadGuyGraphics may have switched the shared factory to guyscene/.
       BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
       
	     // Every call creates and loads a new atlas and overwrites howToPlayAtlas, so
	     // unloadHowToPlayScene acts only on the one created most recently.
	     howToPlayAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
	     howToPlayRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(howToPlayAtlas, activity, "how_to_play_full.png", 1, 1);
			 try {
					howToPlayAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
			 } catch (Exception e) {
					e.printStackTrace();
			 }
	     howToPlayAtlas.load();
   }
   
   /**
    * Guy's Scene graphics
    */
   public void loadGuyGraphics()
   {
       // Every guy-scene image is looked up under guyscene/, and this path stays in effect for
       // later callers of the factory.
       BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("guyscene/");
       
       // All atlases and regions are created first, then built together, then loaded together; the
       // three-phase order must hold, because a build sets the coordinates that load uploads.
       scoreImageAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
       scoreImageRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(scoreImageAtlas, activity, "score_image.png", 1, 1);

       // One 2048 by 512 atlas holds seven single-tile regions: the game-over background, replay,
       // menu, share, pause, resume and pause background.
       guyRestartAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 512, TextureOptions.BILINEAR);
       guyGameOverBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "game_over_bg.png", 1, 1);
       guyReplayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "replay.png", 1, 1);
       guyMainMenuButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "menu.png", 1, 1);
       guyShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "share.png", 1, 1);

       pauseRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "pause.png", 1, 1);
       resumeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "resume.png", 1, 1);
       pauseBackground = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyRestartAtlas, activity, "pause_bg.png", 1, 1);

       car1Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 256, TextureOptions.BILINEAR);
       // Four frames in one row inside 2048 by 256, so each car frame can be up to 512 by 256
       // pixels.
       car1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(car1Atlas, activity, "car_1.png", 4, 1);
       car2Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 256, TextureOptions.BILINEAR);
       car2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(car2Atlas, activity, "car_2.png", 4, 1);
       car3Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 512, TextureOptions.BILINEAR);
       // car_3 is a 2 by 2 grid, giving 4 frames like the other cars but in two rows, each frame
       // up to 1024 by 256 inside the 2048 by 512 atlas.
       car3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(car3Atlas, activity, "car_3.png", 2, 2);
       car4Atlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 256, TextureOptions.BILINEAR);
       car4Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(car4Atlas, activity, "car_4.png", 4, 1);
       
       scooterAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 256, TextureOptions.BILINEAR);
       // Six frames in one row, each at most about 341 pixels wide (2048 / 6).
       scooterRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(scooterAtlas, activity, "driver_final.png", 6, 1);
       
       fartButtonAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
       fartOnButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fartButtonAtlas, activity, "fart_button_on.png", 1, 1);
       fartOffButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fartButtonAtlas, activity, "fart_button_off.png", 1, 1);

       silentFartButtonAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
       silentOnFartButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(silentFartButtonAtlas, activity, "silent_fart_button_on.png", 1, 1);
       silentOffFartButtonRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(silentFartButtonAtlas, activity, "silent_fart_button_off.png", 1, 1);

       progressBarAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
       progressBarBgRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressBarAtlas, activity, "progressbar_bg.png", 1, 1);
       progressBarBorderRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressBarAtlas, activity, "progressbar_border.png", 1, 1);
       progressBarGradientLarge = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressBarAtlas, activity, "progressbar_gradient_large.png", 1, 1);
       progressBarBgCutRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressBarAtlas, activity, "progressbar_bg_cut.png", 1, 1);

       // The smallest atlas here, so fart_effect.png must fit within 64 by 64.
       fartEffectAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
       fartEffectRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fartEffectAtlas, activity, "fart_effect.png", 1, 1);

       guyExplodeAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR);
       // An 8 by 2 grid gives 16 frames, each up to 256 by 512 pixels in the 2048 by 1024 atlas;
       // the girl explosion uses the same layout.
       guyExplodeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(guyExplodeAtlas, activity, "male_explode_anim.png", 8, 2);

       girlExplodeAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR);
       girlExplodeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(girlExplodeAtlas, activity, "female_explode_anim.png", 8, 2);

       // One try covers all thirteen builds, so if one throws, the atlases after it stay unbuilt
       // while every atlas is still loaded below.
       try {
           scoreImageAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           car1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           car2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           car3Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           car4Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           scooterAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           fartButtonAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           silentFartButtonAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           progressBarAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           fartEffectAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           guyRestartAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           guyExplodeAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
           girlExplodeAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 2));
       } catch (Exception e) {
           e.printStackTrace();
       }

       // Loading happens only after every build above has been tried, and the order of these calls
       // does not affect the result.
       scoreImageAtlas.load();
       car1Atlas.load();
       car2Atlas.load();
       car3Atlas.load();
       car4Atlas.load();
       scooterAtlas.load();
       fartButtonAtlas.load();
       silentFartButtonAtlas.load();
       progressBarAtlas.load();
       fartEffectAtlas.load();
       guyRestartAtlas.load();
       guyExplodeAtlas.load();
       girlExplodeAtlas.load();
   }
  
   /**
    * Load guy's scene audio
    */
   public void loadGuyAudio()
   {
	   // One try covers every clip, so an IOException stops at the failing file and every field
	   // after it keeps its previous value, which is null after unloadGuyScene.
	   try
	   {
		   // Asset paths carry the mfx/ folder themselves, so these calls do not rely on any base
		   // path set on the sound or music factory.
		   car1Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/car1_sound.mp3");
	       car2Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/car2_sound.mp3");
	       car3Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/car3_sound.mp3");
	       car4Sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/car4_sound.mp3");
	       whistleSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/whistle_sound.wav");
	       // ambience and the hey-you clips are created as Music, each with its own player, unlike
	       // the car, whistle and explosion clips, which are Sound.
	       ambience = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/ambience.mp3");
	       girlHeyYouMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/girl_hey_you.mp3");
	       guyHeyYouMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/guy_hey_you.mp3");
	       
	       maleExplodeSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/male_explode.mp3");
	       femaleExplodeSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/girl_explode.mp3");
	       
	       // fart1 to fart8 and g_fart1 to g_fart8 are two sets of eight clips, loaded in order;
	       // all sixteen are released by unloadGuyScene.
	       fart1 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart1.mp3");
	       fart2 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart2.mp3");
	       fart3 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart3.mp3");
	       fart4 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart4.mp3");
	       fart5 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart5.mp3");
	       fart6 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart6.mp3");
	       fart7 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart7.mp3");
	       fart8 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/fart8.mp3");
	       
	       g_fart1 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart1.mp3");
	       g_fart2 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart2.mp3");
	       g_fart3 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart3.mp3");
	       g_fart4 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart4.mp3");
	       g_fart5 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart5.mp3");
	       g_fart6 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart6.mp3");
	       g_fart7 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart7.mp3");
	       g_fart8 = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/g_fart8.mp3");
	       
	       silentFart = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/silent_fart.mp3");
	   }
       catch (IOException e)
       {
          // After a failure the scene still starts; any clip that was not created stays null, and
          // playing it would throw a NullPointerException.
          e.printStackTrace();
       }
   }   
  
   /**
    * Load guy's fonts
    */
   public void loadGuyFonts() 
	{
	    // The font factory has its own base path, separate from the region factory, so it is set
	    // here even though the graphics loader already ran.
	    FontFactory.setAssetBasePath("fonts/");
	    
	    // font and loadingFont both render their glyphs into this one 256 by 256 texture.
	    final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    
	    // Size 20, no antialiasing, white fill and a stroke width of 0, so the glyphs have no
	    // visible outline; loadingFont below is the same in black.
	    font = FontFactory.createStrokeFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "outage_cut.ttf", 20, false, Color.WHITE, 0, Color.WHITE);
	    loadingFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "outage_cut.ttf", 20, false, Color.BLACK, 0, Color.BLACK);

	    font.load();
	    loadingFont.load();
	    
	    // The score font gets its own texture, so its glyphs do not compete for space with the two
	    // fonts above.
	    final BitmapTextureAtlas scoreFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	    // Same face at size 15, in white with no outline, for the running score.
	    currentScoreFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), scoreFontTexture, activity.getAssets(), "outage_cut.ttf", 15, false, Color.WHITE, 0, Color.WHITE);
	    
	    currentScoreFont.load();
	} 
  
   public void loadGuyGameOverFonts() 
	{
	} 
   
   
   /**
    * To unload splash screen graphics
    */
   public void unloadSplashScene()
   {
       // Frees the splash texture and drops its region; calling this before loadSplashScreen
       // throws a NullPointerException.
       splashTextureAtlas.unload();
       splash_region = null;
   }
   
   /*
    * To unload main menu textures
    */
   public void unloadMenuTextures()
   {
       // Frees only the GPU copy; the atlas object and its regions stay, so loadMenuTextures can
       // upload it again.
       mainMenuTextureAtlas.unload();
   }
   
   /*
    * To load main menu textures
    */
   public void loadMenuTextures()
   {
      // Requires loadMainMenuGraphics to have run once, since the atlas is created only there.
      mainMenuTextureAtlas.load();
   }
   
     
   public void unloadGuyScene()
   {
       // Precondition: loadMainMenuGraphics, loadGuyGraphics, loadGuyAudio and loadGuyFonts have
       // all run, since every atlas, font and sound below is dereferenced directly. The fields are
       // nulled at the end, so a second call without reloading throws a NullPointerException.
       scoreImageAtlas.unload();
       fartButtonAtlas.unload();
       silentFartButtonAtlas.unload();
       progressBarAtlas.unload();
       guyRestartAtlas.unload();
       car1Atlas.unload();
       car2Atlas.unload();
       car3Atlas.unload();
       car4Atlas.unload();
       scooterAtlas.unload();
       guyExplodeAtlas.unload();
       girlExplodeAtlas.unload();
       fartEffectAtlas.unload();
       // The menu atlases that the game scenes drew with; loadMainMenuSceneResources makes them
       // anew on the way back to the menu.
       game_background_atlas.unload();
       menu_background_atlas.unload();
       guyEatImageAtlas.unload();
       guyFaceImageAtlas.unload();
       guyWalkImageAtlas.unload();
       girlAnimAtlas.unload();
       // At this point font and loadingFont are the ones created by loadGuyFonts, which overwrote
       // the menu font held in font.
       font.unload();
       loadingFont.unload();
       currentScoreFont.unload();
       
       // Regions are nulled only after their atlases have been unloaded above; scenes that still
       // hold their own references keep drawing with a texture that is no longer loaded.
       scoreImageRegion = null;
       backgroundRegion = null;
       silentOffFartButtonRegion = null;
       silentOnFartButtonRegion = null;
       fartOffButtonRegion = null;
       fartOnButtonRegion = null;
       pauseBackground = null;
       resumeRegion = null;
       pauseRegion = null;
      
       guyReplayButtonRegion = null;
       guyShareButtonRegion = null;
       guyMainMenuButtonRegion = null;
       guyGameOverBackgroundRegion = null;

       progressBarBgRegion = progressBarBgCutRegion = progressBarBorderRegion = progressBarGradientLarge = null;
       car4Region = car3Region = car2Region = car1Region = null;
       girlExplodeRegion = guyExplodeRegion = null; 
       
       // Every clip is released before its field is nulled; nulling first would lose the only
       // handle through which it can be released.
       car1Sound.release(); 
       car2Sound.release(); 
       car3Sound.release(); 
       car4Sound.release();
       fart1.release();
       fart2.release();
       fart3.release();
       fart4.release();
       fart5.release();
       fart6.release();
       fart7.release();
       fart8.release();
       g_fart1.release();
       g_fart2.release();
       g_fart3.release();
       g_fart4.release();
       g_fart5.release();
       g_fart6.release();
       g_fart7.release();
       g_fart8.release();
       whistleSound.release();
       girlHeyYouMusic.release();
       guyHeyYouMusic.release();
       ambience.release();
       maleExplodeSound.release();
       femaleExplodeSound.release();
       silentFart.release();
       
       // Nulling after release means the next loadGuyAudio creates fresh clips, and any use before
       // then fails quickly with a NullPointerException.
       femaleExplodeSound = null;
       maleExplodeSound = null;
	   whistleSound = null;
	   car4Sound = car3Sound = car2Sound = car1Sound = null;
	   ambience = null;
	   
	   guyHeyYouMusic = null;
	   girlHeyYouMusic = null;
       silentFart = null;
       fart8 = fart7 = fart6 = fart5 = fart4 = fart3 = fart2 = fart1 = null;
       g_fart8 = g_fart7 = g_fart6 = g_fart5 = g_fart4 = g_fart3 = g_fart2 = g_fart1 = null;

   }
   
   public void unloadGameTextures()
   {
	   
   }   
   
   /**
    * Sets the menu's version of font; it is called from loadMainMenuSceneResources after the
    * graphics.
    */
   private void loadMenuFonts() 
   {
       FontFactory.setAssetBasePath("fonts/");
       
       // A fresh 256 by 256 texture on each call, so every visit to the menu builds a new font
       // object.
       final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
       
       // Size 15 with antialiasing, a white fill and a 2-pixel black outline, which keeps the text
       // readable over the menu background.
       font = FontFactory.createStrokeFromAsset(activity.getFontManager(), fontTexture, activity.getAssets(), "outage_cut.ttf", 15, true, Color.WHITE, 2, Color.BLACK);
       
       // Without this load the font's texture is never uploaded; unloadMainMenuScene reverses it
       // by unloading font.
       font.load();
   } 
   
   private void loadMenuAudio()
   {
	   
   }
   
   private void loadGameFonts()
   {

   }
   
   private void loadGameAudio()
   {

   }
}
