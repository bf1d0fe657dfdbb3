/*
 * A stage for when no chances remain: it shows only the game-over image, offers no icons, never
 * matches any pick and never reports completion.
 */
package th.ac.evbevo.eng.cp.pm;

import javax.swing.ImageIcon;

public final class GameOverStage extends Stage {
	ImageIcon gameOverIcon = new ImageIcon(getClass().getResource("/resource/image/coloredicon/gameOver.gif"));
	//stage that is shown when user exceed chances

	public GameOverStage() {
		// The null map is never read here, because getAllIcons returns an empty array instead.
		super(0, null);
	}

	@Override
	public final ImageIcon[] getVisibleIcons() {
		return new ImageIcon[]{gameOverIcon};
	}

	@Override
	public final ImageIcon[] getAllIcons() {
		return new ImageIcon[0];
	}

	@Override
	public final boolean isMatch(ImageIcon icon) {
		return false;
	}

	@Override
	public final boolean isComplete() {
		return false;
	}

}
