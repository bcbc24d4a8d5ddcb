// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: draws a node as its image, or as a box when it has none; a Text as its label only.
package twaver.network.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import twaver.Node;
import twaver.SubNetwork;
import twaver.TWaverUtil;
import twaver.Text;
import twaver.network.TNetwork;

public class NodeUI<N extends Node> extends ElementUI<N> {

	public NodeUI(TNetwork network, N node) {
		super(network, node);
	}

	public Rectangle getBounds() {
		return element.getBounds();
	}

	public void paintBody(Graphics2D g) {
		if (element instanceof Text)
			return;
		Rectangle b = getBounds();
		String image = element.getImage();
		ImageIcon icon = image == null || image.length() < 2 ? null : TWaverUtil.getImageIcon(image, getAlarmColor());
		if (icon != null && icon.getIconWidth() > 0) {
			g.drawImage(icon.getImage(), b.x, b.y, b.width, b.height, null);
			return;
		}
		setBodyPaint(g, color);
		if (element instanceof SubNetwork) {
			int tab = Math.max(4, b.width / 3);
			g.fillRect(b.x, b.y, tab, 5);
			g.fillRect(b.x, b.y + 4, b.width, b.height - 4);
			g.setColor(Color.darkGray);
			g.drawRect(b.x, b.y + 4, b.width - 1, b.height - 5);
		} else {
			g.fillRoundRect(b.x, b.y, b.width, b.height, 8, 8);
			g.setColor(Color.darkGray);
			g.drawRoundRect(b.x, b.y, b.width - 1, b.height - 1, 8, 8);
		}
	}

	/** The label of a Text sits on the node itself. */
	public Rectangle getLabelBounds() {
		Rectangle r = super.getLabelBounds();
		if (r != null && element instanceof Text)
			r.y = element.getY();
		return r;
	}

	private Color getAlarmColor() {
		Object c = twaver.TUIManager.getElementBodyColorGenerator() == null ? null
				: twaver.TUIManager.getElementBodyColorGenerator().generate(element);
		return c instanceof Color ? (Color) c : null;
	}
}
