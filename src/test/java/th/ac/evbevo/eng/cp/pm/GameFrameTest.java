/*
 * Drives a real GameFrame on the event thread using the shared game. Clicking a card whose item is
 * to be found must score, freeze that item and show its shadow. Clicking a card with no item must
 * cost a point and a chance.
 */
package th.ac.evbevo.eng.cp.pm;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class GameFrameTest {
	private GameFrame frame;

	/**
	 * Finds the card at the same index as the first item that is, or is not, to be found.
	 */
	private CardButton card(Stage stage, boolean bouncing) {
		return (CardButton) frame.cardRow.getComponent(MemoryGameTest.itemIndex(stage, bouncing));
	}

	@Test
	public void clickScoresAndStopsItemOrCostsChance() throws Exception {
		MemoryGame game = MemoryGame.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			frame = new GameFrame(game);
			frame.setVisible(true);
		});
		Stage stage = game.getStage();
		int toFind = 0;
		for (int i = 0; i < stage.getVisibleIcons().length; i++) {
			toFind += stage.getVisibleIcons()[i] != null ? 1 : 0;
		}
		CardButton right = card(stage, true);
		SwingUtilities.invokeAndWait(() -> right.doClick());
		// finding the only item also completes the stage
		assertEquals("Score: " + (toFind == 1 ? 4 : 1) + "  Chances: 3", frame.status.getText());
		Thread.sleep(150);
		Rectangle stopped = right.getCard().getBounds();
		Thread.sleep(150);
		assertEquals(stopped, right.getCard().getBounds());
		int shadow = BouncingIconTest.iconColor(stage.getVisibleIcons()[MemoryGameTest.itemIndex(stage, true)]);
		assertEquals(shadow, BouncingIconTest.paintedColor(right.getCard()));

		// Taken before the click, because a wrong pick lowers the score by one.
		String score = "Score: " + (game.getScore() - 1);
		// Reads the stage again since completing the first one may have moved the game on.
		SwingUtilities.invokeAndWait(() -> card(game.getStage(), false).doClick());
		assertEquals(score + "  Chances: 2", frame.status.getText());
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
}
