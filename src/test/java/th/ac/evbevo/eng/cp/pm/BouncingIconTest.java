/*
 * Tests BouncingIcon on its own. With no icons set, run must refuse to start. Once started, the
 * item must stay inside its area while moving, hold still after stop, and paint its shadowed icon.
 */
package th.ac.evbevo.eng.cp.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class BouncingIconTest {
	// the colour at the middle of what the component paints
	static int paintedColor(BouncingIcon icon) {
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		icon.paintComponent(image.getGraphics());
		return image.getRGB(30, 30);
	}

	static int iconColor(ImageIcon icon) {
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		return image.getRGB(30, 30);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void runRefusesWithNoIcon() {
		new BouncingIcon().run();
	}

	@Test
	public void bouncesInsideAreaAndShowsShadowOnceStopped() throws InterruptedException {
		ImageIcon colored = new ImageIcon(getClass().getResource("/resource/image/coloredicon/clock_color.gif"));
		ImageIcon shadowed = new ImageIcon(getClass().getResource("/resource/image/shadowedicon/clock_shadow.gif"));
		BouncingIcon icon = new BouncingIcon();
		icon.setColoredIcon(colored);
		icon.setShadowedIcon(shadowed);
		icon.showColoredIcon();
		// Starting near the bottom-right corner makes the item hit the edges within the 1.5
		// seconds of sampling.
		icon.setLocation(420, 220);
		icon.setArea(500, 300);
		icon.setSpeed(9, 7);
		icon.start();
		Rectangle area = new Rectangle(0, 0, 500, 300);
		Rectangle start = icon.getBounds();
		boolean moved = false;
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			Rectangle bounds = icon.getBounds();
			assertTrue(bounds.toString(), area.contains(bounds));
			moved |= !bounds.equals(start);
		}
		assertTrue(moved);
		icon.stop();
		// The pause lets a pending move finish before the position is read twice for comparison.
		Thread.sleep(150);
		Rectangle stopped = icon.getBounds();
		Thread.sleep(150);
		assertEquals(stopped, icon.getBounds());
		assertEquals(iconColor(shadowed), paintedColor(icon));
	}
}
