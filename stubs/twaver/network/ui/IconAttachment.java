// Stand-in for twaver.network.ui.IconAttachment of the twaver widget kit (no registry serves
// it), written from this project's callers: an icon (given, or read from the class path or a
// URL) drawn at the attachment position of an element.
package twaver.network.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;

import twaver.TWaverUtil;

public class IconAttachment extends Attachment {
	private String iconURL;

	private Icon icon;

	public IconAttachment(String name, ElementUI elementUI, String iconURL) {
		super(name, elementUI);
		this.iconURL = iconURL;
	}

	/** The icon at the position, shifted by the offsets. */
	public IconAttachment(String name, ElementUI elementUI, Icon icon, int position, int xOffset, int yOffset) {
		super(name, elementUI);
		this.icon = icon;
		setPosition(position);
		setXOffset(xOffset);
		setYOffset(yOffset);
	}

	public String getIconURL() {
		return iconURL;
	}

	private Icon getIcon() {
		return icon != null ? icon : TWaverUtil.getImageIcon(iconURL);
	}

	public int getWidth() {
		Icon i = getIcon();
		return i == null ? 16 : i.getIconWidth();
	}

	public int getHeight() {
		Icon i = getIcon();
		return i == null ? 16 : i.getIconHeight();
	}

	public void paint(Graphics2D g) {
		Icon i = getIcon();
		if (i == null)
			return;
		Rectangle b = getBounds();
		i.paintIcon(getElementUI().getNetwork().getCanvas(), g, b.x, b.y);
	}
}
