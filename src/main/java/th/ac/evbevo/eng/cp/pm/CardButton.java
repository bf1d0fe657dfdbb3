/*
 * A white button, disabled when created, that holds a BouncingIcon; flipBack stops the card and
 * shows its shadowed icon.
 */
package th.ac.evbevo.eng.cp.pm;

import java.awt.Color;

import javax.swing.JButton;

public final class CardButton extends JButton {
	private BouncingIcon card;

	public CardButton() {
		setBackground(Color.WHITE);
		setEnabled(false);
	}

	public final BouncingIcon getCard() {
		return card;
	}

	public final void setCard(BouncingIcon c) {
		card = c;
	}

	public final void flipBack() {
		getCard().stop();
	}
}
