/*
 * Builds the main menu scene: a tiled background with looping music, a music on/off toggle saved
 * through PreferenceScore, a share button, help and leaderboard buttons, and two play sprites that
 * start the guy or girl game through SceneManager. createScene runs setBackground and then
 * createMenuScene. createMenuScene ends by calling movePlayAsGuyGirlText, which slides the play
 * sprites in and then bobs them sideways, and animateGuyGirl, which also builds the help and
 * leaderboard buttons. Repeating timers show one random guy and one random girl animation at a
 * time. The pause and resume handlers share a flag so music comes back only if it was playing.
 */
package zenvovia.games.nf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.games.Games;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {
    ButtonSprite leaderBoardButton;
    ButtonSprite helpButton;
    AnimatedSprite playAsGuy;
    AnimatedSprite playAsGirl;
    AnimatedSprite shareButton;
    AnimatedSprite guyEatAnim;
    AnimatedSprite guyFaceAnim;
    AnimatedSprite guyWalkAnim;
    AnimatedSprite girlMoveAnim;
    AnimatedSprite girlLeftAnim;
    AnimatedSprite girlRightAnim;
    Random random;
    float width = 0;

    /**
     * Holds the "MusicOnOff" preference as read in createMenuScene; the toggle handlers write the
     * preference directly and leave this field as it was.
     */
    boolean musicOnOff;
    /**
     * Both toggle icons sit at (50, 50). At any moment exactly one is visible and registered as a
     * touch area, so the tap goes to the icon the user sees.
     */
    AnimatedSprite musicOnSprite;
    AnimatedSprite musicOffSprite;
    /**
     * Set by handleOnPause to record whether music was playing when the app paused, so
     * handleOnResume restarts it only in that case and a muted track stays silent.
     */
    boolean musicCurrentlyPlayed;
    /**
     * Filled from the "HighScore" preference, default 0, each time the leaderboard button is
     * clicked.
     */
    int highestScore;

    private static final int RC_SIGN_IN = 0;

    @Override
    public void createScene() {
        // random must exist before createMenuScene runs, because animateGuyGirl draws from it
        // straight away.
        random = new Random();
        setBackground();
        createMenuScene();
        // The privacy frame is an Android view, so its visibility is changed on the UI thread
        // rather than the engine thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout frameLayout = activity.findViewById(R.id.privacyframe);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackKeyPressed() {

        // Back on the menu closes the activity instead of moving to another scene.
        activity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    private void setBackground() {
        // The region is tiled to fill the camera size. Music starts here, and createMenuScene then
        // pauses or resumes it to match the saved preference.
        setBackground(new RepeatingSpriteBackground(GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, resourcesManager.menu_background_region, vbom));
        resourcesManager.backgroundMusic.play();
        resourcesManager.backgroundMusic.setLooping(true);
    }


    private void createMenuScene() {
        // A down touch on the on icon turns music off: it saves false, swaps which icon is visible
        // and registered, and pauses the track. Returning false leaves the event unconsumed.
        musicOnSprite = new AnimatedSprite(50.0f, 50.0f, resourcesManager.musicOnImageRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:

                        PreferenceScore.writeBoolean(activity.getApplicationContext(), "MusicOnOff", false);
                        unregisterTouchArea(musicOnSprite);
                        musicOnSprite.setVisible(false);
                        musicOffSprite.setVisible(true);
                        registerTouchArea(musicOffSprite);
                        resourcesManager.backgroundMusic.pause();

                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        };
        // Mirrors the on icon: a down touch saves true, shows and registers the on icon, and
        // resumes the track.
        musicOffSprite = new AnimatedSprite(50.0f, 50.0f, resourcesManager.musicOffImageRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:

                        PreferenceScore.writeBoolean(activity.getApplicationContext(), "MusicOnOff", true);
                        unregisterTouchArea(musicOffSprite);
                        musicOffSprite.setVisible(false);
                        musicOnSprite.setVisible(true);
                        registerTouchArea(musicOnSprite);
                        resourcesManager.backgroundMusic.resume();

                        break;
                    case TouchEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        };

        // Placed just right of the music toggle by adding the toggle's width to its x. A down
        // touch opens the system share chooser with a plain-text message, and every touch is
        // reported as handled.
        shareButton = new AnimatedSprite(musicOnSprite.getX() + musicOnSprite.getWidth(), 50, resourcesManager.shareImageRegion, vbom) {
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String body = "Hey check it out 'Naughty Farter' from here \n" + "https://play.google.com/store/apps/details?id=zenvovia.games.nf";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Select"));
                }

                return true;
            }

        };
        registerTouchArea(shareButton);

        // A down touch pauses the menu music and starts the guy scene. The x given here is
        // replaced once the slide-in modifier sets its start value.
        playAsGuy = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2 - 100, GameActivity.CAMERA_HEIGHT / 2 - 20, resourcesManager.playasguy_region, vbom) {

            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {

                    resourcesManager.backgroundMusic.pause();
                    SceneManager.getInstance().createGuyScene();
                    return true;
                }
                return false;
            }

        };

        playAsGirl = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 2 + 100, GameActivity.CAMERA_HEIGHT / 2, resourcesManager.playasgirl_region, vbom) {


            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {

                    resourcesManager.backgroundMusic.pause();
                    SceneManager.getInstance().createGirlScene();
                    return true;
                }
                return false;

            }


        };
        registerTouchArea(playAsGuy);
        registerTouchArea(playAsGirl);

        // With binding on ACTION_DOWN, the area that receives a down touch also gets the later
        // move and up events of that touch.
        setTouchAreaBindingOnActionDownEnabled(true);

        // The three guy sprites share one position and size (200 by 317), so whichever is shown
        // appears in the same place. The three girl sprites below share one position, the size 160
        // by 337 and one texture region.
        guyEatAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH * .75f + 80, GameActivity.CAMERA_HEIGHT / 2 - 35, 200, 317, resourcesManager.guyEatImageRegion, vbom) {

        };

        registerTouchArea(guyEatAnim);

        guyFaceAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH * .75f + 80, GameActivity.CAMERA_HEIGHT / 2 - 35, 200, 317, resourcesManager.guyFaceImageRegion, vbom) {

        };
        registerTouchArea(guyFaceAnim);

        guyWalkAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH * .75f + 80, GameActivity.CAMERA_HEIGHT / 2 - 35, 200, 317, resourcesManager.guyWalkImageRegion, vbom) {

        };
        registerTouchArea(guyWalkAnim);
        girlMoveAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 - 80, GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337, resourcesManager.girlAnimRegion, vbom) {
        };
        registerTouchArea(girlMoveAnim);

        girlLeftAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 - 80, GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337, resourcesManager.girlAnimRegion, vbom) {

        };
        registerTouchArea(girlLeftAnim);

        girlRightAnim = new AnimatedSprite(GameActivity.CAMERA_WIDTH / 4 - 80, GameActivity.CAMERA_HEIGHT / 2 - 20, 160, 337, resourcesManager.girlAnimRegion, vbom) {

        };
        registerTouchArea(girlRightAnim);
        // Attach order sets draw order, so the play sprites, attached after the characters, draw
        // on top of them.
        attachChild(guyEatAnim);
        attachChild(guyWalkAnim);
        attachChild(guyFaceAnim);

        attachChild(girlMoveAnim);
        attachChild(girlLeftAnim);
        attachChild(girlRightAnim);

        attachChild(playAsGuy);
        attachChild(playAsGirl);

        // Girl slide: it starts off screen at minus its current x and ends just right of the girl
        // animation. With CAMERA_WIDTH 800 it goes from -500 to 120 + 160 = 280. Guy slide: it
        // starts past the camera's right edge and ends one guy width left of the guy animation.
        // With a camera 800 wide it goes from 800 + 680 = 1480 to 680 - 200 = 480.
        playAsGirl.registerEntityModifier(new MoveXModifier(1.5f, -playAsGirl.getX(), girlLeftAnim.getX() + girlLeftAnim.getWidth()));
        playAsGuy.registerEntityModifier(new MoveXModifier(1.5f, camera.getWidth() + guyEatAnim.getX(), guyEatAnim.getX() - guyEatAnim.getWidth()));

        girlMoveAnim.setVisible(false);
        girlLeftAnim.setVisible(false);
        girlRightAnim.setVisible(false);
        guyEatAnim.setVisible(false);
        guyFaceAnim.setVisible(false);
        guyWalkAnim.setVisible(false);


        attachChild(musicOffSprite);
        attachChild(musicOnSprite);
        // Defaults to true when nothing is saved, so music plays on first launch. The branch makes
        // the visible, touchable icon and the track state match the saved value.
        musicOnOff = PreferenceScore.readBoolean(activity.getApplicationContext(), "MusicOnOff", true);
        if (musicOnOff) {


            unregisterTouchArea(musicOffSprite);
            registerTouchArea(musicOnSprite);
            musicOnSprite.setVisible(true);
            musicOffSprite.setVisible(false);
            resourcesManager.backgroundMusic.resume();

        } else {
            unregisterTouchArea(musicOnSprite);
            registerTouchArea(musicOffSprite);
            musicOffSprite.setVisible(true);
            musicOnSprite.setVisible(false);
            resourcesManager.backgroundMusic.pause();


        }
        movePlayAsGuyGirlText();
        animateGuyGirl();

    }

    @Override
    public void handleOnPause(int flag) {
        // Records whether the track was playing before pausing it, so resume restores only that
        // state; flag is not read.
        if (resourcesManager.backgroundMusic.isPlaying()) {
            musicCurrentlyPlayed = true;
            resourcesManager.backgroundMusic.pause();
        } else {

            musicCurrentlyPlayed = false;

        }
    }

    @Override
    public void handleOnResume(int flag) {
        // Clearing the flag after resuming means a later resume, after a pause in which nothing
        // was playing, leaves music off.
        if (musicCurrentlyPlayed) {
            resourcesManager.backgroundMusic.resume();
            musicCurrentlyPlayed = false;
        }
    }

    /**
     * Each play sprite slides in over one second. When the slide ends, its final x, read with
     * getX, becomes the anchor of an endless half-second-each-way swing of CAMERA_WIDTH / 16:
     * leftward for the girl and rightward for the guy. With CAMERA_WIDTH 800 the girl swings
     * between 280 and 230.
     */
    public void movePlayAsGuyGirlText() {
        playAsGirl.registerEntityModifier(new MoveXModifier(1, -playAsGirl.getX(), girlLeftAnim.getX() + girlLeftAnim.getWidth()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                float startingX = playAsGirl.getX();
                MoveXModifier moveDownModifier = new MoveXModifier(0.5f, startingX, startingX - GameActivity.CAMERA_WIDTH / 16);
                MoveXModifier moveUpModifier = new MoveXModifier(0.5f, startingX - GameActivity.CAMERA_WIDTH / 16, startingX);
                playAsGirl.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(moveDownModifier, moveUpModifier)));


            }
        });
        playAsGuy.registerEntityModifier(new MoveXModifier(1, camera.getWidth() + guyEatAnim.getX(), guyEatAnim.getX() - guyEatAnim.getWidth()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                float startingX = playAsGuy.getX();
                MoveXModifier moveDownModifier = new MoveXModifier(0.5f, startingX, GameActivity.CAMERA_WIDTH / 16 + startingX);
                MoveXModifier moveUpModifier = new MoveXModifier(0.5f, GameActivity.CAMERA_WIDTH / 16 + startingX, startingX);
                playAsGuy.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(moveDownModifier, moveUpModifier)));


            }
        });


    }

    /**
     * animate pairs each frame index with the duration at the same position, so each frame array
     * and its duration array have matching lengths.
     */
    public void animateGuyGirl() {
        //*****Girl Move Frame*****//

        int girlMoveFrameNo[] = new int[]{0, 1, 2, 3, 4, 5, 6};
        // Each girl sequence plays once per pick and fits inside the 5-second timer: move lasts 6
        // × 100 + 2000 = 2600 ms, left 10 × 100 + 2000 = 3000 ms, and right 7 × 100 + 2 × 2000 =
        // 4700 ms.
        long girlMoveFramesDuration[] = new long[]{100, 100, 100, 100, 2000, 100, 100};
        //*****Girl Left Frame*****//
        int[] girlLeftFrameNo = new int[]{0, 1, 2, 3, 4, 8, 4, 3, 2, 1, 0};
        long[] girlLeftFramesDuration = new long[]{100, 100, 100, 100, 100, 2000, 100, 100, 100, 100, 100};
        //*****Girl Right Frame*****//
        int[] girlRightFrameNo = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 0};
        long[] girlRightFramesDuration = new long[]{100, 100, 100, 100, 2000, 100, 100, 2000, 100};

        // nextInt(3) yields 0, 1 or 2, so exactly one of the three branches runs.
        int girlChoice = random.nextInt(3);

        if (girlChoice == 0) {
            girlMoveAnim.setVisible(true);
            girlMoveAnim.animate(girlMoveFramesDuration, girlMoveFrameNo, false);
        }
        if (girlChoice == 1) {
            girlLeftAnim.setVisible(true);
            girlLeftAnim.animate(girlLeftFramesDuration, girlLeftFrameNo, false);
        }
        if (girlChoice == 2) {
            girlRightAnim.setVisible(true);
            girlRightAnim.animate(girlRightFramesDuration, girlRightFrameNo, false);

        }
        // Every 5 seconds all girl sprites are hidden before one is shown, so only the newly
        // chosen one is visible, even when it repeats.
        registerUpdateHandler(new TimerHandler(5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                int girlChoice = random.nextInt(3);


                girlMoveAnim.setVisible(false);
                girlLeftAnim.setVisible(false);
                girlRightAnim.setVisible(false);
                if (girlChoice == 0) {
                    girlMoveAnim.setVisible(true);
                    girlMoveAnim.animate(girlMoveFramesDuration, girlMoveFrameNo, false);
                }
                if (girlChoice == 1) {
                    girlLeftAnim.setVisible(true);
                    girlLeftAnim.animate(girlLeftFramesDuration, girlLeftFrameNo, false);
                }
                if (girlChoice == 2) {
                    girlRightAnim.setVisible(true);
                    girlRightAnim.animate(girlRightFramesDuration, girlRightFrameNo, false);

                }


            }
        }));
        //*****Guy Frames*****//
        int guyChoice = random.nextInt(3);


        if (guyChoice == 0) {
            guyEatAnim.setVisible(true);
            // Passing only durations animates the region's first frames in order and loops: eat
            // alternates 1500 and 500 ms, walk holds its first frame 1000 ms, and face switches
            // every 3000 ms.
            guyEatAnim.animate(new long[]{1500, 500}, true);
        }
        if (guyChoice == 1) {
            guyWalkAnim.setVisible(true);
            guyWalkAnim.animate(new long[]{1000, 100, 100, 100}, true);
        }
        if (guyChoice == 2) {
            guyFaceAnim.setVisible(true);
            guyFaceAnim.animate(new long[]{3000, 3000}, true);

        }
        // Every 6 seconds one guy sprite is chosen the same way. Here walk uses durations 100,
        // 100, 2000, 100 (2300 ms in total) and plays once instead of looping as it does on the
        // first pick.
        registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                int guyChoice = random.nextInt(3);

                guyEatAnim.setVisible(false);
                guyWalkAnim.setVisible(false);
                guyFaceAnim.setVisible(false);
                if (guyChoice == 0) {
                    guyEatAnim.setVisible(true);
                    guyEatAnim.animate(new long[]{1500, 500}, true);
                }
                if (guyChoice == 1) {
                    guyWalkAnim.setVisible(true);
                    guyWalkAnim.animate(new long[]{100, 100, 2000, 100}, false);
                }
                if (guyChoice == 2) {
                    guyFaceAnim.setVisible(true);
                    guyFaceAnim.animate(new long[]{3000, 3000}, true);

                }


            }
        }));

        // Attached after the character sprites so it draws above them.
        attachChild(shareButton);

        // Sits 50 from the right edge; the leaderboard button is placed one help-button width to
        // its left.
        helpButton = new ButtonSprite(GameActivity.CAMERA_WIDTH - 50, 50, resourcesManager.howToPlayImageRegion, vbom);


        // ButtonSprite calls onClick when a press is released on the button, not on the down
        // touch.
        helpButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                SceneManager.getInstance().createHowToPlayScene();
            }
        });
        registerTouchArea(helpButton);
        attachChild(helpButton);


        leaderBoardButton = new ButtonSprite(helpButton.getX() - helpButton.getWidth(), 50, resourcesManager.leaderboardButtonRegion, vbom);
        leaderBoardButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Reads the saved best score, 0 if none, and submits it before opening the
                // leaderboard, so the board can show the latest local best.
                highestScore = PreferenceScore.readInt(activity.getApplicationContext(), "HighScore", 0);

                String leaderboard_id = activity.getResources().getString(R.string.leaderboard_id);

                // When not connected, connect() is requested and the connection is checked again
                // right away. Submitting the score and opening the board happen only if that check
                // passes; otherwise a toast is shown.
                if (GameActivity.googleApiClient.isConnected()) {
                    Games.Leaderboards.submitScore(GameActivity.googleApiClient, leaderboard_id, highestScore);
                } else {
                    GameActivity.googleApiClient.connect();
                    if (GameActivity.googleApiClient.isConnected()) {
                        Games.Leaderboards.submitScore(GameActivity.googleApiClient, leaderboard_id, highestScore);
                    }
                }
                if (GameActivity.googleApiClient.isConnected()) {

                    Intent leaderboardIntent = Games.Leaderboards.getLeaderboardIntent(GameActivity.googleApiClient, leaderboard_id);
                    // Request code 11 is the value the activity receives back in onActivityResult
                    // for this launch.
                    activity.startActivityForResult(leaderboardIntent, 11);
                } else {
                    GameActivity.googleApiClient.connect();
                    if (GameActivity.googleApiClient.isConnected()) {
                        Intent leaderboardIntent = Games.Leaderboards.getLeaderboardIntent(GameActivity.googleApiClient, leaderboard_id);
                        activity.startActivityForResult(leaderboardIntent, 11);
                    } else {
                        // Toast is an Android UI call, so it is posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "You are not connected to the Server!!!", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }


            }
        });
        registerTouchArea(leaderBoardButton);
        attachChild(leaderBoardButton);

    }
}
