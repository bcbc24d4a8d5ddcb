// Stand-in for twaver.network.background.AbstractBackground of the twaver widget kit (no registry
// serves it), written from this project's callers: a background whose subclasses paint its content.
package twaver.network.background;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class AbstractBackground implements Background {
	private static final long serialVersionUID = 1L;

	private boolean visible = true;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void paint(Graphics2D graphics, double zoom, Rectangle rectangle) {
		if (visible)
			paintContent(graphics, zoom, rectangle == null ? new Rectangle(0, 0, Integer.MAX_VALUE / 2,
					Integer.MAX_VALUE / 2) : rectangle);
	}

	public abstract void paintContent(Graphics2D graphics, double zoom, Rectangle rectangle);
}
