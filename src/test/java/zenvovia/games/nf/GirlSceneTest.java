package zenvovia.games.nf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The girl's game: the guy beside her shows one pose at a time. */
@RunWith(RobolectricTestRunner.class)
public class GirlSceneTest {

	@Test
	public void theGuyLeavesHisFacePoseWhenTheNextPoseIsPicked() {
		GameRun run = GameRun.toMenu();
		run.tap(((MainMenuScene) run.scene()).playAsGirl);
		run.idle(6600);
		GirlScene game = (GirlScene) run.scene();
		int[] pose = { 2 }; // the pose that the guy's 6 s timer picks: 0 eat, 1 walk, 2 face
		game.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 3 ? pose[0] : super.nextInt(bound);
			}
		};
		run.idle(6500);
		assertTrue(game.guyFaceAnim.isVisible());
		pose[0] = 0;
		GirlScene.width = 0; // keep the bar from bursting before the next pick
		run.idle(6500);
		assertTrue(game.guyEatAnim.isVisible());
		assertFalse(game.guyFaceAnim.isVisible());
	}
}
