/*
 * Runs one round of a two-button timing game as an AndEngine scene. Five seconds after createScene
 * the buttons, meter bars, pause button and score panel drop in, and 1.5 s later
 * showScoreAndSound, addChilds and progressBar start the round's update handlers. Two handlers
 * tick every 0.07 s. progressBar raises the right meter (width) and lets the held left button
 * spend the left meter (silentWidth) to lower it. The score handler adds a point per tick while
 * the right button is held, drains width and refills silentWidth. Holding the right button while
 * all four cars are off screen leads to onCaught, and width passing 215 plays the explosion and
 * then onBarFull; both slide in the same game-over panel. The best score is kept under the
 * preference key "HighScore". width, silentWidth and scoreInc are static, so the restart and
 * main-menu handlers zero them before leaving the scene.
 */
package zenvovia.games.nf;

import ads.naughty.farter.Splash_Call_Activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;

import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GuyScene extends BaseScene {
	/**
	 * One custom Timer per car plus one for the scooter. Each onTick draws a new delay and feeds
	 * it back through setInterval, so the gap before the next crossing changes on every pass.
	 */
	Timer car1Timer, car2Timer, car3Timer, car4Timer, scooterTimer;
	/**
	 * Seconds until the next crossing. setCarsInitialDelayTime fills the four car values before
	 * the car Timers are built from them. After that, each car's onTick overwrites its own value
	 * with 3 to 19.
	 */
	float car1Delay, car2Delay, car3Delay, car4Delay, scooterDelay;
	Random random;
	java.util.Timer delayTime;

	/**
	 * Intro-only sprites, shown for the 1.5 s between showStartingAnimations and addChilds. They
	 * are then detached and disposed, and the idle animations are placed at the same positions.
	 */
	AnimatedSprite girlMoveSprite, guyMoveSprite;

	TimerHandler loadingTextTimer, updateScoreTimerHandler, girlAnimation,
			guyAnimation, pauseGameInitially, initialDelay4Animations;

	AnimatedSprite car1, car2, car3, car4, scooterSprite, girlMoveAnim,
			girlLeftAnim, girlRightAnim, girlGameOver, guyEatAnim,
			guyWalkAnim, guyExplodeSprite;

	AnimatedSprite pauseButton, pauseBackground, resumeButton, restartOnPause,
			mainMenuOnPause, gameOverBackground, progressBarBackground,
			progressBarBackgroundCut, scoreImage, progressBarBorder,
			progressBarGradientLarge, progressBarBackgroundSilent,
			progressBarBackgroundCutSilent, progressBarBorderSilent,
			progressBarGradientLargeSilent, shareButton, restartButton,
			mainMenuButton;

	float soundVolume;
	ButtonSprite silentFartButtonOff, fartButtonOff;
	AnimatedSprite silentFartButtonOn, fartButtonOn;

	/**
	 * True while a round is running. Both round-ending paths set it to false, so handleOnPause
	 * stops opening the pause overlay over the game-over panel.
	 */
	boolean runOnPauseCode;

	Music fart1, fart2, fart3, fart4, fart5, fart6, fart7, fart8, ambienceMusic,
			girlHeyYou;

	/**
	 * Cached copy of the stored "HighScore" value. Every comparison first re-reads it from the
	 * preferences, so the stored value is the source of truth.
	 */
	static int highestScore;

	/**
	 * Index 0 to 7 of the next fart clip to try. It only advances when a clip actually starts, and
	 * it wraps to 0 after the eighth.
	 */
	int fartCount = 0;
	/**
	 * touchdown and silentTouchDown mirror the right and left buttons. Each is set on ACTION_DOWN
	 * and cleared on ACTION_UP, and both are polled by the 0.07 s handlers instead of acting at
	 * touch time.
	 */
	boolean touchdown = false, silentTouchDown = false, backgroundMusicPlayed,
			scooterMusicPlayed, whistleMusicPlayed, playBackgroundMusic;
	GuyScene guyScene;
	GameActivity gameActivity;
	Scene gameOver;
	Text loadingText;

	/**
	 * Created in showScoreAndSound. Being static, they are shared by every GuyScene instance, and
	 * each new round replaces them.
	 */
	static Text score, scoreOnGameOver, highScore, scoreOnPause,
			highScoreOnPause, caughtExplodeText;
	/**
	 * Integer view of scoreInc. It is shown in the score text and compared with the stored best
	 * score.
	 */
	static int currentScore;

	/**
	 * width is the right meter: it rises 1.4 per tick and ends the round once it exceeds 215.
	 * silentWidth is the left meter, capped at 215. scoreInc accumulates the score as a float. All
	 * three are static, so they outlive the scene unless a handler resets them.
	 */
	static float width, silentWidth, scoreInc, height, silentHeight;
	/**
	 * incScoreCount counts progressBar ticks; width only starts rising after 30 of them. tempScore
	 * freezes the score at round end for the game-over panel.
	 */
	int incScoreCount, tempScore;

	SpriteParticleSystem fartParticle, fartParticleSilent;

	/**
	 * incScore stays true until a round-ending path clears it, which stops score gain, particles
	 * and right-bar redraws. onCaughtCall lets onCaught build its panel only once.
	 */
	boolean sceneChange = false, incScore = true, onCaughtCall;

	/**
	 * Resets per-round state and schedules the start sequence. All game objects are created later
	 * by timer callbacks, not here.
	 */
	@Override
	public void createScene() {
		currentScore = 0;
		runOnPauseCode = true;

		// Android views can only be changed on the UI thread, while this method runs on the engine
		// side, so the frame layout is hidden through runOnUiThread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Here you can get the view of xml file and can perform the
				// visibility and invisibility work

				final FrameLayout frameLayout = activity.findViewById(R.id.privacyframe);

				frameLayout.setVisibility(View.GONE);
			}
		});
		setbackground();

		// Re-armed for each new scene, so the first call to onCaught in this round does its work.
		onCaughtCall = true;

		// One-shot 5 s delay before the intro sprites and sliding buttons appear.
		loadingTextTimer = new TimerHandler(5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				showStartingAnimations();

				// A second 1.5 s delay so the intro slide-ins can finish before the round starts.
				initialDelay4Animations = new TimerHandler(1.5f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {

								// Must run before the others. It creates the score text from
								// scoreImage and registers the score handler. That handler reads
								// sprites from addChilds, which still exist before its first tick
								// because both calls happen in this same callback.
								showScoreAndSound();
								girlMoveSprite.setVisible(false);
								// Detached and disposed because addChilds puts new girl and guy
								// sprites at the same spots. Leaving these attached would draw
								// both sets.
								detachChild(girlMoveSprite);
								girlMoveSprite.dispose();

								guyMoveSprite.setVisible(false);
								detachChild(guyMoveSprite);
								guyMoveSprite.dispose();
								addChilds();
								// Started last because its handler needs the bar sprites that
								// addChilds creates.
								progressBar();
								// Each one-shot handler unregisters itself, so it does not stay in
								// the scene's handler list after firing.
								unregisterUpdateHandler(initialDelay4Animations);
							}
						});
				registerUpdateHandler(initialDelay4Animations);

				unregisterUpdateHandler(loadingTextTimer);
			}
		});

		registerUpdateHandler(loadingTextTimer);
	}

	/**
	 * Builds the intro sprites, the two hold buttons, the pause button, the bar backgrounds and
	 * the score image. Everything starts hidden and then slides down from above the screen with a
	 * short bounce.
	 */
	public void showStartingAnimations() {
		girlMoveSprite = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 + 30,
				GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);

		guyMoveSprite = new AnimatedSprite(
				GameActivity.CAMERA_WIDTH * 0.75f - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 42, 200, 317,
				resourcesManager.guyWalkImageRegion, vbom);

		// Right and left bar covers, 18 x 220, centred 270 px below the top of the camera.
		// addChilds layers the border and gradient beneath them.
		progressBarBackground = new AnimatedSprite(GameActivity.CAMERA_WIDTH
				- 50, GameActivity.CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgRegion, vbom);

		progressBarBackgroundSilent = new AnimatedSprite(50,
				GameActivity.CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgRegion, vbom);

		scoreImage = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT, resourcesManager.scoreImageRegion,
				vbom);
		// Positions are centre-based, so centre = CAMERA_HEIGHT - height/2 - 10 leaves the image's
		// top edge 10 px below the top of the screen.
		scoreImage.setY(GameActivity.CAMERA_HEIGHT - scoreImage.getHeight()
				/ 2f - 10);

		attachChild(progressBarBackground);
		attachChild(progressBarBackgroundSilent);
		attachChild(scoreImage);
		attachChild(girlMoveSprite);
		attachChild(guyMoveSprite);

		// Left hold button. It only records press state; progressBar and the score handler act on
		// silentTouchDown every 0.07 s.
		silentFartButtonOff = new ButtonSprite(80, 40,
				resourcesManager.silentOffFartButtonRegion, vbom) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

			}

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {

					silentTouchDown = true;
					break;

				}

				case TouchEvent.ACTION_UP: {

					silentTouchDown = false;
					break;

				}
				}

				// Returning true claims every event on the button, so nothing underneath also
				// reacts.
				return true;
			};

		};

		registerTouchArea(silentFartButtonOff);
		// With binding on ACTION_DOWN, later move and up events go to the area that took the down.
		// So a finger that slides off still delivers ACTION_UP and clears the flag.
		setTouchAreaBindingOnActionDownEnabled(true);
		attachChild(silentFartButtonOff);

		// Right hold button, mirrored across the screen at CAMERA_WIDTH - 80. It drives touchdown
		// the same way.
		fartButtonOff = new ButtonSprite(GameActivity.CAMERA_WIDTH - 80, 40,
				resourcesManager.fartOffButtonRegion, vbom) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}

			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: {

					touchdown = true;

					break;

				}

				case TouchEvent.ACTION_UP: {
					touchdown = false;
					break;
				}

				}
				return true;
			}

		};

		registerTouchArea(fartButtonOff);
		setTouchAreaBindingOnActionDownEnabled(true);
		attachChild(fartButtonOff);

		// Takes no touches until addChilds registers it. Its handler reads gameOverBackground and
		// mainMenuButton, which addChilds creates.
		pauseButton = new AnimatedSprite(GameActivity.CAMERA_WIDTH,
				GameActivity.CAMERA_HEIGHT, resourcesManager.pauseRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				// Pre-places the game-over row before pausing, with the same formula onBarFull
				// uses.
				float buttonsY = GameActivity.CAMERA_HEIGHT / 2
						- gameOverBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 80;
				mainMenuButton.setY(buttonsY);
				resumeButton.setY(buttonsY);
				restartButton.setY(buttonsY);

				handleOnPause(1);
				// Returning false leaves the event open to other touch areas under the button.
				return false;
			}

		};
		attachChild(pauseButton);
		// Moves the centre so the button sits 10 px in from the top-right corner. The later
		// pausePosY reads this position.
		pauseButton.setPosition(GameActivity.CAMERA_WIDTH
				- pauseButton.getWidth() - 10, GameActivity.CAMERA_HEIGHT
				- pauseButton.getHeight() - 10);

		// Hidden so nothing flashes at its final spot before its slide-in modifier begins.
		silentFartButtonOff.setVisible(false);
		fartButtonOff.setVisible(false);
		pauseButton.setVisible(false);
		progressBarBackground.setVisible(false);
		progressBarBackgroundSilent.setVisible(false);
		scoreImage.setVisible(false);

		// Registering EntityModifiers for Buttons

		MoveYModifier mMoveintoScreenF = new MoveYModifier(0.5f,
				GameActivity.CAMERA_HEIGHT + 100, 40f) {
			// Becomes visible only when the drop from CAMERA_HEIGHT + 100 begins, so the button
			// first appears above the screen.
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				silentFartButtonOff.setVisible(true);
				fartButtonOff.setVisible(true);
			};

		};

		// Bounce after the drop: 40 to 80, back to 40, 40 to 55, back to 40. With the 0.5 s drop
		// the whole sequence takes 1.3 s.
		MoveYModifier mSlidein1F = new MoveYModifier(0.2f, 40f, 80f);
		MoveYModifier mSlidein2F = new MoveYModifier(0.2f, 80f, 40f);

		MoveYModifier mSlidein3F = new MoveYModifier(0.2f, 40f, 55f);
		MoveYModifier mSlidein4F = new MoveYModifier(0.2f, 55f, 40f);

		SequenceEntityModifier messageTransitionFart = new SequenceEntityModifier(
				mMoveintoScreenF, mSlidein1F, mSlidein2F, mSlidein3F, mSlidein4F);

		silentFartButtonOff.registerEntityModifier(messageTransitionFart);
		// The right button gets its own copy of the sequence, so the two buttons do not share one
		// modifier's progress.
		fartButtonOff.registerEntityModifier(messageTransitionFart.deepCopy());

		// Registering EntityModifiers for Progress Bar

		float progressYPos = GameActivity.CAMERA_HEIGHT - 270;

		// Same drop-and-bounce for both bar covers, ending at CAMERA_HEIGHT - 270, the y the bar
		// code later offsets from.
		MoveYModifier mMoveintoScreenP = new MoveYModifier(0.5f,
				GameActivity.CAMERA_HEIGHT + 120, progressYPos) {
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				progressBarBackground.setVisible(true);
				progressBarBackgroundSilent.setVisible(true);

			};

		};

		// Bounces of 50 then 25 px above the rest position, 0.2 s each.
		MoveYModifier mSlidein1P = new MoveYModifier(0.2f, progressYPos,
				progressYPos + 50);
		MoveYModifier mSlidein2P = new MoveYModifier(0.2f, progressYPos + 50,
				progressYPos);
		MoveYModifier mSlidein3P = new MoveYModifier(0.2f, progressYPos,
				progressYPos + 25);
		MoveYModifier mSlidein4P = new MoveYModifier(0.2f, progressYPos + 25,
				progressYPos);

		SequenceEntityModifier messageTransitionP = new SequenceEntityModifier(
				mMoveintoScreenP, mSlidein1P, mSlidein2P, mSlidein3P,
				mSlidein4P);

		progressBarBackground.registerEntityModifier(messageTransitionP);
		progressBarBackgroundSilent.registerEntityModifier(messageTransitionP.deepCopy());

		// Registering EntityModifiers for Pause Button

		float pausePosY = pauseButton.getY();
		// Drops to pausePosY, read after setPosition, so the pause button settles in the corner.
		// Drop plus four 0.1 s bounces take 0.7 s.
		MoveYModifier mMoveintoScreenPause = new MoveYModifier(0.3f,
				GameActivity.CAMERA_HEIGHT + 100, pausePosY) {
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				pauseButton.setVisible(true);
			}

		};

		MoveYModifier mSlidein1Pause = new MoveYModifier(0.1f, pausePosY,
				pausePosY + 30);
		MoveYModifier mSlidein2Pause = new MoveYModifier(0.1f,
				pausePosY + 30, pausePosY);
		MoveYModifier mSlidein3Pause = new MoveYModifier(0.1f, pausePosY,
				pausePosY + 15);
		MoveYModifier mSlidein4Pause = new MoveYModifier(0.1f,
				pausePosY + 15, pausePosY);

		SequenceEntityModifier messageTransitionPause = new SequenceEntityModifier(
				mMoveintoScreenPause, mSlidein1Pause, mSlidein2Pause,
				mSlidein3Pause, mSlidein4Pause);

		pauseButton.registerEntityModifier(messageTransitionPause);

		// Registering EntityModifiers for ScoreImage

		float scorePosY = scoreImage.getY();
		// Same 0.7 s drop-and-bounce for the score image, ending at the top position computed
		// earlier.
		MoveYModifier mMoveintoScreenScore = new MoveYModifier(0.3f,
				GameActivity.CAMERA_HEIGHT + 120, scorePosY) {
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				scoreImage.setVisible(true);

			};

		};

		MoveYModifier mSlidein1Score = new MoveYModifier(0.1f, scorePosY,
				scorePosY + 30);
		MoveYModifier mSlidein2Score = new MoveYModifier(0.1f, scorePosY + 30,
				scorePosY);
		MoveYModifier mSlidein3Score = new MoveYModifier(0.1f, scorePosY,
				scorePosY + 15);
		MoveYModifier mSlidein4Score = new MoveYModifier(0.1f, scorePosY + 15,
				scorePosY);

		SequenceEntityModifier messageTransitionScore = new SequenceEntityModifier(
				mMoveintoScreenScore, mSlidein1Score, mSlidein2Score,
				mSlidein3Score, mSlidein4Score);

		scoreImage.registerEntityModifier(messageTransitionScore);

	}

	/**
	 * Opens the same pause overlay as handleOnPause without checking runOnPauseCode and without
	 * pausing sounds. It is skipped once the game-over panel is attached.
	 */
	@Override
	public void onBackKeyPressed() {

		try {

			// gameOverBackground only gets a parent in onBarFull or onCaught, so this is true
			// until the round's end panel is shown.
			if (!gameOverBackground.hasParent()) {
				float buttonsY = GameActivity.CAMERA_HEIGHT / 2
						- gameOverBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 80;
				mainMenuButton.setY(buttonsY);
				resumeButton.setY(buttonsY);
				restartButton.setY(buttonsY);

				// Row height for the overlay buttons: half the camera height minus half the pause
				// background's width minus the button height, plus 85.
				float pauseButtonsY = GameActivity.CAMERA_HEIGHT / 2
						- pauseBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 85;
				
				// Stops the scene's update handlers and child updates, which freezes timers,
				// modifiers and animations. Touch areas still receive input.
				setIgnoreUpdate(true);

				// Detach then re-attach so the overlay pieces are added last. They are then drawn
				// above everything and never attached twice.
				pauseBackground.detachSelf();
				resumeButton.detachSelf();
				mainMenuOnPause.detachSelf();
				restartOnPause.detachSelf();

				attachChild(pauseBackground);
				attachChild(resumeButton);
				attachChild(mainMenuOnPause);
				attachChild(restartOnPause);
				// Unregister before register so repeated back presses leave one registration per
				// button.
				unregisterTouchArea(resumeButton);
				unregisterTouchArea(restartOnPause);
				unregisterTouchArea(mainMenuOnPause);
				registerTouchArea(resumeButton);
				registerTouchArea(restartOnPause);
				registerTouchArea(mainMenuOnPause);

				// Saves the current score if it beats the stored best, so the overlay shows an
				// up-to-date best score.
				highestScore = PreferenceScore.readInt(
						activity.getApplicationContext(), "HighScore", 0);
				if (currentScore > highestScore) {
					PreferenceScore.writeInt(
							activity.getApplicationContext(), "HighScore",
							currentScore);
					highestScore = currentScore;
				}

				scoreOnPause.setText("Current Score: " + currentScore);
				highScoreOnPause.setText("Best Score: " + highestScore);

				detachChild(scoreOnPause);
				detachChild(highScoreOnPause);

				attachChild(scoreOnPause);
				attachChild(highScoreOnPause);

				// Best score sits one text height plus 10 px below the current score, which is
				// centred on the pause background.
				scoreOnPause.setY(pauseBackground.getY());
				highScoreOnPause.setY(scoreOnPause.getY()
						- scoreOnPause.getHeight() - 10);

				resumeButton.setY(pauseButtonsY);
				mainMenuOnPause.setY(pauseButtonsY);
				restartOnPause.setY(pauseButtonsY);

				// Resume aligns with the background centre, and restart sits to its right with an
				// 8 px gap.
				resumeButton.setX(pauseBackground.getX());
				restartOnPause.setX(resumeButton.getX()
						+ resumeButton.getWidth() + 8);

			}

		} catch (Exception e) {
			// Any failure closes the activity. For example, pressing back before addChilds has
			// created these sprites hits a null field.
			activity.finish();
		}
	}

	/**
	 * Tiles game_background_region across the full camera size.
	 */
	public void setbackground() {
		setBackground(new RepeatingSpriteBackground(GameActivity.CAMERA_WIDTH,
				GameActivity.CAMERA_HEIGHT,
				resourcesManager.game_background_region, vbom));
	}

	/**
	 * Creates every in-round object: cars and scooter, idle girl and guy animations, pause and
	 * game-over buttons, bar layers, particle systems and the explosion. It also registers the
	 * idle-animation, car and scooter timers. showStartingAnimations must have run first, because
	 * this code re-layers its bar covers and registers its pause button.
	 */
	public void addChilds() {
		random = new Random();
		gameActivity = resourcesManager.gameActivityInstance();

		// Cars start centred at x -400, off the left edge. Each car's onTick drives it across from
		// there.
		car1 = new AnimatedSprite(-400, GameActivity.CAMERA_HEIGHT / 2 - 50,
				resourcesManager.car1Region, vbom);
		car2 = new AnimatedSprite(-400, GameActivity.CAMERA_HEIGHT / 2 - 75,
				resourcesManager.car2Region, vbom);
		car3 = new AnimatedSprite(-400, GameActivity.CAMERA_HEIGHT / 2 + 10,
				resourcesManager.car3Region, vbom);
		car4 = new AnimatedSprite(-400, GameActivity.CAMERA_HEIGHT / 2 - 25,
				resourcesManager.car4Region, vbom);

		scooterSprite = new AnimatedSprite(-200,
				GameActivity.CAMERA_HEIGHT / 2 - 48,
				resourcesManager.scooterRegion, vbom);

		// Attach order is draw order, so car2 and then the scooter are drawn over the other cars.
		attachChild(car3);
		attachChild(car4);
		attachChild(car1);
		attachChild(car2);
		attachChild(scooterSprite);

		// Frame durations in ms. Cars switch frames every 50 ms and the scooter every 200 ms,
		// looping.
		car1.animate(50);
		car2.animate(50);
		car3.animate(50);
		car4.animate(50);
		scooterSprite.animate(200);

		// Three idle girl sprites share one region and one position. The timer below shows one and
		// plays a different frame sequence on it.
		girlMoveAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 + 30,
				GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);
		girlLeftAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 + 30,
				GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);
		girlRightAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 + 30,
				GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);

		girlGameOver = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 + 30,
				GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);

		attachChild(girlMoveAnim);
		attachChild(girlLeftAnim);
		attachChild(girlRightAnim);
		attachChild(girlGameOver);

		// Frame 7 is the pose shown when the player is caught. It stays hidden until then.
		girlGameOver.setCurrentTileIndex(7);
		girlGameOver.setVisible(false);

		guyEatAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH * 0.75f - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 42, 200, 317,
				resourcesManager.guyEatImageRegion, vbom);
		guyWalkAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH * 0.75f - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 42, 200, 317,
				resourcesManager.guyWalkImageRegion, vbom);

		pauseBackground = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.pauseBackground, vbom);

		// Pause button becomes touchable only now, once the sprites its handler reads exist.
		registerTouchArea(pauseButton);

		resumeButton = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.resumeRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				handleOnResume(1);

				return true;
			}

		};

		// Restart from the pause overlay. The static meters must be zeroed here because a new
		// scene instance would otherwise inherit them.
		restartOnPause = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyReplayButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Acts on ACTION_DOWN only. Other events return false and fall through to areas
				// beneath.
				if (pSceneTouchEvent.isActionDown()) {
					highestScore = PreferenceScore.readInt(
							activity.getApplicationContext(), "HighScore", 0);
					if (currentScore > highestScore) {
						PreferenceScore.writeInt(
								activity.getApplicationContext(), "HighScore",
								currentScore);
						highestScore = currentScore;
					}
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
					SceneManager.getInstance().guySceneOnRestart();

					return true;
				}
				return false;
			}
		};

		// Main menu from the pause overlay. It also zeroes incScoreCount, unlike the game-over
		// main-menu button.
		mainMenuOnPause = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2 - 100,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyMainMenuButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
					incScoreCount = 0;
					SceneManager.getInstance().createMainSceneFromGuyScene();

					return true;
				}
				return false;
			}
		};

		gameOverBackground = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyGameOverBackgroundRegion, vbom);

		// Opens the system share chooser with a plain-text message holding the current score.
		shareButton = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2 + 100,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyShareButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT,
							"I have scored "
									+ currentScore
									+ " in 'Naughty Farter' Game "
									+ "\nCheck it out from here "
									+ "\nhttps://play.google.com/store/apps/details?id=zenvovia.games.nf");
					activity.startActivity(Intent.createChooser(intent,
							"Select"));

				}
				// Returns true for every event, but only ACTION_DOWN starts the share.
				return true;

			}
		};

		// Game-over restart. It saves a new best and zeroes the static meters before asking
		// SceneManager for a fresh scene.
		restartButton = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyReplayButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					highestScore = PreferenceScore.readInt(
							activity.getApplicationContext(), "HighScore", 0);
					if (currentScore > highestScore) {
						PreferenceScore.writeInt(
								activity.getApplicationContext(), "HighScore",
								currentScore);
						highestScore = currentScore;
					}
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
					SceneManager.getInstance().guySceneOnRestart();

					return true;
				}
				return false;
			}
		};

		mainMenuButton = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2 - 100,
				GameActivity.CAMERA_HEIGHT / 2,
				resourcesManager.guyMainMenuButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
					SceneManager.getInstance().createMainSceneFromGuyScene();
					return true;
				}
				
				return false;
			}
		};

		// None of these six buttons is registered yet, so they take no touches. handleOnPause or
		// onBackKeyPressed registers the overlay three, and onBarFull or onCaught registers the
		// game-over three.
		unregisterTouchArea(resumeButton);
		unregisterTouchArea(restartOnPause);
		unregisterTouchArea(mainMenuOnPause);

		unregisterTouchArea(shareButton);
		unregisterTouchArea(restartButton);
		unregisterTouchArea(mainMenuButton);

		guyEatAnim.setVisible(false);
		guyWalkAnim.setVisible(false);

		attachChild(guyEatAnim);
		attachChild(guyWalkAnim);

		// Right bar layers, all centred at the same point: border (20 wide), gradient fill (16
		// wide), plain cover, and a cut cover used once the meter passes 6.
		progressBarBackgroundCut = new AnimatedSprite(GameActivity.CAMERA_WIDTH
				- 50, GameActivity.CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgCutRegion, vbom);
		progressBarBorder = new AnimatedSprite(GameActivity.CAMERA_WIDTH - 50,
				GameActivity.CAMERA_HEIGHT - 270, 20, 220,
				resourcesManager.progressBarBorderRegion, vbom);
		progressBarGradientLarge = new AnimatedSprite(GameActivity.CAMERA_WIDTH
				- 50, GameActivity.CAMERA_HEIGHT - 270, 16, 220,
				resourcesManager.progressBarGradientLarge, vbom);

		attachChild(progressBarBorder);
		attachChild(progressBarGradientLarge);
		progressBarGradientLarge.setVisible(false);

		// Re-attaching the cover puts it above the border and gradient just attached, so it hides
		// the gradient until it shrinks.
		detachChild(progressBarBackground);
		attachChild(progressBarBackground);

		attachChild(progressBarBackgroundCut);
		progressBarBackgroundCut.setVisible(false);

		progressBarBackgroundCutSilent = new AnimatedSprite(50,
				GameActivity.CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgCutRegion, vbom);
		progressBarBorderSilent = new AnimatedSprite(50,
				GameActivity.CAMERA_HEIGHT - 270, 20, 220,
				resourcesManager.progressBarBorderRegion, vbom);
		progressBarGradientLargeSilent = new AnimatedSprite(50,
				GameActivity.CAMERA_HEIGHT - 270, 16, 220,
				resourcesManager.progressBarGradientLarge, vbom);

		attachChild(progressBarBorderSilent);
		attachChild(progressBarGradientLargeSilent);

		detachChild(progressBarBackgroundSilent);
		attachChild(progressBarBackgroundSilent);

		attachChild(progressBarBackgroundCutSilent);
		progressBarBackgroundCutSilent.setVisible(false);
		progressBarGradientLargeSilent.setVisible(false);

		// Pressed-state images placed over the off buttons. The score handler shows them only
		// while the matching button is held.
		silentFartButtonOn = new AnimatedSprite(80, 40,
				resourcesManager.silentOnFartButtonRegion, vbom);
		fartButtonOn = new AnimatedSprite(GameActivity.CAMERA_WIDTH - 80, 40,
				resourcesManager.fartOnButtonRegion, vbom);

		// Emitter sits above the guy's position and spawns 6 to 10 particles a second, at most 200
		// alive. It keeps emitting; only its visibility follows the buttons.
		fartParticle = new SpriteParticleSystem(new PointParticleEmitter(
				(GameActivity.CAMERA_WIDTH * 0.75f) - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 80), 6, 10, 200,
				resourcesManager.fartEffectRegion, vbom);

		// Each particle gets a random x and y speed between -50 and 50 px per second.
		fartParticle.addParticleInitializer(new VelocityParticleInitializer<>(
				-50, 50, -50, 50));
		// Alpha falls from 1 to 0 over the first 1.2 s. Particles expire at 1 s, so they vanish at
		// about alpha 0.17.
		fartParticle.addParticleModifier(new AlphaParticleModifier<>(0f,
				1.2f, 1f, 0f));
		fartParticle.addParticleModifier(new RotationParticleModifier<>(
				0f, 2f, 0f, 360f));
		// Particles expire after 1 s. So the 5 s scale ramp below only gets from 0.5 to 0.8 (0.5 +
		// 1.5 x 1/5) before a particle dies.
		fartParticle
				.addParticleInitializer(new ExpireParticleInitializer<>(
						1f));
		fartParticle.addParticleModifier(new ScaleParticleModifier<>(0f,
				5f, 0.5f, 2f));

		attachChild(fartParticle);
		fartParticle.setVisible(false);

		// Same effect for the left button with a higher spawn range of 6 to 20 per second.
		fartParticleSilent = new SpriteParticleSystem(new PointParticleEmitter(
				(GameActivity.CAMERA_WIDTH * 0.75f) - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 80), 6, 20, 200,
				resourcesManager.fartEffectRegion, vbom);

		fartParticleSilent.addParticleInitializer(new VelocityParticleInitializer<>(
				-50, 50, -50, 50));
		fartParticleSilent.addParticleModifier(new AlphaParticleModifier<>(
				0f, 1.2f, 1f, 0f));
		fartParticleSilent.addParticleModifier(new RotationParticleModifier<>(
				0f, 2f, 0f, 360f));
		fartParticleSilent
				.addParticleInitializer(new ExpireParticleInitializer<>(
						1f));
		fartParticleSilent.addParticleModifier(new ScaleParticleModifier<>(0f,
				5f, 0.5f, 2f));

		attachChild(fartParticleSilent);
		fartParticleSilent.setVisible(false);

		// Explosion sprite over the guy's spot. It stays hidden until width passes 215.
		guyExplodeSprite = new AnimatedSprite(
				GameActivity.CAMERA_WIDTH * 0.75f - 30,
				GameActivity.CAMERA_HEIGHT / 2 - 42, 200, 317,
				resourcesManager.guyExplodeRegion, vbom);

		attachChild(guyExplodeSprite);
		guyExplodeSprite.setVisible(false);

		girlMoveAnim.setVisible(false);
		girlLeftAnim.setVisible(false);
		girlRightAnim.setVisible(false);

		// Frame 4 is held for 2000 ms, so one pass lasts 2600 ms, inside the 5 s switch interval.
		final int girlMoveFrameNo[] = { 0, 1, 2, 3, 4, 5, 6 };
		final long girlMoveFramesDuration[] = { 100, 100, 100, 100, 2000, 100,
				100 };

		// Plays frames 0 to 4, holds frame 8 for 2 s, then plays back to 0, for 3000 ms in all.
		final int girlLeftFrameNo[] = { 0, 1, 2, 3, 4, 8, 4, 3, 2, 1, 0 };
		final long girlLeftFramesDuration[] = { 100, 100, 100, 100, 100, 2000,
				100, 100, 100, 100, 100 };

		// Two 2000 ms holds plus seven 100 ms frames make 4700 ms, still under the 5 s switch.
		final int girlRightFrameNo[] = { 0, 1, 2, 3, 4, 5, 6, 7, 0 };
		final long girlRightFramesDuration[] = { 100, 100, 100, 100, 2000, 100,
				100, 2000, 100 };

		// The first pose comes from nextInt(2), so it is either the move or the left sequence.
		int girlStartAnim = random.nextInt(2);
		if (girlStartAnim == 0) {
			girlMoveAnim.setVisible(true);
			girlMoveAnim.animate(girlMoveFramesDuration, girlMoveFrameNo, false);
		}
		if (girlStartAnim == 1) {
			girlLeftAnim.setVisible(true);
			girlLeftAnim.animate(girlLeftFramesDuration, girlLeftFrameNo, false);
		}
		if (girlStartAnim == 2) {
			girlRightAnim.setVisible(true);
			girlRightAnim.animate(girlRightFramesDuration, girlRightFrameNo,
					false);
		}

		// Every 5 s hides all three girl sprites, then shows one picked from 0 to 2 and plays its
		// sequence once.
		girlAnimation = new TimerHandler(5, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				int girlChoice = random.nextInt(3);
				girlMoveAnim.setVisible(false);
				girlLeftAnim.setVisible(false);
				girlRightAnim.setVisible(false);

				if (girlChoice == 0) {
					girlMoveAnim.setVisible(true);
					girlMoveAnim.animate(girlMoveFramesDuration,
							girlMoveFrameNo, false);
				}

				if (girlChoice == 1) {
					girlLeftAnim.setVisible(true);
					girlLeftAnim.animate(girlLeftFramesDuration,
							girlLeftFrameNo, false);
				}

				if (girlChoice == 2) {
					girlRightAnim.setVisible(true);
					girlRightAnim.animate(girlRightFramesDuration,
							girlRightFrameNo, false);
				}

			}
		});

		registerUpdateHandler(girlAnimation);

		// Start pose for the guy. The eat animation loops two frames of 1500 and 500 ms.
		int guyStartAnim = random.nextInt(1);
		if (guyStartAnim == 0) {
			guyEatAnim.setVisible(true);
			guyEatAnim.animate(new long[] { 1500, 500 }, true);
		}

		if (guyStartAnim == 1) {
			guyWalkAnim.setVisible(true);
			guyWalkAnim.animate(new long[] { 1000, 100, 100, 100 }, true);
		}
		// Every 6 s picks eat (looping) or walk. Walk plays four frames once, 2300 ms in total.
		guyAnimation = new TimerHandler(6, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				int guyChoice = random.nextInt(2);
				guyEatAnim.setVisible(false);
				guyWalkAnim.setVisible(false);
				if (guyChoice == 0) {
					guyEatAnim.setVisible(true);
					guyEatAnim.animate(new long[] { 1500, 500 }, true);
				}

				if (guyChoice == 1) {
					guyWalkAnim.setVisible(true);
					guyWalkAnim.animate(new long[] { 100, 100, 2000, 100 },
							false);
				}

			}
		});

		registerUpdateHandler(guyAnimation);

		// Must fill the car delays before the Timers below read them as their first interval.
		setCarsInitialDelayTime();
		car1Timer = new Timer(car1Delay, new Timer.ITimerCallback2() {

			int val;

			@Override
			public void onTick() {
				// Next gap is 3 to 19 seconds. It goes straight back into this Timer's interval.
				car1Delay = random.nextInt(17) + 3;

				car1Timer.setInterval(car1Delay);
				// val sets the range of crossingTime. With val 2, crossingTime = nextInt(2) + 2,
				// which is 2 or 3 seconds.
				if (random.nextInt(1) == 0) {
					val = 2;
				} else {
					val = 3;
				}
				float crossingTime = random.nextInt(val) + 2;
				// When the next gap is the 3 s minimum, the crossing is forced to 2 s.
				if (car1Delay == 3)
					crossingTime = 2;

				// Slides the car from x -400 to just past the right edge (camera width + half the
				// car width + 20) in crossingTime seconds.
				MoveXModifier goRightCar1 = new MoveXModifier(crossingTime, -400,
						GameActivity.CAMERA_WIDTH + car1.getWidth() / 2 + 20);
				car1.registerEntityModifier(goRightCar1);

				// Picks the engine sound's playback rate from the crossing time: 1 s gets 0.5, 2
				// or 3 s gets 1.0, longer gets 1.5.
				if (crossingTime == 1) {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(0.5f);
				}

				else if (crossingTime == 2 || crossingTime == 3) {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(1f);

				} else {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(1.5f);
				}
			}
		});

		registerUpdateHandler(car1Timer);

		// Same cycle as car1, with car2's own sound and rates of 1.0 and 2.0.
		car2Timer = new Timer(car2Delay, new Timer.ITimerCallback2() {

			int val;

			@Override
			public void onTick() {
				car2Delay = random.nextInt(17) + 3;
				car2Timer.setInterval(car2Delay);
				if (random.nextInt(1) == 0) {
					val = 2;
				} else {
					val = 3;
				}
				float crossingTime = random.nextInt(val) + 2;
				if (car2Delay == 3)
					crossingTime = 2;

				MoveXModifier goRightCar2 = new MoveXModifier(crossingTime, -400,
						GameActivity.CAMERA_WIDTH + car2.getWidth() / 2 + 20);
				car2.registerEntityModifier(goRightCar2);

				if (crossingTime == 1) {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(1f);
				} else if (crossingTime == 2 || crossingTime == 3) {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(2f);
				} else {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(2f);
				}

			}

		});
		registerUpdateHandler(car2Timer);

		// Same cycle as car1. The end x adds 30 instead of 20, and rates are 0.5, 1.0 and 1.3.
		car3Timer = new Timer(car3Delay, new Timer.ITimerCallback2() {
			int val;

			@Override
			public void onTick() {

				car3Delay = random.nextInt(17) + 3;
				car3Timer.setInterval(car3Delay);
				if (random.nextInt(1) == 0) {
					val = 2;
				} else {
					val = 3;
				}
				float crossingTime = random.nextInt(val) + 2;
				if (car3Delay == 3)
					crossingTime = 2;
				MoveXModifier goRightCar3 = new MoveXModifier(crossingTime, -400,
						GameActivity.CAMERA_WIDTH + car3.getWidth() / 2 + 30);
				car3.registerEntityModifier(goRightCar3);

				if (crossingTime == 1) {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(0.5f);
				} else if (crossingTime == 2 || crossingTime == 3) {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(1f);
				} else {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(1.3f);
				}

			}
		});

		registerUpdateHandler(car3Timer);

		// Same cycle as car1, with car4's rates of 0.5, 1.0 and 2.0.
		car4Timer = new Timer(car4Delay, new Timer.ITimerCallback2() {
			int val;

			@Override
			public void onTick() {
				car4Delay = random.nextInt(17) + 3;
				car4Timer.setInterval(car4Delay);
				if (random.nextInt(1) == 0) {
					val = 2;
				} else {
					val = 3;
				}
				float crossingTime = random.nextInt(val) + 2;

				if (car4Delay == 3) {
					crossingTime = 2;
				}
				MoveXModifier goRightCar4 = new MoveXModifier(crossingTime, -400,
						GameActivity.CAMERA_WIDTH + car4.getWidth() / 2 + 20);
				car4.registerEntityModifier(goRightCar4);

				if (crossingTime == 1) {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(0.5f);
				} else if (crossingTime == 2 || crossingTime == 3) {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(1f);
				} else {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(2f);
				}

			}
		});
		registerUpdateHandler(car4Timer);

		// First scooter gap is 2 to 11 s. Later gaps get a 7 s floor.
		scooterDelay = random.nextInt(10) + 2;
		scooterTimer = new Timer(scooterDelay, new Timer.ITimerCallback2() {
			public void onTick() {

				float car1Width = car1.getWidth();
				float car2Width = car2.getWidth();
				float car3Width = car3.getWidth();
				float car4Width = car4.getWidth();

				// A car counts as off screen when its right edge (x + width/2) is below 0 or its
				// left edge (x - width/2) is past the camera width. For example, a 300 px car at x
				// -400 has its right edge at -250. The nested else branches reach the ride code
				// only when all four cars are off.
				if (!(((car1.getX() + car1Width / 2) < 0) || (car1.getX()
						- car1Width / 2 > GameActivity.CAMERA_WIDTH))) {
					// Car On Screen
				} else {
					if (!(((car2.getX() + car2Width / 2) < 0) || (car2.getX()
							- car2Width / 2 > GameActivity.CAMERA_WIDTH))) {
						// Car On Screen
					} else {
						if (!(((car3.getX() + car3Width / 2) < 0) || (car3
								.getX() - car3Width / 2 > GameActivity.CAMERA_WIDTH))) {
							// Car On Screen
						} else {
							if (!(((car4.getX() + car4Width / 2) < 0) || (car4
									.getX() - car4Width / 2 > GameActivity.CAMERA_WIDTH))) {
								// Car on Screen
							}

							else {
								// The scooter crosses from x -400 to just past the right edge in a
								// fixed 5 s.
								MoveXModifier scooterSpriteFromLeftToRight = new MoveXModifier(
										5, -400, GameActivity.CAMERA_WIDTH
												+ scooterSprite.getWidth() / 2
												+ 40);
								scooterSprite
										.registerEntityModifier(scooterSpriteFromLeftToRight);

								// One-shot delay of 0.2 s, so the whistle plays just after the
								// scooter starts moving.
								TimerHandler whistleTimer = new TimerHandler(
										0.2f, false, new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												resourcesManager.whistleSound
														.play();
											}
										});
								registerUpdateHandler(whistleTimer);

							}
						}
					}
				}
				// nextInt(10) + 2 gives 2 to 11, and values below 7 are raised to 7. For example,
				// 4 becomes 7 and 9 stays 9.
				scooterDelay = random.nextInt(10) + 2;
				if (scooterDelay < 7) {
					scooterDelay = 7;
				}
				scooterTimer.setInterval(scooterDelay);

			}
		});

		registerUpdateHandler(scooterTimer);

		// Fart On Button

		attachChild(silentFartButtonOn);
		// Attached last, so the pressed images draw over the off buttons and the particles.
		silentFartButtonOn.setVisible(false);

		attachChild(fartButtonOn);
		fartButtonOn.setVisible(false);

	}

	/**
	 * Meter handler, every 0.07 s. For the first 30 ticks it only counts. From tick 31 (about 2.17
	 * s in) width rises 1.4 per tick. Untouched, it passes 215 after 154 more ticks, about 10.8 s.
	 * The held left button trades silent meter for a lower width.
	 */
	void progressBar() {
		TimerHandler myProgressBar = new TimerHandler(0.07f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						incScoreCount++;
						// Counter ensures the meter starts about 2.17 s after the round begins.
						if (incScoreCount > 30) {
							width += 1.4f;

							if (!progressBarGradientLarge.isVisible()) {
								progressBarGradientLarge.setVisible(true);
							}

							progressRectangle();
							// Silent Fart
							if (silentTouchDown && silentWidth > 0) {
								// Each tick with at least 5 in the silent meter removes 10 from it
								// and 5 from width. Filling at 0.5 per tick, 100 ticks of
								// right-button holding buys 5 such ticks.
								if (silentWidth >= 5) {
									silentWidth -= 10;
									width -= 5;
									progressSilentRectangle();

									if (incScore) {
										// Sound and particles only while the round is active.
										resourcesManager.silentFart.play();
										fartParticle.setVisible(true);
									}

								} else {
									// A remainder below 5 is spent in one last tick, which still
									// removes 5 from width. width can then go negative until the
									// next rises bring it back.
									silentWidth = 0;
									width -= 5;
									progressSilentRectangle();
								}

							}
						}

					}
				});
		registerUpdateHandler(myProgressBar);

	}

	/**
	 * Redraws the right bar from width. Negative width, or a finished round, leaves the bar
	 * unchanged.
	 */
	synchronized void progressRectangle() {

		if (incScore && width >= 0) {

			// Below 6 the plain cover is used and the gradient stays hidden. From 6 up, the cut
			// cover shows over a visible gradient.
			if (width < 6) {
				progressBarBackground.setVisible(true);
				progressBarBackgroundCut.setVisible(false);
				// Cover height is 220 - width and its centre rises by width/2. That keeps the top
				// edge at base + 110 while the bottom edge climbs by width. For example, width 100
				// gives height 120 centred 50 px higher.
				progressBarBackground.setHeight(220 - width);
				float barY = GameActivity.CAMERA_HEIGHT - 270 + (width / 2);
				progressBarBackground.setY(barY);
				progressBarGradientLarge.setVisible(false);

			} else {
				progressBarBackground.setVisible(false);
				progressBarBackgroundCut.setVisible(true);
				progressBarBackgroundCut.setHeight(220 - width);
				float barY = GameActivity.CAMERA_HEIGHT - 270 + (width / 2);
				progressBarBackgroundCut.setY(barY);
				progressBarGradientLarge.setVisible(true);

			}

			if (width < 73) {

			} else if (width < 147 && width > 73) {

			} else if (width < 215) {

			} else {

			}

		}

	}

	/**
	 * Same redraw as progressRectangle for the left bar, using silentWidth and a threshold of 5.
	 */
	synchronized void progressSilentRectangle() {
		if (silentWidth >= 0) {

			if (silentWidth < 5) {
				progressBarBackgroundSilent.setVisible(true);
				progressBarBackgroundCutSilent.setVisible(false);
				progressBarBackgroundSilent.setHeight(220 - silentWidth);
				float barY = GameActivity.CAMERA_HEIGHT - 270 + (silentWidth / 2);
				progressBarBackgroundSilent.setY(barY);
				progressBarGradientLargeSilent.setVisible(false);

			} else {

				progressBarBackgroundSilent.setVisible(false);
				progressBarBackgroundCutSilent.setVisible(true);
				progressBarBackgroundCutSilent.setHeight(220 - silentWidth);
				float barY = GameActivity.CAMERA_HEIGHT - 270 + (silentWidth / 2);
				progressBarBackgroundCutSilent.setY(barY);
				progressBarGradientLargeSilent.setVisible(true);
			}
		}
	}

	/**
	 * Starts the looping ambience and creates the score and panel texts. It then registers the
	 * 0.07 s score handler, which turns button state into score, sounds, particles and the two
	 * round-ending checks.
	 */
	public void showScoreAndSound() {
		ambienceMusic = resourcesManager.ambience;
		ambienceMusic.play();
		ambienceMusic.setLooping(true);

		// Score text sits a quarter of the image height below the image's centre. In AndEngine a
		// Text built without a capacity holds at most as many characters as its first string, here
		// five.
		score = new Text(GameActivity.CAMERA_WIDTH / 2, scoreImage.getY()
				- scoreImage.getHeight() / 4f,
				resourcesManager.currentScoreFont, "     ", vbom);
		attachChild(score);
		score.setText("0");

		// Trailing spaces reserve room for the score digits added later by setText.
		scoreOnGameOver = new Text(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2 - 25, resourcesManager.font,
				"Current Score:      ", vbom);
		highScore = new Text(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2 - 55, resourcesManager.font,
				"Best Score:      ", vbom);

		scoreOnPause = new Text(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2 - 25, resourcesManager.font,
				"Current Score:      ", vbom);
		highScoreOnPause = new Text(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2 - 55, resourcesManager.font,
				"Best Score:      ", vbom);

		caughtExplodeText = new Text(GameActivity.CAMERA_WIDTH / 2,
				GameActivity.CAMERA_HEIGHT / 2 - 25, resourcesManager.font,
				"You Have Been Exploded", vbom);

		girlHeyYou = resourcesManager.girlHeyYouMusic;
		// Runs every 0.07 s, the same period as progressBar.
		updateScoreTimerHandler = new TimerHandler(0.07f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// Silent particles are hidden first and shown again only when the button
						// is held and the meter is above 0, so they stop as soon as the meter runs
						// dry.
						fartParticleSilent.setVisible(false);
						if (!silentTouchDown) {
							silentFartButtonOn.setVisible(false);
							fartParticleSilent.setVisible(false);
						}

						else {
							silentFartButtonOn.setVisible(true);
							if (silentWidth > 0) {
								fartParticleSilent.setVisible(true);
								// Each tick of held left button with a non-empty meter adds one
								// point.
								scoreInc = scoreInc + 1;
								currentScore = (int) scoreInc;
								score.setText("" + currentScore);
							}

						}

						// Releasing the right button hides its particles and pressed image at
						// once.
						if (!touchdown) {
							fartParticle.setVisible(false);
							fartButtonOn.setVisible(false);

						}
						if (touchdown) {
							if (incScore) {
								fartParticle.setVisible(true);
							}

							fartButtonOn.setVisible(true);
							// Fart Sound

							if (fartCount == 0) {

								// Clip fartCount + 1 starts only if none of the other seven clips
								// is playing. fartCount then advances, so the clips take turns in
								// order.
								if (!(resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart1.play();
									fartCount++;
								}
							} else if (fartCount == 1) {

								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart2.play();
									fartCount++;
								}
							} else if (fartCount == 2) {

								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart3.play();
									fartCount++;
								}

							} else if (fartCount == 3) {
								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart4.play();
									fartCount++;
								}
							} else if (fartCount == 4) {
								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart6.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart5.play();
									fartCount++;
								}
							}

							else if (fartCount == 5) {
								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart7.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart6.play();
									fartCount++;
								}

							} else if (fartCount == 6) {

								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying() || resourcesManager.fart8
											.isPlaying())) {

									resourcesManager.fart7.play();
									fartCount++;
								}
							}

							else

							{
								if (!(resourcesManager.fart1.isPlaying()
										|| resourcesManager.fart2.isPlaying()
										|| resourcesManager.fart3.isPlaying()
										|| resourcesManager.fart4.isPlaying()
										|| resourcesManager.fart5.isPlaying()
										|| resourcesManager.fart6.isPlaying() || resourcesManager.fart7
											.isPlaying())) {

									resourcesManager.fart8.play();
									fartCount++;
								}
							}

							// After clip 8 starts, the rotation goes back to clip 1.
							if (fartCount == 8) {
								fartCount = 0;
							}
							// Caught check runs while the right button is held. It uses the same
							// edge test as the scooter timer and reaches the innermost branch only
							// when all four cars are off screen.
							float car1Width = car1.getWidth();
							float car2Width = car2.getWidth();
							float car3Width = car3.getWidth();
							float car4Width = car4.getWidth();

							if (!(((car1.getX() + car1Width / 2) < 0) || (car1
									.getX() - car1Width / 2 > GameActivity.CAMERA_WIDTH))) {
								// Car On Screen
							} else {
								if (!(((car2.getX() + car2Width / 2) < 0) || (car2
										.getX() - car2Width / 2 > GameActivity.CAMERA_WIDTH))) {
									// Car On Screen
								} else {
									if (!(((car3.getX() + car3Width / 2) < 0) || (car3
											.getX() - car3Width / 2 > GameActivity.CAMERA_WIDTH))) {
										// Car On Screen
									} else {
										if (!(((car4.getX() + car4Width / 2) < 0) || (car4
												.getX() - car4Width / 2 > GameActivity.CAMERA_WIDTH))) {
											// Car on Screen
										}

										else {

											// Caught: saves and submits a new best, freezes the
											// score in tempScore, swaps the girl to her caught
											// pose and zeroes the meters. onCaught runs 2.5 s
											// later.
											highestScore = PreferenceScore
													.readInt(activity
															.getApplicationContext(),
															"HighScore", 0);
											if (currentScore > highestScore) {

												PreferenceScore
														.writeInt(
																activity.getApplicationContext(),
																"HighScore",
																currentScore);
												highestScore = currentScore;
												submitScore(highestScore);
											}
											tempScore = currentScore;
											girlLeftAnim.setVisible(false);
											girlRightAnim.setVisible(false);
											girlMoveAnim.setVisible(false);
											// Stops further score gain, particles and right-bar
											// redraws for the rest of this scene.
											incScore = false;
											girlHeyYou.play();
											girlGameOver.setVisible(true);
											sceneChange = true;

											unregisterTouchArea(fartButtonOn);
											unregisterTouchArea(silentFartButtonOn);
											// Stops the idle animation switches so the caught pose
											// stays.
											unregisterUpdateHandler(girlAnimation);
											unregisterUpdateHandler(guyAnimation);

											width = 0;
											silentWidth = 0;
											scoreInc = 0;
											fartParticle.setVisible(false);
											// Prevents the pause overlay from opening over the
											// coming game-over panel.
											runOnPauseCode = false;
											// Registered on the engine, not the scene, so clearing
											// the scene's handlers does not cancel it. The branch
											// can repeat on later ticks while the button stays
											// down, which is why onCaught checks onCaughtCall.
											engine.registerUpdateHandler(new TimerHandler(
													2.5f,
													new ITimerCallback() {

														@Override
														public void onTimePassed(
																TimerHandler pTimerHandler) {
															engine.unregisterUpdateHandler(pTimerHandler);
															onCaught();
														}
													}));
										}
									}
								}
							}

							// Holding the right button adds a point per tick, about 14 a second.
							// Net width change is 1.4 - 2.9 = -1.5 per tick while width is above
							// 0.
							if (incScore) {

								scoreInc = scoreInc + 1;
								currentScore = (int) scoreInc;
								score.setText("" + currentScore);

								if (width > 0) {
									width = width - 2.9f;
								}
								progressRectangle();

								// Each held tick adds 0.5 to the silent meter, up to 215.
								silentWidth = silentWidth + 0.5f;
								if (silentWidth > 215) {
									silentWidth = 215;
								}
							}
							// Left bar redraw runs on every held tick, even after the round has
							// ended.
							progressSilentRectangle();

						}

						// Explosion: width passed 215. Saves and submits a new best, freezes the
						// score, zeroes the meters and removes every scene handler, then plays the
						// explosion. onBarFull shows the panel when it ends.
						if (width > 215) {
							width = 215;
							highestScore = PreferenceScore.readInt(activity
									.getApplicationContext(), "HighScore", 0);
							if (currentScore > highestScore) {

								PreferenceScore.writeInt(activity
										.getApplicationContext(), "HighScore",
										currentScore);
								highestScore = currentScore;
								submitScore(highestScore);
							}
							tempScore = currentScore;

							incScore = false;
							width = 0;
							silentWidth = 0;
							scoreInc = 0;

							runOnPauseCode = false;

							fartParticle.setVisible(false);

							// Removes all scene update handlers, including this one and the car,
							// scooter and meter timers, so nothing ticks during the explosion.
							clearUpdateHandlers();

							detachChild(guyEatAnim);
							detachChild(guyWalkAnim);
							progressBarBackground.setVisible(false);
							progressBarBackgroundCut.setVisible(false);

							guyExplodeSprite.setVisible(true);
							// Plays the explosion once at 50 ms per frame. The listener handles
							// start and end.
							guyExplodeSprite.animate(50,
									false,
									new AnimatedSprite.IAnimationListener() {
										public void onAnimationFrameChanged(
												AnimatedSprite arg0,
												int arg1, int arg2) {

										}

										public void onAnimationLoopFinished(
												AnimatedSprite arg0,
												int arg1, int arg2) {

										}

										public void onAnimationStarted(
												AnimatedSprite arg0,
												int arg1) {
											// Silences the traffic sounds when the explosion
											// begins, then plays the explosion sound at double
											// rate.
											resourcesManager.car1Sound
													.pause();
											resourcesManager.car2Sound
													.pause();
											resourcesManager.car3Sound
													.pause();
											resourcesManager.car4Sound
													.pause();
											resourcesManager.whistleSound
													.pause();

											resourcesManager.maleExplodeSound
													.setRate(2f);
											resourcesManager.maleExplodeSound
													.play();

										}

										public void onAnimationFinished(
												AnimatedSprite pAnimatedSprite) {

											// Panel appears only after the last explosion frame.
											onBarFull();
										}

									});

						}

					}

				});

		registerUpdateHandler(updateScoreTimerHandler);

	}

	/**
	 * Freezes the scene: drops modifiers and handlers and stops every child's own updates. Touch
	 * areas stay registered, so the game-over buttons still work.
	 */
	public void clearUpdates() {
		clearEntityModifiers();
		clearUpdateHandlers();
		setChildrenIgnoreUpdate(true);

	}

	/**
	 * Builds the explosion game-over panel. It re-layers the panel pieces, fills in the scores and
	 * runs a chained slide-and-scale animation. The buttons are registered at the end, but their
	 * images stay hidden until the animation reveals them.
	 */
	public void onBarFull() {
		// Adcounter is called on a new Splash_Call_Activity, on the UI thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new Splash_Call_Activity().Adcounter(activity);

			}
		});

		// The pause button stops taking touches once the round is over.
		unregisterTouchArea(pauseButton);

		// Game Over Background
		detachChild(caughtExplodeText);
		// Detach then attach so the panel pieces sit on top in this order and are never attached
		// twice.
		detachChild(score);
		detachChild(mainMenuButton);
		detachChild(shareButton);
		detachChild(restartButton);
		detachChild(gameOverBackground);
		detachChild(scoreOnGameOver);
		detachChild(highScore);

		attachChild(gameOverBackground);
		attachChild(caughtExplodeText);
		attachChild(mainMenuButton);
		attachChild(shareButton);
		attachChild(restartButton);
		attachChild(scoreOnGameOver);
		attachChild(highScore);

		// Button row height: half the camera height minus half the panel width minus the button
		// height, plus 80.
		float buttonsY = GameActivity.CAMERA_HEIGHT / 2
				- gameOverBackground.getWidth() / 2 - mainMenuButton.getHeight()
				+ 80;
		mainMenuButton.setY(buttonsY);
		shareButton.setY(buttonsY);
		restartButton.setY(buttonsY);

		guyEatAnim.setVisible(false);
		guyWalkAnim.setVisible(false);
		incScoreCount = 0;

		// Uses tempScore, captured when the round ended.
		scoreOnGameOver.setText("Current Score: " + tempScore);
		highScore.setText("Best Score: " + highestScore);
		caughtExplodeText.setText("You Have Been Exploded");

		// Message sits a sixth of the panel height above its centre.
		caughtExplodeText
				.setY(gameOverBackground.getY() + (gameOverBackground
						.getHeight() / 6f));

		// Hidden until the panel's bounce finishes. The last modifier in the chain reveals them.
		mainMenuButton.setVisible(false);
		restartButton.setVisible(false);
		shareButton.setVisible(false);
		caughtExplodeText.setVisible(false);
		highScore.setVisible(false);
		scoreOnGameOver.setVisible(false);

		// Panel slides from x -400 to its x over 0.6 s while the started-hook scales it from 0 to
		// 1.2. Then 1.2 to 0.8 and 0.8 to 1 at 0.2 s each, about 1 s in all.
		MoveXModifier mMoveintoScreen = new MoveXModifier(0.6f, -400,
				gameOverBackground.getX()) {
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				ScaleModifier mScaleM2 = new ScaleModifier(0.6f, 0f, 1.2f);
				gameOverBackground.registerEntityModifier(mScaleM2);
			};

			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				ScaleModifier mSlideinS = new ScaleModifier(0.2f, 1.2f, 0.8f) {
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						ScaleModifier mSlide2S = new ScaleModifier(0.2f, 0.8f,
								1f) {
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								// Buttons grow 0 to 1.2, shrink to 0.7, then settle at 1, taking 3
								// s.
								ScaleModifier ms1 = new ScaleModifier(1f, 0f,
										1.2f);
								ScaleModifier ms2 = new ScaleModifier(1f,
										1.2f, 0.7f);
								ScaleModifier ms3 = new ScaleModifier(1f,
										0.7f, 1f);
								SequenceEntityModifier msequence = new SequenceEntityModifier(
										ms1, ms2, ms3) {
									@Override
									protected void onModifierFinished(
											IEntity pItem) {

										super.onModifierFinished(pItem);
										// When the sequence on mainMenuButton finishes, the whole
										// scene is frozen with clearUpdates.
										clearUpdates();

									}
								};
								mainMenuButton.setVisible(true);
								restartButton.setVisible(true);
								shareButton.setVisible(true);
								caughtExplodeText.setVisible(true);
								highScore.setVisible(true);
								scoreOnGameOver.setVisible(true);

								mainMenuButton.registerEntityModifier(msequence);
								// Each button gets its own copy so the three scale together
								// without sharing one modifier.
								shareButton.registerEntityModifier(msequence.deepCopy());
								restartButton.registerEntityModifier(msequence.deepCopy());

								// Labels scale from 0 to 1 over 1.5 s.
								ScaleModifier mscoreFont = new ScaleModifier(
										1.5f, 0f, 1f);
								caughtExplodeText.registerEntityModifier(mscoreFont);
								highScore.registerEntityModifier(mscoreFont.deepCopy());
								scoreOnGameOver.registerEntityModifier(mscoreFont.deepCopy());

								// Pins the panel at the screen centre after the chain.
								gameOverBackground.setX(GameActivity.CAMERA_WIDTH / 2);
							}
						};
						gameOverBackground.registerEntityModifier(mSlide2S);

					}

				};
				gameOverBackground.registerEntityModifier(mSlideinS);

			}
		};
		gameOverBackground.registerEntityModifier(mMoveintoScreen);

		// Game-over buttons become touchable from this call on, during the reveal animation too.
		registerTouchArea(shareButton);
		registerTouchArea(restartButton);
		registerTouchArea(mainMenuButton);
	}

	/**
	 * Builds the "caught" panel the same way as onBarFull, with restart placed 5 px right of main
	 * menu. onCaughtCall makes only the first call do anything, although the caught branch can
	 * schedule several calls.
	 */
	public void onCaught() {
		if (onCaughtCall) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new Splash_Call_Activity().Adcounter(activity);

				}
			});

			// Cleared before the panel is built, so any later scheduled call returns at once.
			onCaughtCall = false;
			unregisterTouchArea(pauseButton);

			// Game Over Background
			detachChild(caughtExplodeText);
			detachChild(score);
			detachChild(mainMenuButton);
			detachChild(shareButton);
			detachChild(restartButton);
			detachChild(gameOverBackground);
			detachChild(scoreOnGameOver);
			detachChild(highScore);

			attachChild(gameOverBackground);
			attachChild(caughtExplodeText);
			attachChild(mainMenuButton);
			attachChild(shareButton);
			attachChild(restartButton);
			attachChild(scoreOnGameOver);
			attachChild(highScore);

			float buttonsY = GameActivity.CAMERA_HEIGHT / 2
					- gameOverBackground.getWidth() / 2
					- mainMenuButton.getHeight() + 80;
			mainMenuButton.setY(buttonsY);
			shareButton.setY(buttonsY);
			restartButton.setY(buttonsY);
			restartButton.setX(mainMenuButton.getX()
					+ mainMenuButton.getWidth() + 5);

			guyEatAnim.setVisible(false);
			// Shows the walk sprite in place of the eat one while the panel animates.
			guyWalkAnim.setVisible(true);
			incScoreCount = 0;

			scoreOnGameOver.setText("Current Score: " + tempScore);
			highScore.setText("Best Score: " + highestScore);
			caughtExplodeText.setText("You Have Been Caught");

			caughtExplodeText.setY(gameOverBackground.getY()
					+ (gameOverBackground.getHeight() / 6f));

			mainMenuButton.setVisible(false);
			restartButton.setVisible(false);
			shareButton.setVisible(false);
			caughtExplodeText.setVisible(false);
			highScore.setVisible(false);
			scoreOnGameOver.setVisible(false);

			// Same 0.6 s slide with 0-to-1.2 growth, then the two 0.2 s bounces and the 3 s button
			// reveal, as in onBarFull.
			MoveXModifier mMoveintoScreen = new MoveXModifier(0.6f, -400,
					gameOverBackground.getX()) {
				protected void onModifierStarted(IEntity pItem) {

					super.onModifierStarted(pItem);
					ScaleModifier mScaleM2 = new ScaleModifier(0.6f, 0f, 1.2f);
					gameOverBackground.registerEntityModifier(mScaleM2);
				};

				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					ScaleModifier mSlideinS = new ScaleModifier(0.2f, 1.2f,
							0.8f) {
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							ScaleModifier mSlide2S = new ScaleModifier(0.2f,
									0.8f, 1f) {
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									ScaleModifier ms1 = new ScaleModifier(1f,
											0f, 1.2f);
									ScaleModifier ms2 = new ScaleModifier(1f,
											1.2f, 0.7f);
									ScaleModifier ms3 = new ScaleModifier(1f,
											0.7f, 1f);
									SequenceEntityModifier msequence = new SequenceEntityModifier(
											ms1, ms2, ms3) {
										@Override
										protected void onModifierFinished(
												IEntity pItem) {

											super.onModifierFinished(pItem);
											clearUpdates();

										}
									};
									mainMenuButton.setVisible(true);
									restartButton.setVisible(true);
									shareButton.setVisible(true);
									caughtExplodeText.setVisible(true);
									highScore.setVisible(true);
									scoreOnGameOver.setVisible(true);

									mainMenuButton
											.registerEntityModifier(msequence);
									shareButton
											.registerEntityModifier(msequence.deepCopy());
									restartButton
											.registerEntityModifier(msequence.deepCopy());

									ScaleModifier mscoreFont = new ScaleModifier(
											1.5f, 0f, 1f);
									caughtExplodeText
											.registerEntityModifier(mscoreFont);
									highScore
											.registerEntityModifier(mscoreFont.deepCopy());
									scoreOnGameOver
											.registerEntityModifier(mscoreFont.deepCopy());

									gameOverBackground.setX(GameActivity.CAMERA_WIDTH / 2);
								}
							};
							gameOverBackground.registerEntityModifier(mSlide2S);

						}

					};
					gameOverBackground.registerEntityModifier(mSlideinS);

				}
			};
			gameOverBackground.registerEntityModifier(mMoveintoScreen);

			registerTouchArea(shareButton);
			registerTouchArea(restartButton);
			registerTouchArea(mainMenuButton);

		}
	}

	/**
	 * Picks one of four patterns for the first car gaps. In each pattern two cars get a short
	 * first gap and two get a longer one. For example, pattern 0 gives car1 3 to 7 s, car2 5 to 9
	 * s, and car3 and car4 5 to 14 s each.
	 */
	private void setCarsInitialDelayTime() {
		int choice = random.nextInt(4);
		if (choice == 0) {
			car1Delay = random.nextInt(5) + 3;
			car2Delay = random.nextInt(5) + 5;
			car3Delay = random.nextInt(10) + 5;
			car4Delay = random.nextInt(10) + 5;
		} else if (choice == 1) {
			car1Delay = random.nextInt(10) + 5;
			car2Delay = random.nextInt(5) + 5;
			car3Delay = random.nextInt(5) + 3;
			car4Delay = random.nextInt(10) + 5;
		} else if (choice == 2) {
			car1Delay = random.nextInt(10) + 5;
			car2Delay = random.nextInt(10) + 5;
			car3Delay = random.nextInt(5) + 3;
			car4Delay = random.nextInt(5) + 5;
		} else {
			car1Delay = random.nextInt(5) + 3;
			car2Delay = random.nextInt(10) + 5;
			car3Delay = random.nextInt(10) + 5;
			car4Delay = random.nextInt(5) + 5;
		}
	}

	/**
	 * Lays out the game-over row and texts the same way onCaught does, then freezes the scene with
	 * clearUpdates.
	 */
	public void gameOverAnimations() {
		float buttonsY = GameActivity.CAMERA_HEIGHT / 2
				- gameOverBackground.getWidth() / 2 - mainMenuButton.getHeight()
				+ 80;
		mainMenuButton.setY(buttonsY);
		shareButton.setY(buttonsY);
		restartButton.setY(buttonsY);
		restartButton.setX(mainMenuButton.getX() + mainMenuButton.getWidth()
				+ 5);

		guyEatAnim.setVisible(false);
		guyWalkAnim.setVisible(true);
		clearUpdates();
		incScoreCount = 0;

		scoreOnGameOver.setText("Current Score: " + tempScore);
		highScore.setText("Best Score: " + highestScore);
		caughtExplodeText.setText("You Have Been Caught");

		caughtExplodeText.setY(gameOverBackground.getY()
				+ (gameOverBackground.getHeight() / 6f));

	}

	/**
	 * Opens the pause overlay when runOnPauseCode is true. Sound pausing runs in every case, even
	 * when the overlay is skipped or layout throws. Source 1 is the pause button and 3 is
	 * handleOnResume(0). Only source 0 also pauses the ambience.
	 */
	@Override
	public void handleOnPause(int pauseSource) {
		try {
			// After a round has ended this is false, so only the sound pausing below happens.
			if (runOnPauseCode) {
				float pauseButtonsY = GameActivity.CAMERA_HEIGHT / 2
						- pauseBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 85;
				
				// Freezes the scene's timers and animations while the overlay is shown.
				// handleOnResume(1) lifts it.
				setIgnoreUpdate(true);
				
				pauseBackground.detachSelf();
				resumeButton.detachSelf();
				mainMenuOnPause.detachSelf();
				restartOnPause.detachSelf();
				
				attachChild(pauseBackground);
				attachChild(resumeButton);
				attachChild(mainMenuOnPause);
				attachChild(restartOnPause);
				
				// These overlay buttons take touches only while the pause overlay is shown.
				// handleOnResume(1) unregisters them again. A repeated pause (each event of a tap
				// on the pause button, leaving and coming back) registers them only once.
				unregisterTouchArea(resumeButton);
				unregisterTouchArea(restartOnPause);
				unregisterTouchArea(mainMenuOnPause);
				registerTouchArea(resumeButton);
				registerTouchArea(restartOnPause);
				registerTouchArea(mainMenuOnPause);
				

				// A new best is saved at pause time, so the overlay's best score includes this
				// round.
				highestScore = PreferenceScore.readInt(
						activity.getApplicationContext(), "HighScore", 0);
				if (currentScore > highestScore) {
					PreferenceScore.writeInt(
							activity.getApplicationContext(), "HighScore",
							currentScore);
					highestScore = currentScore;
				}

				scoreOnPause.setText("Current Score: " + currentScore);
				highScoreOnPause.setText("Best Score: " + highestScore);

				detachChild(scoreOnPause);
				detachChild(highScoreOnPause);

				attachChild(scoreOnPause);
				attachChild(highScoreOnPause);

				scoreOnPause.setY(pauseBackground.getY());
				highScoreOnPause.setY(scoreOnPause.getY()
						- scoreOnPause.getHeight() - 10);

				resumeButton.setY(pauseButtonsY);
				mainMenuOnPause.setY(pauseButtonsY);
				restartOnPause.setY(pauseButtonsY);

				resumeButton.setX(pauseBackground.getX());
				restartOnPause.setX(resumeButton.getX()
						+ resumeButton.getWidth() + 8);

			}

		} catch (Exception e) {
			activity.finish();
		}
		// Outside the try, so sounds pause even when the overlay layout failed.
		pauseMusicOnPause(pauseSource);

	}

	/**
	 * Source 1 is the resume button: it unfreezes the scene, removes the overlay and its touch
	 * areas, and resumes traffic sounds. Source 0 resumes the ambience only if pausing had stopped
	 * it. It then reopens the pause overlay, so play stays frozen until the resume button is
	 * pressed.
	 */
	@Override
	public void handleOnResume(int resumeSource) {
		//Resume When Button Pressed
		if (resumeSource == 1) {
			// Lets the scene's handlers and children update again.
			setIgnoreUpdate(false);
			detachChild(pauseBackground);
			detachChild(resumeButton);
			detachChild(mainMenuOnPause);
			detachChild(restartOnPause);
			detachChild(scoreOnPause);
			detachChild(highScoreOnPause);
			unregisterTouchArea(resumeButton);
			unregisterTouchArea(restartOnPause);
			unregisterTouchArea(mainMenuOnPause);
			resumeMusicOnResume(resumeSource);

		}
		if (resumeSource == 0) {
			if (backgroundMusicPlayed) {

				ambienceMusic.resume();
				backgroundMusicPlayed = false;
			}
			// Source 3 pauses no ambience and re-shows the overlay if the round is still running.
			handleOnPause(3);
		}

	}

	/**
	 * With source 0, pauses the ambience and records in backgroundMusicPlayed whether it had been
	 * playing, which handleOnResume(0) reads. Every source stores the master volume and pauses the
	 * car and whistle sounds.
	 */
	public void pauseMusicOnPause(int pauseSource) {
		try {
			if (pauseSource == 0) {

				if (ambienceMusic != null) {

					if (ambienceMusic.isPlaying()) {
						ambienceMusic.pause();
						backgroundMusicPlayed = true;
					} else {
						backgroundMusicPlayed = false;
					}
				}

			}

			// Master volume is stored on every pause.
			soundVolume = engine.getSoundManager().getMasterVolume();

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// car4Sound is null-checked before the traffic sounds are paused. Exceptions are
			// printed, so a pause never fails because of sound state.
			if (resourcesManager.car4Sound != null) {
				resourcesManager.car2Sound.pause();
				resourcesManager.car1Sound.pause();
				resourcesManager.car2Sound.pause();
				resourcesManager.car3Sound.pause();
				resourcesManager.car4Sound.pause();
				resourcesManager.whistleSound.pause();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Resumes the traffic and whistle sounds paused by pauseMusicOnPause. The ambience is handled
	 * separately in handleOnResume.
	 */
	public void resumeMusicOnResume(int resumeSource) {

		resourcesManager.car2Sound.resume();
		resourcesManager.car1Sound.resume();
		resourcesManager.car2Sound.resume();
		resourcesManager.car3Sound.resume();
		resourcesManager.car4Sound.resume();
		resourcesManager.whistleSound.resume();

	}

	/**
	 * Sends a score to the leaderboard whose id comes from the app's string resources, using the
	 * shared GameActivity client.
	 */
	public void submitScore(int score) {

		String leaderboardId = activity.getResources().getString(R.string.leaderboard_id); 
		// Submits only when the client reports connected. Otherwise it calls connect and checks
		// once more before submitting.
		if (GameActivity.googleApiClient.isConnected()) {
			Games.Leaderboards.submitScore(GameActivity.googleApiClient, leaderboardId, score);
		} else {
			GameActivity.googleApiClient.connect();
			if (GameActivity.googleApiClient.isConnected()) {
				Games.Leaderboards.submitScore(GameActivity.googleApiClient, leaderboardId, score);
			}

		}

	}

	/**
	 * Removes the 0.07 s score handler, which stops score gain, sounds and both round-ending
	 * checks.
	 */
	public void unregisterUpdateScoreTimer() {
		unregisterUpdateHandler(updateScoreTimerHandler);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

}
