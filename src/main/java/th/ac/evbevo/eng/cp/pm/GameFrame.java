/*
 * Runs the game window: each stage from the game becomes bouncing items in a fixed 500 by 300 play
 * area plus one card button per colored icon, and every card click goes back to the game.
 * showStage tears down the previous stage before building the next, stopping every running item
 * first, so `bouncingIcons` always holds only the current stage's items. choose reports a pick to
 * the game. A right pick flips and disables the card, and a completed stage advances. A wrong pick
 * redraws the current stage, or the game-over stage once no chances remain. The status line is
 * refreshed after every change.
 */
package th.ac.evbevo.eng.cp.pm;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The game window: a status line, a play area where the stage's items bounce, and a row of cards.
 */
public final class GameFrame extends JFrame {
	private final MemoryGame game;
	final JLabel status = new JLabel();
	final JPanel cardRow = new JPanel();
	private final JPanel playArea = new JPanel(null);
	private BouncingIcon[] bouncingIcons = new BouncingIcon[0];

	public GameFrame(MemoryGame game) {
		super("Memory Game");
		this.game = game;
		JButton newGame = new JButton("New game");
		// The button asks the game for a fresh first stage rather than only clearing the window.
		newGame.addActionListener(e -> showStage(game.startGame()));
		JPanel top = new JPanel();
		top.add(status);
		top.add(newGame);
		playArea.setPreferredSize(new Dimension(500, 300));
		add(top, BorderLayout.NORTH);
		add(playArea, BorderLayout.CENTER);
		add(cardRow, BorderLayout.SOUTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		showStage(game.startGame());
		pack();
	}

	/**
	 * Rebuilds both panels from scratch; the slots of `bouncingIcons` stay null where the stage
	 * has nothing to find.
	 */
	private void showStage(Stage stage) {
		// stop the items before so that their threads end
		for (int i = 0; i < bouncingIcons.length; i++) {
			if (bouncingIcons[i] != null) {
				bouncingIcons[i].stop();
			}
		}
		playArea.removeAll();
		cardRow.removeAll();
		ImageIcon[] visible = stage.getVisibleIcons();
		ImageIcon[] all = stage.getAllIcons();
		bouncingIcons = new BouncingIcon[visible.length];
		for (int i = 0; i < visible.length; i++) {
			if (visible[i] == null) {
				continue;
			}
			BouncingIcon icon = new BouncingIcon();
			// the game-over stage has no items, so its image bounces itself
			icon.setColoredIcon(i < all.length ? all[i] : visible[i]);
			icon.setShadowedIcon(visible[i]);
			icon.showColoredIcon();
			// Spreads items 95 pixels apart across and alternates rows, so item 3 starts at (295,
			// 130).
			icon.setLocation(10 + i * 95, 10 + (i % 2) * 120);// a place of its own
			icon.setArea(playArea.getPreferredSize().width, playArea.getPreferredSize().height);
			// Odd-indexed items start moving upward, so neighbours do not travel in step.
			icon.setSpeed(stage.difficulty, i % 2 == 0 ? stage.difficulty : -stage.difficulty);
			playArea.add(icon);
			icon.start();
			bouncingIcons[i] = icon;
		}
		for (int i = 0; i < all.length; i++) {
			CardButton card = new CardButton();
			card.setIcon(all[i]);
			// Links the card to its item, or to null when that slot has nothing to find.
			card.setCard(bouncingIcons[i]);
			card.setEnabled(true);
			card.addActionListener(e -> choose(card));
			cardRow.add(card);
		}
		playArea.revalidate();
		playArea.repaint();
		cardRow.revalidate();
		cardRow.repaint();
		showStatus();
	}

	private void choose(CardButton card) {
		if (game.chooseIcon((ImageIcon) card.getIcon())) {
			card.flipBack();
			card.setEnabled(false);
			if (game.checkStageComplete()) {
				game.nextStage();
				showStage(game.getStage());
			}
		} else {
			// A wrong pick that uses up the last chance switches to the game-over stage before
			// redrawing.
			if (game.isGameOver()) {
				game.nextStage();
			}
			// a wrong pick deals again
			showStage(game.getStage());
		}
		showStatus();
	}

	private void showStatus() {
		status.setText("Score: " + game.getScore() + "  Chances: " + game.getChances());
	}

	public static void main(String[] args) {
		// Swing components are built on the event thread.
		SwingUtilities.invokeLater(() -> {
			try {
				new GameFrame(MemoryGame.getInstance()).setVisible(true);
			} catch (GameException e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), "Memory Game",
						JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		});
	}
}
