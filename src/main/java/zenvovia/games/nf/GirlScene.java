/*
 * Runs one round of an AndEngine game scene in which the player holds a right and a left button to
 * relieve a rising pressure bar, while randomly timed cars crossing the screen mask the noise.
 * createScene waits 5 s and slides the intro sprites in. 1.5 s later it calls showScoreAndSound,
 * addChilds and progressBar in that order, because each reads sprites the one before created. Two
 * 0.07 s repeating handlers share the static width, silentWidth and score fields: one raises
 * pressure and spends left-button charge, the other scores held buttons, plays sounds and detects
 * both endings. Holding the right button with no car on screen leads to onCaught, and pressure
 * above 215 leads to an explosion and onBarFull; both save the best score in preferences and slide
 * in a game-over panel. Pause, resume and back-key handling reattach a pause overlay and pause or
 * resume the vehicle and ambience sounds.
 */
package zenvovia.games.nf;

import static zenvovia.games.nf.GameActivity.CAMERA_HEIGHT;
import static zenvovia.games.nf.GameActivity.CAMERA_WIDTH;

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

public class GirlScene extends BaseScene {
	Random random;
	/**
	 * Set true by createScene and cleared by onCaught on its first run, so the caught panel is
	 * built only once even when the caught check schedules onCaught several times.
	 */
	boolean onCaughtCall;
	Music backgroundMusic, fart1, fart2, fart3, fart4, fart5, fart6, fart7,
			fart8, ambienceMusic, guyHeyYou;
	/**
	 * Master sound volume captured in pauseMusicOnPause and reapplied to the car and whistle
	 * sounds by resumeMusicOnResume.
	 */
	float soundVolume;
	/**
	 * Records whether pauseMusicOnPause(0) found the ambience playing; handleOnResume(0) resumes
	 * the ambience only when it is true, then clears it.
	 */
	boolean backgroundMusicPlayed;
	boolean playBackgroundMusic;
	boolean scooterMusicPlayed;
	boolean car1MediumMusicPlayed;
	boolean car1FastMusicPlayed;
	boolean car1SlowMusicPlayed;
	boolean car2MediumMusicPlayed;
	boolean car2FastMusicPlayed;
	boolean car2SlowMusicPlayed;
	boolean car3MediumMusicPlayed;
	boolean car3FastMusicPlayed;
	boolean car3SlowMusicPlayed;
	boolean car4MediumMusicPlayed;
	boolean car4FastMusicPlayed;
	boolean car4SlowMusicPlayed;
	boolean whistleMusicPlayed;

	TimerHandler girlAnimation;
	TimerHandler initialDelay4Animations;
	TimerHandler guyAnimation;
	TimerHandler updateScoreTimerHandler;

	AnimatedSprite guyMoveSprite;
	AnimatedSprite girlMoveSprite;
	Timer car1Timer;
	Timer car2Timer;
	Timer car3Timer;
	Timer car4Timer;
	Timer scooterTimer;
	float car1Delay;
	float car2Delay;
	float car3Delay;
	float car4Delay;
	float scooterDelay;
	AnimatedSprite mainMenuOnPause, resumeButton, restartOnPause;

	ButtonSprite fartButtonOff, silentFartButtonOff;
	AnimatedSprite car1, car2, car3, car4, scooterSprite, fartButtonOn,
			silentFartButtonOn, progressBarBackground,
			progressBarBackgroundSilent, guyEatAnim, guyFaceAnim, guyWalkAnim,
			guyGameOver, girlMoveAnim, girlLeftAnim, girlRightAnim,
			pauseButton, pauseBackground, mainMenuButton, restartButton,
			gameOverBackground, shareButton, scoreImage;
	Scene gameOver;

	AnimatedSprite progressBarBackgroundCutSilent, progressBarGradientLargeSilent, progressBarBorderSilent,
	progressBarBackgroundCut, progressBarGradientLarge, progressBarBorder;

	/**
	 * Static, so these values outlive a scene instance, and the restart and main-menu handlers
	 * zero them by hand. width is the right bar's fill in pixels, rising toward the 215 limit that
	 * triggers the explosion; silentWidth is the left bar's charge, earned by right-button holds,
	 * spent by left-button holds and capped at 215.
	 */
	static float width, silentWidth;
	static float height;
	static float silentHeight;
	/**
	 * Index 0 to 7 of the next right-button sound; it advances only on the tick a sound actually
	 * starts and wraps from 8 back to 0.
	 */
	int fartCount = 0;
	/**
	 * Counts progressBar ticks; pressure only starts to build from the 31st tick, about 2.17 s at
	 * 0.07 s per tick.
	 */
	int incScoreCount;
	/**
	 * Float score accumulator, one point per 0.07 s tick for each scoring button; currentScore is
	 * its truncated value.
	 */
	static float scoreInc;
	static int currentScore;
	static int highestScore;
	/**
	 * Held state of the right and left buttons, set on ACTION_DOWN and cleared on ACTION_UP by the
	 * buttons' touch handlers, then polled by the two 0.07 s handlers.
	 */
	boolean touchdown = false;
	boolean silentTouchDown = false;
	static Text score, scoreOnGameOver, caughtExplodeText, highScore,
			scoreOnPause, highScoreOnPause;
	Text loadingText;
	GuyScene guyScene;
	GameActivity gameActivity;
	/**
	 * When false, handleOnPause builds no pause overlay; both game endings set it false.
	 */
	boolean runOnPauseCode;
	boolean sceneChange = false;
	TimerHandler loadingTextTimer;
	SpriteParticleSystem fartParticle, fartParticleSilent;
	AnimatedSprite girlExplodeSprite;

	java.util.Timer delayTime;
	/**
	 * Snapshot of currentScore taken at a game ending and shown on the game-over panel.
	 */
	int tempScore;
	/**
	 * Cleared at either game ending; while false no score is added, the right bar is not redrawn
	 * and no sound or right-side particles start.
	 */
	boolean incScore = true;

	@Override
	public void createScene() {
		// currentScore is static, so it is zeroed for each new scene; width, silentWidth and
		// scoreInc are zeroed instead by the buttons that leave or restart the scene.
		currentScore = 0;
		runOnPauseCode = true;
		setbackground();
		// View changes belong on the Android UI thread, so hiding the frame layout is posted
		// there.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FrameLayout frameLayout = activity.findViewById(R.id.privacyframe);
				frameLayout.setVisibility(View.GONE);
			}
		});
		onCaughtCall = true;
		// Start sequence: after 5 s the intro sprites slide in, and 1.5 s after that the playing
		// objects replace them. Each one-shot timer unregisters itself once it has fired.
		loadingTextTimer = new TimerHandler(5f, new ITimerCallback() {

			public void onTimePassed(TimerHandler pTimerHandler) {

				showStartingAnimations();
				initialDelay4Animations = new TimerHandler(1.5f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Order matters: showScoreAndSound needs scoreImage from
								// showStartingAnimations; its score handler first ticks on a later
								// update, after addChilds has created the cars it reads;
								// progressBar needs the cover sprites addChilds creates.
								showScoreAndSound();
								// The intro girl and guy are removed and disposed; addChilds
								// creates fresh sprites at the same positions for play.
								girlMoveSprite.setVisible(false);
								detachChild(girlMoveSprite);
								girlMoveSprite.dispose();
								guyMoveSprite.setVisible(false);
								detachChild(guyMoveSprite);
								guyMoveSprite.dispose();
								addChilds();
								progressBar();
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
	 * Creates the HUD sprites and the intro girl and guy, then drops the two buttons, the two
	 * bars, the pause button and the score panel in from above the screen, each ending in two
	 * shrinking bounces. Must run before addChilds, which layers more bar sprites over these and
	 * registers the pause button's touch area.
	 */
	public void showStartingAnimations() {
		girlMoveSprite = new AnimatedSprite((float) CAMERA_WIDTH * 3 / 4 - 30,
				CAMERA_HEIGHT / 2 - CAMERA_HEIGHT / 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);
		guyMoveSprite = new AnimatedSprite(CAMERA_WIDTH / 4 + 30, CAMERA_HEIGHT
				/ 2 - CAMERA_HEIGHT / 12, 200, 317,
				resourcesManager.guyWalkImageRegion, vbom);
		// The right bar at x = CAMERA_WIDTH - 50 tracks width, the left one at x = 50 tracks
		// silentWidth. Both are 18 by 220, centred at y = CAMERA_HEIGHT - 270, the same base that
		// progressRectangle and progressSilentRectangle use.
		progressBarBackground = new AnimatedSprite(CAMERA_WIDTH - 50,
				CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgRegion, vbom);
		progressBarBackgroundSilent =new AnimatedSprite(50,
				CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgRegion, vbom);

		scoreImage = new AnimatedSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT,
				resourcesManager.scoreImageRegion, vbom);
		// With the centre anchor this leaves the panel's top edge 10 px below the top of the
		// camera.
		scoreImage.setY(CAMERA_HEIGHT - (scoreImage.getHeight() / 2) - 10);
		attachChild(progressBarBackground);
		attachChild(progressBarBackgroundSilent);
		
		attachChild(scoreImage);
		attachChild(girlMoveSprite);
		attachChild(guyMoveSprite);

		// Left button; its handler only records press state and returns true to consume the event,
		// leaving scoring and sounds to the timer handlers.
		silentFartButtonOff = new ButtonSprite(80, 40,
				resourcesManager.silentOffFartButtonRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					silentTouchDown = true;
					break;
				case TouchEvent.ACTION_UP:
					silentTouchDown = false;
					break;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		registerTouchArea(silentFartButtonOff);
		// Binding the area on ACTION_DOWN sends the later ACTION_UP to the same button even if the
		// finger slid off it, so the held flag is still cleared.
		setTouchAreaBindingOnActionDownEnabled(true);
		attachChild(silentFartButtonOff);

		// Right button, with the same press tracking feeding touchdown.
		fartButtonOff = new ButtonSprite(CAMERA_WIDTH - 80, 40,
				resourcesManager.fartOffButtonRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					touchdown = true;
					break;
				case TouchEvent.ACTION_UP:
					touchdown = false;
					break;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		registerTouchArea(fartButtonOff);
		setTouchAreaBindingOnActionDownEnabled(true);
		attachChild(fartButtonOff);
		// Its touch area is registered only in addChilds, because this handler reads
		// gameOverBackground, mainMenuButton and the resume and restart buttons created there.
		pauseButton = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT,
				resourcesManager.pauseRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reacts to every touch action, not only ACTION_DOWN. Returning false leaves the
				// event unconsumed.
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				// Places the game-over button row first; handleOnPause then moves resumeButton to
				// the pause row.
				float buttonsY = CAMERA_HEIGHT / 2 - gameOverBackground.getWidth()
						/ 2 - mainMenuButton.getHeight() + 80;
				mainMenuButton.setY(buttonsY);
				resumeButton.setY(buttonsY);
				restartButton.setY(buttonsY);
				// Mode 1 shows the pause overlay and pauses the vehicle sounds but leaves the
				// ambience playing.
				handleOnPause(1);
				return false;
			}
		};
		attachChild(pauseButton);
		// Top-right corner with a 10 px inset. This must come before pausePosY below reads getY.
		pauseButton.setPosition(CAMERA_WIDTH - pauseButton.getWidth() - 10,
				CAMERA_HEIGHT - pauseButton.getHeight() - 10);

		// hidden until their move-in modifiers start
		silentFartButtonOff.setVisible(false);
		fartButtonOff.setVisible(false);
		pauseButton.setVisible(false);
		progressBarBackground.setVisible(false);
		progressBarBackgroundSilent.setVisible(false);
		scoreImage.setVisible(false);
		// Drops both buttons from CAMERA_HEIGHT + 100 to y = 40 in 0.5 s; the bounces then run 40
		// → 80 → 40 → 55 → 40, 0.2 s each, 1.3 s in all. The started callback shows both buttons,
		// so the copy run on fartButtonOff needs no callback of its own.
		MoveYModifier moveInFartButtons = new MoveYModifier(0.5f, CAMERA_HEIGHT + 100, 40){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				silentFartButtonOff.setVisible(true);
				fartButtonOff.setVisible(true);
				
			}
		};
		MoveYModifier buttonsBounce1 = new MoveYModifier(0.2f, 40, 80);
		MoveYModifier buttonsBounce2 = new MoveYModifier(0.2f, 80, 40);
		MoveYModifier buttonsBounce3 = new MoveYModifier(0.2f, 40, 55);
		MoveYModifier buttonsBounce4 = new MoveYModifier(0.2f, 55, 40);
		SequenceEntityModifier buttonsMoveInSequence = new SequenceEntityModifier(
				moveInFartButtons, buttonsBounce1, buttonsBounce2,
				buttonsBounce3, buttonsBounce4);
		silentFartButtonOff.registerEntityModifier(buttonsMoveInSequence);
		// A modifier keeps its own progress, so each entity gets its own deep copy instead of
		// sharing one instance.
		fartButtonOff.registerEntityModifier(buttonsMoveInSequence.deepCopy());
		
		 // The bars drop from CAMERA_HEIGHT + 120 to their base, then bounce 50 and 25 px up: 0.5
		 // + 4 × 0.2 = 1.3 s.
		 float progressYPos = (CAMERA_HEIGHT - 270);
		MoveYModifier moveYProgressBars = new MoveYModifier(0.5f,CAMERA_HEIGHT+120, progressYPos){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				progressBarBackground.setVisible(true);
				progressBarBackgroundSilent.setVisible(true);
				
			}
		};
		MoveYModifier barsBounce1 = new MoveYModifier(0.2f, progressYPos, progressYPos+50);
		MoveYModifier barsBounce2 = new MoveYModifier(0.2f, progressYPos+50, progressYPos);
		MoveYModifier barsBounce3 = new MoveYModifier(0.2f, progressYPos, progressYPos+25);
		MoveYModifier barsBounce4 = new MoveYModifier(0.2f, progressYPos+25, progressYPos);
		SequenceEntityModifier progressBarsMoveInSequence = new SequenceEntityModifier(
				moveYProgressBars, barsBounce1, barsBounce2,
				barsBounce3, barsBounce4);
		progressBarBackground.registerEntityModifier(progressBarsMoveInSequence);
		progressBarBackgroundSilent.registerEntityModifier(progressBarsMoveInSequence.deepCopy());
		
		float pausePosY = pauseButton.getY() ;
		MoveYModifier moveYPauseButton = new MoveYModifier(0.3f, CAMERA_HEIGHT+100, pausePosY){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pauseButton.setVisible(true);
				
			}
		};
		// The pause button settles faster than the bars: a 0.3 s drop plus four 0.1 s bounces of
		// 30 and 15 px, 0.7 s in all.
		MoveYModifier pauseBounce1 = new MoveYModifier(0.1f, pausePosY, pausePosY+30);
		MoveYModifier pauseBounce2 = new MoveYModifier(0.1f, pausePosY+30, pausePosY);
		MoveYModifier pauseBounce3 = new MoveYModifier(0.1f, pausePosY, pausePosY+15);
		MoveYModifier pauseBounce4 = new MoveYModifier(0.1f, pausePosY+15, pausePosY);
		SequenceEntityModifier pauseButtonMoveInSequence = new SequenceEntityModifier(
				moveYPauseButton, pauseBounce1, pauseBounce2,
				pauseBounce3, pauseBounce4);
		pauseButton.registerEntityModifier(pauseButtonMoveInSequence);
		
		// Resting y comes from the setY above, so the score panel lands 10 px from the top with
		// the same 0.7 s bounce as the pause button.
		float scorePosY = scoreImage.getY();
		MoveYModifier moveYScoreImage = new MoveYModifier(0.3f, CAMERA_HEIGHT+120, scorePosY){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				scoreImage.setVisible(true);
				
			}
		};
		MoveYModifier scoreBounce1 = new MoveYModifier(0.1f, scorePosY, scorePosY+30);
		MoveYModifier scoreBounce2 = new MoveYModifier(0.1f, scorePosY+30, scorePosY);
		MoveYModifier scoreBounce3 = new MoveYModifier(0.1f, scorePosY, scorePosY+15);
		MoveYModifier scoreBounce4 = new MoveYModifier(0.1f, scorePosY+15, scorePosY);
		SequenceEntityModifier scoreImageMoveInSequence = new SequenceEntityModifier(
				moveYScoreImage, scoreBounce1, scoreBounce2,
				scoreBounce3, scoreBounce4);
		scoreImage.registerEntityModifier(scoreImageMoveInSequence);
		
	}

	/**
	 * While the game-over panel is attached, which only onBarFull and onCaught do, the back key
	 * does nothing. Otherwise it builds the same pause overlay as handleOnPause, but without
	 * checking runOnPauseCode and without pausing any sound. Any exception, such as one from
	 * overlay sprites that addChilds has not yet created, finishes the activity.
	 */
	@Override
	public void onBackKeyPressed() {
		try {
			if (gameOverBackground.hasParent()) {
			} else {
				float buttonsY = CAMERA_HEIGHT / 2 - gameOverBackground.getWidth()
						/ 2 - mainMenuButton.getHeight() + 80;
				mainMenuButton.setY(buttonsY);
				resumeButton.setY(buttonsY);
				restartButton.setY(buttonsY);
				float pauseButtonsY = CAMERA_HEIGHT / 2 - pauseBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 85;

				// Stops the scene's own updates, freezing its timers, car timers and modifiers;
				// touch handling still runs, which is how the resume button can unpause.
				setIgnoreUpdate(true);
				// Detaching then reattaching moves each overlay piece to the end of the child list
				// so it draws on top, and never attaches an entity that already has a parent,
				// which the engine rejects.
				pauseBackground.detachSelf();
				resumeButton.detachSelf();
				mainMenuOnPause.detachSelf();
				restartOnPause.detachSelf();
				attachChild(pauseBackground);
				attachChild(resumeButton);
				attachChild(mainMenuOnPause);
				attachChild(restartOnPause);
				// Unregistering first keeps a repeated pause from registering the same touch area
				// twice.
				unregisterTouchArea(resumeButton);
				unregisterTouchArea(restartOnPause);
				unregisterTouchArea(mainMenuOnPause);
				registerTouchArea(resumeButton);
				registerTouchArea(restartOnPause);
				registerTouchArea(mainMenuOnPause);
				// The best score is kept in preferences under "HighScore" with default 0 and is
				// raised here if the running score beats it.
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
				// The score line sits at the overlay background's centre, the best-score line one
				// text height plus 10 px under it.
				scoreOnPause.setY(pauseBackground.getY());
				highScoreOnPause.setY(scoreOnPause.getY()
						- scoreOnPause.getHeight() - 10);

				resumeButton.setY(pauseButtonsY);
				mainMenuOnPause.setY(pauseButtonsY);
				restartOnPause.setY(pauseButtonsY);
				// resumeButton is centred on the background, and restartOnPause's centre sits the
				// resume width plus 8 px further right, an 8 px gap when both buttons are equally
				// wide; mainMenuOnPause keeps its constructed x, CAMERA_WIDTH / 2 - 100.
				resumeButton.setX(pauseBackground.getX());
				restartOnPause.setX(resumeButton.getX()
						+ resumeButton.getWidth() + 8);
			}
		} catch (Exception e) {
			activity.finish();

		}

	}

	@Override
	public void disposeScene() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Starts the pressure loop. After the grace ticks, each 0.07 s tick adds 1.4 to width, about
	 * 20 px a second, so an unvented bar goes from 0 past the 215 limit, checked by the score
	 * handler, in 154 ticks, about 10.8 s. Holding the left button with charge spends 10 of
	 * silentWidth and vents 5 of width per tick, a net drop of 3.6.
	 */
	void progressBar() {
		TimerHandler controlProgress = new TimerHandler(0.07f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						incScoreCount++;
						if (incScoreCount > 30) {

							width = width + 1.4f;
							// The gradient is shown once pressure builds; progressRectangle hides
							// it again while width is under 6.
							if (!progressBarGradientLarge.isVisible())
								progressBarGradientLarge.setVisible(true);

							progressRectangle();

							if (silentTouchDown) {
								if (silentWidth > 0) {
									if (silentWidth >= 5) {
										// A full 215 charge lasts 22 such ticks, about 1.5 s of
										// holding, and lowers width by about 22 × 3.6 ≈ 79 net.
										silentWidth = silentWidth - 10;
										width = width - 5;
								
								progressSilentRectangle();
									// The sound and right-side particles start only while the
									// round is live.
									if (incScore) {
										resourcesManager.silentFart
										.play();
										fartParticle.setVisible(true);
									}
										} else {
											// With 0 < silentWidth < 5 the remaining charge is
											// emptied but the full 5 is still vented.
											silentWidth = 0;
											width = width - 5;
											progressSilentRectangle();
										}
								}
							}
						}
					}
				});
		registerUpdateHandler(controlProgress);

	}

	/**
	 * Redraws the right bar by shrinking an 18 × 220 cover sprite so the gradient under it shows
	 * through as fill. With the centre anchor, height 220 - width and centre base + width / 2 keep
	 * the top edge at base + 110 while the bottom edge rises to base - 110 + width. For width 100
	 * the cover is 120 high, centred at base + 50, and the lower 100 px show gradient. Nothing
	 * changes when incScore is false or width is negative.
	 */
	synchronized void progressRectangle() {

		if (incScore) {
			if (width >= 0) {

				// Below 6 px the plain cover is used and the gradient hidden, so no fill shows at
				// all; from 6 on the cut cover replaces it.
				if (width < 6) {
					progressBarBackground.setVisible(true);
					progressBarBackgroundCut.setVisible(false);
					progressBarBackground.setHeight(220 - width);
					float barY = (CAMERA_HEIGHT - 270) + (width / 2);

					progressBarBackground.setY(barY);
					progressBarGradientLarge.setVisible(false);
				} else {
					progressBarBackground.setVisible(false);
					progressBarBackgroundCut.setVisible(true);
					progressBarBackgroundCut.setHeight(220 - width);
					float barY = (CAMERA_HEIGHT - 270) + (width / 2);

					progressBarBackgroundCut.setY(barY);
					progressBarGradientLarge.setVisible(true);
				}
				if (width < 73) {
				} else if (width < 147) {
					if (width > 73) {
					}
				} else if (width < 215) {
				}
			}
		}
	}
	
	/**
	 * The left bar uses the same cover-shrinking scheme driven by silentWidth, switching to the
	 * cut cover at 5 instead of 6 and redrawing whether or not incScore is set.
	 */
	synchronized void progressSilentRectangle() {

			if (silentWidth >= 0) {

				if (silentWidth < 5) {
					progressBarBackgroundSilent.setVisible(true);
					progressBarBackgroundCutSilent.setVisible(false);
					progressBarBackgroundSilent.setHeight(220 - silentWidth);
					float barY = (CAMERA_HEIGHT - 270) + (silentWidth / 2);

					progressBarBackgroundSilent.setY(barY);
					progressBarGradientLargeSilent.setVisible(false);
				} else {
					progressBarBackgroundSilent.setVisible(false);
					progressBarBackgroundCutSilent.setVisible(true);
					progressBarBackgroundCutSilent.setHeight(220 - silentWidth);
					float barY = (CAMERA_HEIGHT - 270) + (silentWidth / 2);

					progressBarBackgroundCutSilent.setY(barY);
					progressBarGradientLargeSilent.setVisible(true);
				}

			}
		}

	/**
	 * Tiles the game background region across a camera-sized repeating background.
	 */
	public void setbackground() {
		setBackground(new RepeatingSpriteBackground(CAMERA_WIDTH,
				CAMERA_HEIGHT, resourcesManager.game_background_region,
				vbom));
	}

	/**
	 * Builds the playing field: vehicles, the guy and girl sprite sets, the pause and game-over
	 * sprites, the layered bar sprites, two particle systems and the explode sprite. It then
	 * starts the random character animations and the car and scooter timers. random must be
	 * created first, since setCarsInitialDelayTime and every timer draw from it.
	 */
	public void addChilds() {
		random = new Random();
		gameActivity = resourcesManager.gameActivityInstance();

		// add cars
		car1 = new AnimatedSprite(-400, CAMERA_HEIGHT / 2 - 50,
				resourcesManager.car1Region, vbom);
		// Each car waits off the left edge at x = -400, at its own height near mid-screen, until
		// its timer drives it across.
		car2 = new AnimatedSprite(-400, CAMERA_HEIGHT / 2 - 75,
				resourcesManager.car2Region, vbom);
		car3 = new AnimatedSprite(-400, CAMERA_HEIGHT / 2 + 10,
				resourcesManager.car3Region, vbom);
		car4 = new AnimatedSprite(-400, CAMERA_HEIGHT / 2 - 25,
				resourcesManager.car4Region, vbom);
		scooterSprite = new AnimatedSprite(-200, CAMERA_HEIGHT / 2 - 48,
				resourcesManager.scooterRegion, vbom);
		// attach the vehicles and animate them
		attachChild(car3);
		// Drawing follows attach order: car3 at the back, then car4, car1 and car2, with the
		// scooter on top.
		attachChild(car4);
		attachChild(car1);
		attachChild(car2);
		attachChild(scooterSprite);
		// animate takes milliseconds per frame: 50 ms for the cars, 200 ms for the scooter.
		car1.animate(50);
		car2.animate(50);
		car3.animate(50);
		car4.animate(50);
		scooterSprite.animate(200);

		// eat , face, walk
		guyEatAnim = new AnimatedSprite(CAMERA_WIDTH / 4 + 30, CAMERA_HEIGHT
				/ 2 - CAMERA_HEIGHT / 12, 200, 317,
				resourcesManager.guyEatImageRegion, vbom);
		// All four guy sprites share one position and size, and only one is meant to be visible at
		// a time.
		guyWalkAnim = new AnimatedSprite(CAMERA_WIDTH / 4 + 30, CAMERA_HEIGHT
				/ 2 - CAMERA_HEIGHT / 12, 200, 317,
				resourcesManager.guyWalkImageRegion, vbom);
		guyFaceAnim = new AnimatedSprite(CAMERA_WIDTH / 4 + 30, CAMERA_HEIGHT
				/ 2 - CAMERA_HEIGHT / 12, 200, 317,
				resourcesManager.guyFaceImageRegion, vbom);
		guyGameOver = new AnimatedSprite(CAMERA_WIDTH / 4 + 30, CAMERA_HEIGHT
				/ 2 - CAMERA_HEIGHT / 12, 200, 317,
				resourcesManager.guyFaceImageRegion, vbom);
		attachChild(guyEatAnim);
		attachChild(guyWalkAnim);
		attachChild(guyFaceAnim);
		attachChild(guyGameOver);
		// A single frame 0 held for 1000 ms makes guyGameOver a still face, shown only at a game
		// ending.
		long guyGameOverDuration[] = { 1000 };
		int guyGameOverFrames[] = { 0 };
		guyGameOver.animate(guyGameOverDuration, guyGameOverFrames);
		guyGameOver.setVisible(false);

		// Three copies of the girl sheet, one per frame sequence below; the random pickers show
		// one and hide the others.
		girlMoveAnim = new AnimatedSprite((float) CAMERA_WIDTH * 3 / 4 - 30,
				CAMERA_HEIGHT / 2 - CAMERA_HEIGHT / 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);
		girlLeftAnim = new AnimatedSprite((float) CAMERA_WIDTH * 3 / 4 - 30,
				CAMERA_HEIGHT / 2 - CAMERA_HEIGHT / 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);
		girlRightAnim = new AnimatedSprite((float) CAMERA_WIDTH * 3 / 4 - 30,
				CAMERA_HEIGHT / 2 - CAMERA_HEIGHT / 20, 160, 337,
				resourcesManager.girlAnimRegion, vbom);

		pauseBackground = new AnimatedSprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2, resourcesManager.pauseBackground, vbom);

		registerTouchArea(pauseButton);
		// pausebackground unpause, mainmenu, re-play

		resumeButton = new AnimatedSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				resourcesManager.resumeRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pX, float pY) {
				// Any touch action resumes, not only ACTION_DOWN; mode 1 removes the overlay and
				// resumes the vehicle sounds.
				super.onAreaTouched(pSceneTouchEvent, pX, pY);

				handleOnResume(1);
				return true;
			}
		};
		registerTouchArea(resumeButton);

		restartOnPause = new AnimatedSprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2, resourcesManager.guyReplayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pX, float pY) {
				// Saves a new best score before leaving, then zeroes the static pressure, charge
				// and score fields, which would otherwise carry into the restarted scene.
				if (pSceneTouchEvent.isActionDown()) {

					highestScore = PreferenceScore.readInt(
							activity.getApplicationContext(),
							"HighScore", 0);
					if (currentScore > highestScore) {
						PreferenceScore.writeInt(
								activity.getApplicationContext(),
								"HighScore", currentScore);
						highestScore = currentScore;
					}
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
				
					SceneManager.getInstance().girlSceneOnRestart();
					return true;

				} else
					return false;
			}
		};

		mainMenuOnPause = new AnimatedSprite(CAMERA_WIDTH / 2 - 100,
				CAMERA_HEIGHT / 2, resourcesManager.guyMainMenuButtonRegion,
				vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Zeroes the static pressure, charge and score fields and the tick count before
				// switching to the main menu.
				if (pSceneTouchEvent.isActionDown()) {
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
				incScoreCount = 0;

				SceneManager.getInstance()
				.createMainSceneFromGirlScene();

		
					return true;
				} else
					return false;
			}
		};

		gameOverBackground = new AnimatedSprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2, resourcesManager.guyGameOverBackgroundRegion,
				vbom);

		shareButton = new AnimatedSprite(CAMERA_WIDTH / 2 + 100,
				CAMERA_HEIGHT / 2, resourcesManager.guyShareButtonRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Opens the Android chooser titled "Select" with a plain-text message carrying
				// currentScore. The handler returns true for every action, but only ACTION_DOWN
				// shares.
				if (pSceneTouchEvent.isActionDown()) {

					Intent share = new Intent(android.content.Intent.ACTION_SEND);
				    share.setType("text/plain");
				    share.putExtra(Intent.EXTRA_TEXT, "I have scored "+currentScore+" in 'Naughty Farter' Game "+"\n"+"Check it out from here "+"\n"+"https://play.google.com/store/apps/details?id=zenvovia.games.nf");
				    activity.startActivity(Intent.createChooser(share, "Select"));
				}
				return true;

			};
		};
		// Game-over restart, with the same steps as restartOnPause.
		restartButton = new AnimatedSprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				resourcesManager.guyReplayButtonRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					highestScore = PreferenceScore.readInt(
							activity.getApplicationContext(),
							"HighScore", 0);
					if (currentScore > highestScore) {
						PreferenceScore.writeInt(
								activity.getApplicationContext(),
								"HighScore", currentScore);
						highestScore = currentScore;
					}
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
				
					SceneManager.getInstance().girlSceneOnRestart();
					return true;

				} else
					return false;
			}
		};

		// Game-over main menu; zeroes the static fields before switching scenes.
		mainMenuButton = new AnimatedSprite(CAMERA_WIDTH / 2 - 100,
				CAMERA_HEIGHT / 2, resourcesManager.guyMainMenuButtonRegion,
				vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					width = 0;
					silentWidth = 0;
					scoreInc = 0;
					SceneManager.getInstance()
							.createMainSceneFromGirlScene();
					return true;
				} else
					return false;
			}
		};

		// resumeButton was registered above and the others not yet, so these calls leave every
		// overlay button untouchable until handleOnPause, onBackKeyPressed, onBarFull or onCaught
		// registers them.
		unregisterTouchArea(resumeButton);
		unregisterTouchArea(restartOnPause);
		unregisterTouchArea(mainMenuOnPause);
		unregisterTouchArea(shareButton);
		unregisterTouchArea(restartButton);
		unregisterTouchArea(mainMenuButton);

		guyEatAnim.setVisible(false);
		guyFaceAnim.setVisible(false);
		guyWalkAnim.setVisible(false);

		attachChild(girlLeftAnim);
		attachChild(girlMoveAnim);
		attachChild(girlRightAnim);

		// The cut cover shares the right bar's position and size and stays hidden until width
		// reaches 6.
		progressBarBackgroundCut = new AnimatedSprite(CAMERA_WIDTH - 50,
				CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgCutRegion, vbom);

		progressBarBorder = new AnimatedSprite(CAMERA_WIDTH - 50,
				CAMERA_HEIGHT - 270, 20, 220,
				resourcesManager.progressBarBorderRegion, vbom);

		progressBarGradientLarge = new AnimatedSprite(CAMERA_WIDTH - 50,
				CAMERA_HEIGHT - 270, 16, 220,
				resourcesManager.progressBarGradientLarge, vbom);
		attachChild(progressBarBorder);
		attachChild(progressBarGradientLarge);

		

		progressBarGradientLarge.setVisible(false);
		// Reattaching the plain cover puts it after the border (20 wide) and gradient (16 wide) in
		// the child list, so it draws over them and the cut cover is added above it. The covers
		// must stay above the gradient, because progressRectangle shows fill by shrinking them.
		detachChild(progressBarBackground);
		attachChild(progressBarBackground);
		attachChild(progressBarBackgroundCut);
		progressBarBackgroundCut.setVisible(false);
		
		progressBarBackgroundCutSilent = new AnimatedSprite(50,
				CAMERA_HEIGHT - 270, 18, 220,
				resourcesManager.progressBarBgCutRegion, vbom);

		progressBarBorderSilent = new AnimatedSprite(50,
				CAMERA_HEIGHT - 270, 20, 220,
				resourcesManager.progressBarBorderRegion, vbom);

		progressBarGradientLargeSilent = new AnimatedSprite(50,
				CAMERA_HEIGHT - 270, 16, 220,
				resourcesManager.progressBarGradientLarge, vbom);
		attachChild(progressBarBorderSilent);
		attachChild(progressBarGradientLargeSilent);

		
// Same layering for the left bar: border, gradient, then the plain and cut covers.
detachChild(progressBarBackgroundSilent);
attachChild(progressBarBackgroundSilent);
		attachChild(progressBarBackgroundCutSilent);
		progressBarBackgroundCutSilent.setVisible(false);
		progressBarGradientLargeSilent.setVisible(false);
		

		// Pressed-look sprites placed over the left and right buttons; the score handler shows
		// each only while its button is held. They are attached at the end of this method, so they
		// draw above the buttons.
		silentFartButtonOn = new AnimatedSprite(80, 40,
				resourcesManager.silentOnFartButtonRegion, vbom);

		fartButtonOn = new AnimatedSprite(CAMERA_WIDTH - 80, 40,
				resourcesManager.fartOnButtonRegion, vbom);
		// Particle cloud at a point near the girl, emitting 6 to 10 particles a second, at most
		// 200 alive. Each gets a random velocity of ±50 px/s on both axes and expires after 1 s,
		// so only the first second of each timed modifier applies: alpha 1 → about 0.17, rotation
		// 0 → 180°, scale 0.5 → 0.8.
		fartParticle = new SpriteParticleSystem(new PointParticleEmitter(
				(float) CAMERA_WIDTH * 3 / 4 - 35, CAMERA_HEIGHT / 2 - 30),
				6, 10, 200, resourcesManager.fartEffectRegion,
				vbom);

		fartParticle.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(
				-50, 50, -50, 50));
		fartParticle
				.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(
						0, 1.2f, 1, 0));

		fartParticle
				.addParticleModifier(new RotationParticleModifier<SpriteParticleSystem>(
						0, 2, 0, 360));
		fartParticle
				.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(
						1));

		fartParticle
				.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(
						0, 5, 0.5f, 2));
		attachChild(fartParticle);
		// Hidden until a held button shows it; the score handler sets its visibility on every
		// tick.
		fartParticle.setVisible(false);

		// Same settings as fartParticle, emitting 20 px lower; shown only while the left button
		// spends charge.
		fartParticleSilent = new SpriteParticleSystem(new PointParticleEmitter(
				(float) CAMERA_WIDTH * 3 / 4 - 35, CAMERA_HEIGHT / 2 - 50),
				6, 10, 200, resourcesManager.fartEffectRegion,
				vbom);

		fartParticleSilent.addParticleInitializer(new VelocityParticleInitializer<SpriteParticleSystem>(
				-50, 50, -50, 50));
		fartParticleSilent
				.addParticleModifier(new AlphaParticleModifier<SpriteParticleSystem>(
						0, 1.2f, 1, 0));

		fartParticleSilent
				.addParticleModifier(new RotationParticleModifier<SpriteParticleSystem>(
						0, 2, 0, 360));
		fartParticleSilent
				.addParticleInitializer(new ExpireParticleInitializer<SpriteParticleSystem>(
						1));

		fartParticleSilent
				.addParticleModifier(new ScaleParticleModifier<SpriteParticleSystem>(
						0, 5, 0.5f, 2));
		attachChild(fartParticleSilent);
		fartParticleSilent.setVisible(false);

		// Shown in place of the girl at the bar-full ending.
		girlExplodeSprite = new AnimatedSprite((float) CAMERA_WIDTH * 3 / 4
				- 30, CAMERA_HEIGHT / 2 - CAMERA_HEIGHT / 20, 160, 337,
				resourcesManager.girlExplodeRegion, vbom);
		attachChild(girlExplodeSprite);
		girlExplodeSprite.setVisible(false);

		girlMoveAnim.setVisible(false);
		girlLeftAnim.setVisible(false);
		girlRightAnim.setVisible(false);

		// One run of these sequences lasts 2600 ms, 3000 ms or 4700 ms, all under the 5 s re-pick
		// period, so each run ends before the next pick.
		int FrameNo[] = { 0, 1, 2, 3, 4, 5, 6 };
		long frameDuration[] = { 100, 100, 100, 100, 2000, 100, 100 };
		int FrameNoLeft[] = { 0, 1, 2, 3, 4, 8, 4, 3, 2, 1, 0 };
		long frameDurationLeft[] = { 100, 100, 100, 100, 100, 2000, 100, 100,
				100, 100, 100 };
		int FrameNoRight[] = { 0, 1, 2, 3, 4, 5, 6, 7, 0 };
		long frameDurationRight[] = { 100, 100, 100, 100, 2000, 100, 100, 2000,
				100 };
		// nextInt(3) yields 0, 1 or 2, so exactly one girl sprite is shown and started.
		int randint = random.nextInt(3);

		if (randint == 0) {
			girlMoveAnim.setVisible(true);
			girlMoveAnim.animate(frameDuration, FrameNo, false);
		}
		if (randint == 1) {
			girlLeftAnim.setVisible(true);
			girlLeftAnim.animate(frameDurationLeft, FrameNoLeft, false);
		}
		if (randint == 2) {
			girlRightAnim.setVisible(true);
			girlRightAnim.animate(frameDurationRight, FrameNoRight, false);
		}

		// Every 5 s hides all three girl sprites and restarts one at random. It is unregistered at
		// the caught ending and removed by clearUpdateHandlers at the bar-full ending.
		girlAnimation = new TimerHandler(5.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				int randint = random.nextInt(3);
				girlMoveAnim.setVisible(false);
				girlLeftAnim.setVisible(false);
				girlRightAnim.setVisible(false);
				if (randint == 0) {
					girlMoveAnim.setVisible(true);
					girlMoveAnim.animate(frameDuration, FrameNo, false);
				}
				if (randint == 1) {
					girlLeftAnim.setVisible(true);
					girlLeftAnim.animate(frameDurationLeft, FrameNoLeft,
							false);
				}
				if (randint == 2) {
					girlRightAnim.setVisible(true);
					girlRightAnim.animate(frameDurationRight,
							FrameNoRight, false);
				}
			}
		});

		registerUpdateHandler(girlAnimation);

		// guy animation
		int guyRandInt = random.nextInt(3);

		// First idle pick: eat loops 1500 + 500 ms, walk loops 1000/100/100/100 ms, face loops
		// 2000 + 2000 ms.
		if (guyRandInt == 0) {
			guyEatAnim.setVisible(true);
			guyEatAnim.animate(new long[] { 1500, 500 }, true);
		}
		if (guyRandInt == 1) {
			guyWalkAnim.setVisible(true);
			guyWalkAnim.animate(new long[] { 1000, 100, 100, 100 }, true);
		}
		if (guyRandInt == 2) {
			guyFaceAnim.setVisible(true);
			guyWalkAnim.setVisible(false);
			guyFaceAnim.animate(new long[] { 2000, 2000 }, true);
		}

		// Every 6 s re-picks the guy sprite; the walk variant here plays 100/100/2000/100 ms once
		// instead of looping.
		guyAnimation = new TimerHandler(6.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				int randint = random.nextInt(3);
				guyEatAnim.setVisible(false);
				guyWalkAnim.setVisible(false);
				guyFaceAnim.setVisible(false);
				if (randint == 0) {

					guyEatAnim.setVisible(true);
					guyEatAnim.animate(new long[] { 1500, 500 }, true);
				}
				if (randint == 1) {
					guyWalkAnim.setVisible(true);
					guyWalkAnim.animate(new long[] { 100, 100, 2000, 100 },
							false);
				}
				if (randint == 2) {
					guyFaceAnim.setVisible(true);
					guyFaceAnim.animate(new long[] { 2000, 2000 }, true);
				}
			}
		});
		registerUpdateHandler(guyAnimation);

		// car timers
		setCarsInitialDelayTime();
		// Each tick picks the car's next interval, 3 + nextInt(17) = 3 to 19 s, and drives it once
		// from x = -400 to just past the right edge. nextInt(1) returns 0, so val is 2 and the
		// drive takes 2 + nextInt(2) = 2 or 3 s, forced to 2 s when the next interval is 3 s.
		// Every drive therefore ends before the next tick registers another on the same car.
		car1Timer = new Timer(car1Delay, new Timer.ITimerCallback2() {
			int val;
			float time;

			@Override
			public void onTick() {
				car1Delay = (3 + random.nextInt(17));
				car1Timer.setInterval(car1Delay);
				time = 0;
				if (random.nextInt(1) == 0) {
					val = 2;
				} else
					val = 3;
				time = 2 + random.nextInt(val);
				if (car1Delay == 3)
					time = 2f;
				MoveXModifier car1FromLeftToRight = new MoveXModifier(time,
						-400, CAMERA_WIDTH + (car1.getWidth() / 2) + 20);
				car1.registerEntityModifier(car1FromLeftToRight);
				// With time 2 or 3 the middle branch applies, and car1Sound plays at rate 1.0.
				if (time == 1) {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(0.5f);
				} else if (time == 2 || time == 3) {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(1.0f);
				} else {
					resourcesManager.car1Sound.play();
					resourcesManager.car1Sound.setRate(1.5f);
				}
			}
		});
		registerUpdateHandler(car1Timer);

		// Same schedule as car1; its middle branch sets car2Sound to rate 2.
		car2Timer = new Timer(car2Delay, new Timer.ITimerCallback2() {
			int val;
			float time;

			@Override
			public void onTick() {
				car2Delay = (3 + random.nextInt(17));
				car2Timer.setInterval(car2Delay);
				time = 0;
				if (random.nextInt(1) == 0) {
					val = 2;
				} else
					val = 3;

				time = 2 + random.nextInt(val);
				if (car2Delay == 3)
					time = 2f;
				MoveXModifier car2FromLeftToRight = new MoveXModifier(time,
						-400, CAMERA_WIDTH + (car2.getWidth() / 2) + 20);
				car2.registerEntityModifier(car2FromLeftToRight);
				if (time == 1) {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(1f);
				} else if (time == 2 || time == 3) {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(2f);
				} else {
					resourcesManager.car2Sound.play();
					resourcesManager.car2Sound.setRate(2f);
				}
			}
		});
		registerUpdateHandler(car2Timer);

		// Same schedule; the drive ends 30 px past the edge instead of 20, and the middle branch
		// plays car3Sound at rate 1.
		car3Timer = new Timer(car3Delay, new Timer.ITimerCallback2() {
			int val;
			float time;

			@Override
			public void onTick() {
				car3Delay = (3 + random.nextInt(17));
				car3Timer.setInterval(car3Delay);
				time = 0;
				if (random.nextInt(1) == 0) {
					val = 2;
				} else
					val = 3;

				time = 2 + random.nextInt(val);
				if (car3Delay == 3)
					time = 2f;
				MoveXModifier car3FromLeftToRight = new MoveXModifier(time,
						-400, CAMERA_WIDTH + (car3.getWidth() / 2) + 30);

				car3.registerEntityModifier(car3FromLeftToRight);
				if (time == 1) {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(0.5f);
				} else if (time == 2 || time == 3) {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(1f);
				} else {
					resourcesManager.car3Sound.play();
					resourcesManager.car3Sound.setRate(1.3f);
				}
			}
		});
		registerUpdateHandler(car3Timer);

		// Same schedule as car1, with car4Sound at rate 1.0 in the middle branch.
		car4Timer = new Timer(car4Delay, new Timer.ITimerCallback2() {
			int val;
			float time;

			@Override
			public void onTick() {
				car4Delay = (3 + random.nextInt(17));
				car4Timer.setInterval(car4Delay);
				time = 0;
				if (random.nextInt(1) == 0) {
					val = 2;
				} else
					val = 3;

				time = 2 + random.nextInt(val);
				if (car4Delay == 3)
					time = 2f;
				MoveXModifier car4FromLeftToRight = new MoveXModifier(time,
						-400, CAMERA_WIDTH + (car4.getWidth() / 2) + 20);
				car4.registerEntityModifier(car4FromLeftToRight);
				if (time == 1) {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(0.5f);
				} else if (time == 2 || time == 3) {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(1.0f);
				} else {
					resourcesManager.car4Sound.play();
					resourcesManager.car4Sound.setRate(2.0f);
				}
			}
		});
		registerUpdateHandler(car4Timer);

		// The first scooter tick comes after 2 to 11 s.
		scooterDelay = (random.nextInt(10) + 2);

		scooterTimer = new Timer(scooterDelay, new Timer.ITimerCallback2() {

			@Override
			public void onTick() {
				// A car counts as off screen when its right edge, centre x plus half width, is
				// left of 0, or its left edge is right of CAMERA_WIDTH. A car parked at -400 that
				// is 300 wide has its right edge at -250, so it is off.
				float car1Width = car1.getWidth(), car2Width = car2.getWidth(), car3Width = car3
						.getWidth(), car4Width = car4.getWidth();
				// the scooter only drives by while no car is on screen
				if ((car1.getX() + (car1Width / 2) < 0 || (car1.getX() - (car1Width / 2) > CAMERA_WIDTH))
						&& (car2.getX() + (car2Width / 2) < 0 || (car2.getX() - (car2Width / 2) > CAMERA_WIDTH))
						&& (car3.getX() + (car3Width / 2) < 0 || (car3.getX() - (car3Width / 2) > CAMERA_WIDTH))
						&& (car4.getX() + (car4Width / 2) < 0 || (car4.getX() - (car4Width / 2) > CAMERA_WIDTH))) {
					// A 5 s crossing with a whistle 1.2 s in; a skipped tick just waits for the
					// next one.
					MoveXModifier scooterSpriteFromLeftToRight = new MoveXModifier(
							5, -400,
							CAMERA_WIDTH + (scooterSprite.getWidth() / 2) + 40);
					scooterSprite
							.registerEntityModifier(scooterSpriteFromLeftToRight);
					TimerHandler whistleTimer = new TimerHandler(1.2f,
							false, new ITimerCallback() {

								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									resourcesManager.whistleSound.play();

								}
							});
					registerUpdateHandler(whistleTimer);
				}

				// Next interval: 2 to 11 raised to at least 7, so 7 comes up with chance 6/10 and
				// each of 8 to 11 with 1/10. A 5 s crossing always ends before the next tick.
				scooterDelay = (random.nextInt(10) + 2);
				if (scooterDelay < 7)
					scooterDelay = 7;

				scooterTimer.setInterval(scooterDelay);
			}

		});
		registerUpdateHandler(scooterTimer);
		attachChild(silentFartButtonOn);
		silentFartButtonOn.setVisible(false);
		attachChild(fartButtonOn);
		fartButtonOn.setVisible(false);
	}

	/**
	 * Starts the looping ambience, creates the score, pause and game-over texts, and registers the
	 * 0.07 s handler that scores held buttons, plays the right-button sounds and detects both
	 * endings.
	 */
	public void showScoreAndSound() {
		ambienceMusic = resourcesManager.ambience;
		ambienceMusic.play();
		ambienceMusic.setLooping(true);
		scoreImage.setY(CAMERA_HEIGHT - (scoreImage.getHeight() / 2) - 10);
		// A Text can hold at most as many characters as its initial string, so the padded
		// placeholders here and below set the longest line each can later show.
		score = new Text(CAMERA_WIDTH / 2, scoreImage.getY()
				- (scoreImage.getHeight() / 4),
				resourcesManager.currentScoreFont, "     ", vbom);
		attachChild(score);

		score.setText(String.valueOf(0));

		scoreOnGameOver = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 25,
				resourcesManager.font, "Current Score:      ", vbom);
		highScore = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 55,
				resourcesManager.font, "Best Score:      ", vbom);

		scoreOnPause = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 25,
				resourcesManager.font, "Current Score:      ", vbom);
		highScoreOnPause = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 55,
				resourcesManager.font, "Best Score:      ", vbom);

		caughtExplodeText = new Text(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2 - 25,
				resourcesManager.font, "You Have Been Exploded", vbom);

		guyHeyYou = resourcesManager.guyHeyYouMusic;
		// Runs every 0.07 s alongside progressBar's handler. Each held button scores 1 point per
		// tick, so holding both with charge scores 2.
		updateScoreTimerHandler = new TimerHandler(0.07f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Left-side particles are hidden first and shown again below only while
						// the left button is held with charge, so they vanish on the tick the
						// charge runs out.
						fartParticleSilent.setVisible(false);
						if (!silentTouchDown) {

							fartParticleSilent.setVisible(false);
							silentFartButtonOn.setVisible(false);
						} else {
							// Holding the left button also shows the right-side particle system
							// while the round is live.
							if (incScore)
								fartParticle.setVisible(true);
							silentFartButtonOn.setVisible(true);
							if (silentWidth > 0) {
								fartParticleSilent.setVisible(true);
								// Left-button scoring needs charge; once progressBar has spent
								// silentWidth to 0 or below, holding it no longer scores.
								scoreInc = scoreInc + 1;
								currentScore = (int) scoreInc;
								score.setText(String.valueOf(currentScore));

							}
						}

						// Releasing the right button hides its particles and pressed sprite.
						if (!touchdown) {
							fartParticle.setVisible(false);
							fartButtonOn.setVisible(false);
						}

						if (touchdown) {
							if (incScore)
								fartParticle.setVisible(true);
							fartButtonOn.setVisible(true);
							// play the fart sounds in turn, never over another one
							if (fartCount == 0) {
								// fartCount n selects sound n + 1, and the count moves on only on
								// the tick that sound starts; while any of the other seven plays,
								// the tick passes without a new sound.
								if (!resourcesManager.g_fart2.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart1
											.play();
									fartCount++;

								}
							} else if (fartCount == 1) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart2
											.play();
									fartCount++;

								}
							} else if (fartCount == 2) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart3
											.play();
									fartCount++;

								}
							} else if (fartCount == 3) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart4
											.play();
									fartCount++;

								}
							} else if (fartCount == 4) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart5
											.play();
									fartCount++;

								}
							} else if (fartCount == 5) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart6
											.play();
									fartCount++;

								}
							} else if (fartCount == 6) {
								if (!resourcesManager.g_fart1
										.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart8
												.isPlaying()) {
									resourcesManager.g_fart7
											.play();
									fartCount++;

								}
							} else {
								// Reached with fartCount 7; the increment to 8 is wrapped back to
								// 0 just below.
								if (!resourcesManager.g_fart1.isPlaying()
										&& !resourcesManager.g_fart2
												.isPlaying()
										&& !resourcesManager.g_fart3
												.isPlaying()
										&& !resourcesManager.g_fart4
												.isPlaying()
										&& !resourcesManager.g_fart5
												.isPlaying()
										&& !resourcesManager.g_fart6
												.isPlaying()
										&& !resourcesManager.g_fart7
												.isPlaying()) {
									resourcesManager.g_fart8
											.play();
									fartCount++;

								}
							}
							// Wrapping restarts the cycle at g_fart1.
							if (fartCount == 8)
								fartCount = 0;
							// This test runs on every tick the right button stays down with no car
							// showing, so it can schedule onCaught more than once; onCaughtCall
							// lets only the first call build the panel.
							float car1Width = car1.getWidth(), car2Width = car2.getWidth(), car3Width = car3
									.getWidth(), car4Width = car4.getWidth();
							// no car on screen to cover the sound: caught
							if ((car1.getX() + (car1Width / 2) < 0 || (car1.getX() - (car1Width / 2) > CAMERA_WIDTH))
									&& (car2.getX() + (car2Width / 2) < 0 || (car2
											.getX() - (car2Width / 2) > CAMERA_WIDTH))
									&& (car3.getX() + (car3Width / 2) < 0 || (car3
											.getX() - (car3Width / 2) > CAMERA_WIDTH))
									&& (car4.getX() + (car4Width / 2) < 0 || (car4
											.getX() - (car4Width / 2) > CAMERA_WIDTH))) {
								// A new best is saved and also sent by submitScore; otherwise
								// nothing is submitted.
								highestScore = PreferenceScore.readInt(
										activity.getApplicationContext(),
										"HighScore", 0);
								if (currentScore > highestScore) {
									PreferenceScore.writeInt(
											activity.getApplicationContext(),
											"HighScore", currentScore);
									highestScore = currentScore;
									submitScore(highestScore);

								}
								// Kept for the panel text, because scoreInc is zeroed below.
								tempScore = currentScore;
								guyEatAnim.setVisible(false);
								guyFaceAnim.setVisible(false);
								guyWalkAnim.setVisible(false);
								guyGameOver.setVisible(true);
								girlLeftAnim.setVisible(false);
								girlRightAnim.setVisible(false);
								girlMoveAnim.setVisible(true);
								incScore = false;
								guyHeyYou.play();
								sceneChange = true;

								// Dropping the pause button's touch area keeps the round from
								// being paused.
								unregisterTouchArea(pauseButton);
								unregisterTouchArea(fartButtonOn);
								unregisterTouchArea(silentFartButtonOn);

								unregisterUpdateHandler(girlAnimation);
								unregisterUpdateHandler(guyAnimation);
								// Zeroing width also keeps the bar-full check below from firing
								// after this ending.
								width = 0;
								silentWidth = 0;
								scoreInc = 0;
								fartParticle.setVisible(false);

								// Disables the pause overlay for the rest of the round.
								runOnPauseCode = false;
								// Registered on the engine, not the scene, so the scene's
								// clearUpdateHandlers and setIgnoreUpdate do not cancel it; it
								// unregisters itself after its single 2.5 s run.
								engine.registerUpdateHandler(new TimerHandler(
										2.5f, new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												engine.unregisterUpdateHandler(pTimerHandler);

												onCaught();
											}
										}));

							}

							// While the round is live, each right-button tick scores 1, vents 2.9
							// of pressure when there is any, and adds 0.5 to the left charge,
							// capped at 215. Net on the right bar after the grace: +1.4 - 2.9 =
							// -1.5 per tick; filling the left bar from 0 takes 430 ticks, about 30
							// s.
							if (incScore) {
								scoreInc = scoreInc + 1;
								currentScore = (int) scoreInc;
								score.setText(String.valueOf(currentScore));
								if (width > 0) {
									width = width - 2.9f;
								}

								progressRectangle();

								silentWidth += 0.5f;
								if (silentWidth > 215) {
									silentWidth = 215;
								}
							}
							// Redraws the left bar on every right-button tick, including after an
							// ending.
							progressSilentRectangle();
						}

						// Bar-full ending, checked on every tick whether or not a button is held;
						// progressBar alone pushes width past 215 if nothing vents it.
						if (width > 215) {
							highestScore = PreferenceScore.readInt(
									activity.getApplicationContext(),
									"HighScore", 0);
							if (currentScore > highestScore) {
								PreferenceScore.writeInt(
										activity.getApplicationContext(),
										"HighScore", currentScore);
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
							// Removes every scene update handler, including this one, progressBar,
							// the character pickers and the car and scooter timers, so the round
							// stops at once.
							clearUpdateHandlers();

							detachChild(guyEatAnim);

							detachChild(guyFaceAnim);
							detachChild(guyWalkAnim);
							guyGameOver.setVisible(true);

							progressBarBackground.setVisible(false);
							progressBarBackgroundCut.setVisible(false);
							girlLeftAnim.setVisible(false);
							girlRightAnim.setVisible(false);
							girlMoveAnim.setVisible(false);
							girlExplodeSprite.setVisible(true);
							// Plays the explode sheet once at 50 ms a frame. onAnimationStarted
							// silences the vehicle sounds and plays the explosion sound at double
							// rate, and onAnimationFinished opens the panel through onBarFull.
							girlExplodeSprite
									.animate(
											50,
											false,
											new AnimatedSprite.IAnimationListener() {

												@Override
												public void onAnimationStarted(
														AnimatedSprite pAnimatedSprite,
														int pInitialLoopCount) {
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
													resourcesManager.femaleExplodeSound
															.setRate(2f);
													resourcesManager.femaleExplodeSound
															.play();

												}

												@Override
												public void onAnimationLoopFinished(
														AnimatedSprite pAnimatedSprite,
														int pRemainingLoopCount,
														int pInitialLoopCount) {

												}

												@Override
												public void onAnimationFrameChanged(
														AnimatedSprite pAnimatedSprite,
														int pOldFrameIndex,
														int pNewFrameIndex) {

												}

												@Override
												public void onAnimationFinished(
														AnimatedSprite pAnimatedSprite) {
													onBarFull();

												}
											});

						}

					}
				});
		registerUpdateHandler(updateScoreTimerHandler);
	}

	/**
	 * Freezes the scene once the game-over panel has finished animating: its own modifiers and
	 * handlers are removed and all children stop updating. Touch areas still respond, so the panel
	 * buttons keep working.
	 */
	public void clearUpdates() {
		clearEntityModifiers();
		clearUpdateHandlers();
		setChildrenIgnoreUpdate(true);
	}

	/**
	 * Builds the bar-full game-over panel. It calls Adcounter on a new Splash_Call_Activity on the
	 * UI thread, reattaches the panel pieces on top, fills in the score texts, runs a staged
	 * entrance and registers the three panel buttons.
	 */
	public void onBarFull() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
            	 new Splash_Call_Activity().Adcounter(activity);
		
				
			}
		});
		// Detaching before attaching moves each piece to the top of the draw order and never
		// attaches a piece that is already attached.
		unregisterTouchArea(pauseButton);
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
		float buttonsY = CAMERA_HEIGHT / 2 - gameOverBackground.getWidth() / 2
				- mainMenuButton.getHeight() + 80;
		mainMenuButton.setY(buttonsY);
		shareButton.setY(buttonsY);
		restartButton.setY(buttonsY);

		guyEatAnim.setVisible(false);
		guyWalkAnim.setVisible(false);

		incScoreCount = 0;

		// tempScore and highestScore were set when the ending was detected, since scoreInc has
		// already been zeroed.
		scoreOnGameOver.setText("Current Score: " + tempScore);
		highScore.setText("Best Score: " + highestScore);

		caughtExplodeText.setText("You Have Been Exploded");
		caughtExplodeText.setY(gameOverBackground.getY()
				+ (gameOverBackground.getHeight() / 6));

		// Hidden until the background's entrance ends; they appear at the last stage below.
		mainMenuButton.setVisible(false);
		restartButton.setVisible(false);
		shareButton.setVisible(false);
		caughtExplodeText.setVisible(false);
		highScore.setVisible(false);
		scoreOnGameOver.setVisible(false);

		// The background slides from x = -400 to its current x, read before the slide starts, over
		// 0.6 s while scaling 0 → 1.2. It then scales 1.2 → 0.8 → 1 in two 0.2 s steps, 1.0 s in
		// all. Buttons then scale 0 → 1.2 → 0.7 → 1 over 3 s and texts 0 → 1 over 1.5 s; when the
		// main-menu button's sequence ends, clearUpdates freezes the scene.
		MoveXModifier barFullMoveIn = new MoveXModifier(0.6f, -400,
				gameOverBackground.getX()) {

			@Override
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
				ScaleModifier zeroTo12 = new ScaleModifier(0.6f, 0, 1.2f);

				gameOverBackground.registerEntityModifier(zeroTo12);

			}

			@Override
			protected void onModifierFinished(IEntity pItem) {

				super.onModifierFinished(pItem);
				ScaleModifier oneTo08 = new ScaleModifier(0.2f, 1.2f, 0.8f) {

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);

						ScaleModifier eightTo1 = new ScaleModifier(0.2f, 0.8f,
								1) {

							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								ScaleModifier zeroTo12 = new ScaleModifier(1f,
										0, 1.2f);
								ScaleModifier oneTo07 = new ScaleModifier(1f,
										1.2f, 0.7f);
								ScaleModifier sevenTo1 = new ScaleModifier(1f,
										0.7f, 1);

								SequenceEntityModifier sequence = new SequenceEntityModifier(
										zeroTo12, oneTo07, sevenTo1) {

									@Override
									protected void onModifierFinished(
											IEntity pItem) {

										super.onModifierFinished(pItem);
										// Fires when the 3 s button sequence on mainMenuButton
										// completes.
										clearUpdates();
									}
								};

								mainMenuButton.setVisible(true);
								restartButton.setVisible(true);
								shareButton.setVisible(true);
								caughtExplodeText.setVisible(true);
								highScore.setVisible(true);
								scoreOnGameOver.setVisible(true);
								mainMenuButton.registerEntityModifier(sequence);
								shareButton.registerEntityModifier(sequence.deepCopy());
								restartButton.registerEntityModifier(sequence.deepCopy());

								ScaleModifier zeroToOneAll = new ScaleModifier(
										1.5f, 0, 1);
								caughtExplodeText
										.registerEntityModifier(zeroToOneAll);
								highScore.registerEntityModifier(zeroToOneAll.deepCopy());
								scoreOnGameOver
										.registerEntityModifier(zeroToOneAll.deepCopy());
								// Puts the background back at the camera centre after the slide.
								gameOverBackground.setX(CAMERA_WIDTH / 2);
							}
						};

						gameOverBackground.registerEntityModifier(eightTo1);

					}
				};

				gameOverBackground.registerEntityModifier(oneTo08);

			}
		};

		gameOverBackground.registerEntityModifier(barFullMoveIn);

		registerTouchArea(shareButton);
		registerTouchArea(restartButton);
		registerTouchArea(mainMenuButton);
	}

	/**
	 * Caught-ending panel, with the same layout and entrance as onBarFull and the text "You Have
	 * Been Caught". The onCaughtCall guard lets only the first of possibly several scheduled calls
	 * do anything.
	 */
	public void onCaught() {
		if (onCaughtCall) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new Splash_Call_Activity().Adcounter(activity);
				}
			});
			onCaughtCall = false;
			unregisterTouchArea(pauseButton);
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
			float buttonsY = CAMERA_HEIGHT / 2 - gameOverBackground.getWidth() / 2
					- mainMenuButton.getHeight() + 80;
			mainMenuButton.setY(buttonsY);
			shareButton.setY(buttonsY);
			restartButton.setY(buttonsY);
			// restartButton's centre is placed the main-menu button's width plus 5 px to the right
			// of that button's centre.
			restartButton.setX(mainMenuButton.getX()
					+ mainMenuButton.getWidth() + 5);
			guyEatAnim.setVisible(false);
			guyWalkAnim.setVisible(true);
			incScoreCount = 0;

			scoreOnGameOver.setText("Current Score: " + tempScore);
			highScore.setText("Best Score: " + highestScore);

			caughtExplodeText.setText("You Have Been Caught");
			caughtExplodeText.setY(gameOverBackground.getY()
					+ (gameOverBackground.getHeight() / 6));
			mainMenuButton.setVisible(false);
			restartButton.setVisible(false);
			shareButton.setVisible(false);
			caughtExplodeText.setVisible(false);
			highScore.setVisible(false);
			scoreOnGameOver.setVisible(false);

			MoveXModifier caughtMoveIn = new MoveXModifier(0.6f, -400,
					gameOverBackground.getX()) {

				@Override
				protected void onModifierStarted(IEntity pItem) {

					super.onModifierStarted(pItem);
					ScaleModifier zeroTo12 = new ScaleModifier(0.6f, 0, 1.2f);

					gameOverBackground.registerEntityModifier(zeroTo12);

				}

				@Override
				protected void onModifierFinished(IEntity pItem) {

					super.onModifierFinished(pItem);
					ScaleModifier oneTo08 = new ScaleModifier(0.2f, 1.2f, 0.8f) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);

							ScaleModifier eightTo1 = new ScaleModifier(0.2f,
									0.8f, 1) {

								@Override
								protected void onModifierFinished(IEntity pItem) {
									super.onModifierFinished(pItem);
									ScaleModifier zeroTo12 = new ScaleModifier(
											1f, 0, 1.2f);
									ScaleModifier oneTo07 = new ScaleModifier(
											1f, 1.2f, 0.7f);
									ScaleModifier sevenTo1 = new ScaleModifier(
											1f, 0.7f, 1);

									SequenceEntityModifier sequence = new SequenceEntityModifier(
											zeroTo12, oneTo07, sevenTo1) {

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
											.registerEntityModifier(sequence);
									shareButton
											.registerEntityModifier(sequence.deepCopy());
									restartButton
											.registerEntityModifier(sequence.deepCopy());
									ScaleModifier zeroToOneAll = new ScaleModifier(
											1.5f, 0, 1);
									caughtExplodeText
											.registerEntityModifier(zeroToOneAll);
									highScore
											.registerEntityModifier(zeroToOneAll.deepCopy());
									scoreOnGameOver
											.registerEntityModifier(zeroToOneAll.deepCopy());
									gameOverBackground.setX(CAMERA_WIDTH / 2);
								}
							};
							gameOverBackground.registerEntityModifier(eightTo1);

						}
					};

					gameOverBackground.registerEntityModifier(oneTo08);

				}
			};

			gameOverBackground.registerEntityModifier(caughtMoveIn);

			registerTouchArea(shareButton);
			registerTouchArea(restartButton);
			registerTouchArea(mainMenuButton);

		}
	}

	private void setCarsInitialDelayTime() {
		// nextInt(3) gives 0, 1 or 2. Pick 0 gives car1 a 3 to 7 s first interval, picks 1 and 2
		// give it to car3; the other cars wait 5 to 9 or 5 to 14 s.
		int carNo = random.nextInt(3);
		// pick initial delays so the cars start at staggered times

		if (carNo == 0) {
			car1Delay = (3 + random.nextInt(5));
			car2Delay = (5 + random.nextInt(5));
			car3Delay = (5 + random.nextInt(10));
			car4Delay = (5 + random.nextInt(10));
		} else if (carNo == 1) {
			car1Delay = (5 + random.nextInt(10));
			car2Delay = (5 + random.nextInt(5));
			car3Delay = (3 + random.nextInt(5));
			car4Delay = (5 + random.nextInt(10));
		} else if (carNo == 2) {
			car1Delay = (5 + random.nextInt(10));
			car2Delay = (5 + random.nextInt(10));
			car3Delay = (3 + random.nextInt(5));
			car4Delay = (5 + random.nextInt(5));
		} else {
			car1Delay = (3 + random.nextInt(5));
			car2Delay = (5 + random.nextInt(10));
			car3Delay = (5 + random.nextInt(10));
			car4Delay = (5 + random.nextInt(5));
		}
	}

	public void gameOverAnimationsOnCaught() {

	}

	public void gameOverAnimationsOnBarFull() {

	}

	/**
	 * Sends a score to the leaderboard named by R.string.leaderboard_id through the shared
	 * GameActivity.googleApiClient and the Games leaderboard API. When not connected, it calls
	 * connect() and submits only if isConnected reports true right after that call. The callers
	 * have already stored the score in preferences either way.
	 */
	public void submitScore(int score) {
		String leaderboardId = activity.getResources().getString(
				R.string.leaderboard_id);

		if (GameActivity.googleApiClient.isConnected()) {
			Games.Leaderboards.submitScore(
					GameActivity.googleApiClient, leaderboardId, score);
		} else {
			GameActivity.googleApiClient.connect();
			if (GameActivity.googleApiClient.isConnected()) {
				Games.Leaderboards.submitScore(
						GameActivity.googleApiClient, leaderboardId, score);
			}

		}

	}

	/**
	 * Called with 1 by the pause button and with 3 by handleOnResume(0). When runOnPauseCode is
	 * set it freezes the scene and shows the pause overlay as onBackKeyPressed does, and an
	 * exception there finishes the activity. Sounds are paused in every case through
	 * pauseMusicOnPause, which also pauses the ambience for mode 0.
	 */
	@Override
	public void handleOnPause(int mode) {
		try {
			if (runOnPauseCode) {

				float pauseButtonsY = CAMERA_HEIGHT / 2 - pauseBackground.getWidth() / 2
						- mainMenuButton.getHeight() + 85;

				setIgnoreUpdate(true);
				pauseBackground.detachSelf();
				resumeButton.detachSelf();
				mainMenuOnPause.detachSelf();
				restartOnPause.detachSelf();
				attachChild(pauseBackground);
				attachChild(resumeButton);
				attachChild(mainMenuOnPause);
				attachChild(restartOnPause);
				unregisterTouchArea(resumeButton);
				unregisterTouchArea(restartOnPause);
				unregisterTouchArea(mainMenuOnPause);
				registerTouchArea(resumeButton);
				registerTouchArea(restartOnPause);
				registerTouchArea(mainMenuOnPause);
				highestScore = PreferenceScore.readInt(
						activity.getApplicationContext(), "HighScore", 0);
				if (currentScore > highestScore) {
					PreferenceScore.writeInt(activity.getApplicationContext(),
							"HighScore", currentScore);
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

		pauseMusicOnPause(mode);
	}

	/**
	 * Mode 1, from the resume button, unfreezes the scene, removes the overlay and its touch areas
	 * and resumes the vehicle sounds. Mode 0 keeps the game paused by showing the overlay through
	 * handleOnPause(3), then resumes the ambience only if pauseMusicOnPause(0) had paused it.
	 */
	@Override
	public void handleOnResume(int mode) {
		if (mode == 1) {
			// Lets the scene's timers and modifiers run again after setIgnoreUpdate(true) froze
			// them.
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
			resumeMusicOnResume(mode);
		}

		if (mode == 0) {
			handleOnPause(3);
			if (backgroundMusicPlayed) {
				ambienceMusic.resume();
				backgroundMusicPlayed = false;
			}

		}

	}

	/**
	 * Only mode 0 touches the ambience, pausing it and recording in backgroundMusicPlayed whether
	 * it was playing. Every mode records the master volume and pauses the car sounds and the
	 * whistle; that group is skipped only when car4Sound is null. Each block prints and swallows
	 * its exceptions, so a failure in the first still lets the second run.
	 */
	public void pauseMusicOnPause(int mode) {
		try {

			if (mode == 0) {
				if (ambienceMusic != null) {
					if (ambienceMusic.isPlaying()) {
						ambienceMusic.pause();
						backgroundMusicPlayed = true;
					} else {
						backgroundMusicPlayed = false;
					}
				}
			}

			soundVolume = engine.getSoundManager().getMasterVolume();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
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
	 * Reapplies the master volume captured at pause to the four car sounds and the whistle, then
	 * resumes them; the ambience is resumed separately by handleOnResume(0).
	 */
	public void resumeMusicOnResume(int mode) {

		resourcesManager.car1Sound
				.setVolume(soundVolume);
		resourcesManager.car2Sound
				.setVolume(soundVolume);
		resourcesManager.car3Sound
				.setVolume(soundVolume);
		resourcesManager.car4Sound
				.setVolume(soundVolume);
		resourcesManager.whistleSound
				.setVolume(soundVolume);

			resourcesManager.car2Sound
					.resume();
			resourcesManager.car1Sound.resume();
			resourcesManager.car2Sound
					.resume();
			resourcesManager.car3Sound
					.resume();
			resourcesManager.car4Sound
					.resume();
			resourcesManager.whistleSound
					.resume();
		

	}
}
