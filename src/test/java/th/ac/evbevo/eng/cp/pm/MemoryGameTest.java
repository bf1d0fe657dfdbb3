/*
 * Tests the game rules through the singleton MemoryGame. setUp calls startGame before each test,
 * so score, chances and stage start fresh even though the instance is shared. A right pick must
 * score 1, and repeating the same pick counts as wrong. A wrong pick costs a point and a chance
 * and deals a new stage. Clearing a stage adds 3, and the third level grants an extra chance.
 * Three wrong picks lead to a GameOverStage with one image and nothing to match. itemIndex is
 * shared with GameFrameTest to find cards by index.
 */
package th.ac.evbevo.eng.cp.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Test;

public class MemoryGameTest {
	private MemoryGame game;

	@Before
	public void setUp() throws GameException {
		game = MemoryGame.getInstance();
		game.startGame();
	}

	// index of the first item that is (or is not) to be found
	static int itemIndex(Stage stage, boolean toFind) {
		ImageIcon[] visible = stage.getVisibleIcons();
		for (int i = 0; i < visible.length; i++) {
			if ((visible[i] != null) == toFind) {
				return i;
			}
		}
		// Fails the test when the stage has no item of the wanted kind.
		throw new AssertionError("no such item");
	}

	private void wrongPick() {
		Stage stage = game.getStage();
		// The colored icon at a slot whose visible entry is null has nothing to find, so choosing
		// it must fail.
		assertFalse(game.chooseIcon(stage.getAllIcons()[itemIndex(stage, false)]));
	}

	@Test
	public void newGameDealsFiveItemsWithOneToFourToFind() {
		Stage stage = game.getStage();
		assertEquals(0, game.getScore());
		assertEquals(3, game.getChances());
		ImageIcon[] all = stage.getAllIcons();
		ImageIcon[] visible = stage.getVisibleIcons();
		assertEquals(5, all.length);
		assertEquals(5, visible.length);
		int toFind = 0;
		for (int i = 0; i < visible.length; i++) {
			if (visible[i] != null) {
				// Each visible image must be the very pair mapped from the colored icon at the
				// same index.
				assertSame(stage.pairs.get(all[i]), visible[i]);
				toFind++;
			}
		}
		assertTrue(toFind >= 1 && toFind <= 4);
	}

	@Test
	public void rightPickScoresOnce() {
		ImageIcon colored = game.getStage().getAllIcons()[itemIndex(game.getStage(), true)];
		assertTrue(game.chooseIcon(colored));
		assertEquals(1, game.getScore());
		// Picking the same item again must fail: the score drops from 1 to 0 and the chances from
		// 3 to 2.
		assertFalse(game.chooseIcon(colored));
		assertEquals(0, game.getScore());
		assertEquals(2, game.getChances());
	}

	@Test
	public void wrongPickCostsPointAndChanceAndDealsAgain() {
		Stage before = game.getStage();
		wrongPick();
		assertEquals(-1, game.getScore());
		assertEquals(2, game.getChances());
		assertNotSame(before, game.getStage());
	}

	@Test
	public void completedStageScoresAndMovesOnAndLevelThreeGivesChance() {
		assertFalse(game.checkStageComplete());
		for (int level = 1; level <= 3; level++) {
			Stage stage = game.getStage();
			ImageIcon[] visible = stage.getVisibleIcons();
			int score = game.getScore();
			for (int i = 0; i < visible.length; i++) {
				if (visible[i] != null) {
					assertTrue(game.chooseIcon(stage.getAllIcons()[i]));
					score++;
				}
			}
			assertEquals(3, game.getChances());
			assertTrue(game.checkStageComplete());
			assertEquals(score + 3, game.getScore());
			game.nextStage();
			assertNotSame(stage, game.getStage());
			assertTrue(game.getStage() instanceof RandomStage);
		}
		assertEquals(4, game.getChances());
	}

	@Test
	public void gameOverShowsGameOverStage() {
		// Each wrong pick costs one of the three starting chances, so the third one ends the game.
		for (int i = 0; i < 3; i++) {
			assertFalse(game.isGameOver());
			wrongPick();
		}
		assertTrue(game.isGameOver());
		game.nextStage();
		Stage stage = game.getStage();
		assertTrue(stage instanceof GameOverStage);
		assertEquals(0, stage.getAllIcons().length);
		assertEquals(1, stage.getVisibleIcons().length);
		assertTrue(stage.getVisibleIcons()[0].getDescription()
				.endsWith("/resource/image/coloredicon/gameOver.gif"));
		assertFalse(stage.isMatch(stage.getVisibleIcons()[0]));
		assertFalse(stage.isComplete());
	}

	@Test(expected = IllegalArgumentException.class)
	public void randomStageRefusesMoreToFindThanItHolds() {
		// Offers two pairs but asks for three to find, which RandomStage must reject.
		Map items = new LinkedHashMap();
		items.put(new ImageIcon(), new ImageIcon());
		items.put(new ImageIcon(), new ImageIcon());
		new RandomStage(1, items, 3);
	}
}
