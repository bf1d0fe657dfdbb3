/*
 * A Swing component that draws one of two icons, a colored one or a shadowed one, and while its
 * own thread runs moves itself around a rectangular area, reversing direction at each edge. start
 * creates the thread, and run loops every 50 ms for as long as the thread field still points at
 * the running thread. stop switches to the shadowed icon and clears that field, which ends the
 * loop. An icon must be shown before start, and the component only moves once setArea has been
 * called.
 */
package th.ac.evbevo.eng.cp.pm;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public final class BouncingIcon extends JComponent implements Runnable {
	private Rectangle area;
	private ImageIcon coloredIcon;
	private ImageIcon shadowedIcon;
	private ImageIcon currentIcon;
	/**
	 * These are pixels moved per tick, and the sign gives the direction; each one is negated when
	 * its edge is hit.
	 */
	private int speedX = 1 ,  speedY = 1;

	/**
	 * It is volatile so that the animation thread sees the null written by stop and leaves its
	 * loop.
	 */
	private volatile Thread thread;

	public BouncingIcon() {
		this(null, null, null);
	}

	private BouncingIcon(ImageIcon coloredIcon, ImageIcon shadowedIcon,
			Rectangle area) {
		setColoredIcon(coloredIcon);
		setShadowedIcon(shadowedIcon);
		if (coloredIcon != null) {
			showColoredIcon();
		}
		if (area != null) {
			this.setBounds(area);
		}
		setBorder(null);
		setDoubleBuffered(true);
	}

	protected final void paintComponent(Graphics g) {
		currentIcon.paintIcon(this, g, 0, 0);
	}

	public final void run() {
		// An icon must be chosen first, for example with showColoredIcon.
		if (currentIcon == null) {
			throw new UnsupportedOperationException(
					"Cannot found default visible icon to show. Try showShadowedIcon(),showColoredIcon() e.g.");
		}
		// The position starts from the current bounds, and the icon size is read once, so
		// switching icons later does not change the size used while moving.
		int locationX = getBounds().x;
		int iconWidth = currentIcon.getIconWidth();
		int locationY = getBounds().y;
		int iconHeight = currentIcon.getIconHeight();
		while (this.thread == Thread.currentThread()) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// Until setArea is called, the thread only sleeps and checks again.
			if (area == null) {
				continue;
			}
			locationX += speedX;
			locationY += speedY;
			// For example, with area.x 0, locationX 0 and speedX -1, the step gives -1, which is
			// at most 0, so speedX becomes 1 and locationX is clamped to 0.
			if (locationX <= area.x) {// at left most
				speedX = -speedX;
				locationX = area.x;
			} else if (locationX + iconWidth >= area.x +area.width) {// at right most
				speedX = -speedX;
				locationX = area.width -area.x -iconWidth;
			}
			if (locationY <= area.y) {//at topmost
				speedY = -speedY;
				locationY = area.y;
			} else if (locationY + iconHeight >= area.height) {//at bottommost
				speedY = -speedY;
				locationY = area.height -area.y -iconHeight;
			}
			this.setBounds(locationX, locationY, iconWidth, iconHeight);
			repaint();
		}
		// Once the loop ends, the bounds are resized to the shadowed icon at the same position, so
		// shadowedIcon must be non-null here.
		this.setBounds(new Rectangle(getBounds().x,getBounds().y,shadowedIcon.getIconWidth(),shadowedIcon.getIconHeight()));
		repaint();
	}

	/**
	 * stop sets the field to null, so the next start builds a fresh Thread.
	 */
	public final void start() {
		if (thread == null) {
			thread = new Thread(this);
		}
		thread.start();
	}

	/**
	 * The thread is not interrupted; it stops after its current sleep, when it next sees the field
	 * has changed.
	 */
	public final void stop() {
		showShadowedIcon();
		thread = null;
	}

	public final void setArea(int width, int height) {
		//set the bounding area, with its origin at ( 0 , 0 )
		area = new Rectangle(0 ,0 , width ,height);
	}

	public final void setColoredIcon(ImageIcon coloredIcon) {
		this.coloredIcon = coloredIcon;
	}

	/**
	 * This paints the icon straight away without clearing the background first.
	 */
	public final void update(Graphics g) {
		paintComponent(g);
	}

	public final void setShadowedIcon(ImageIcon shadowedIcon) {
		this.shadowedIcon = shadowedIcon;
	}

	/**
	 * coloredIcon must be set first; the bounds keep their location and take the icon's size.
	 */
	public final void showColoredIcon() {
		currentIcon = coloredIcon;
		this.setBounds(getBounds().x, getBounds().y, coloredIcon.getIconWidth(),
				coloredIcon.getIconHeight());
	}

	private void showShadowedIcon() {
		currentIcon = shadowedIcon;
		this.setBounds(getBounds().x, getBounds().y, shadowedIcon
				.getIconWidth(), shadowedIcon.getIconHeight());
	}

	public final void setSpeed(int x, int y) {
		this.speedX = x;
		this.speedY = y;
	}
}
