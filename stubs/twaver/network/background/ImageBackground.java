// Stand-in for twaver.network.background.ImageBackground of the twaver widget kit (no registry
// serves it), written from this project's callers: an image, from the class path or a URL, at
// the top left of the canvas. Only the URL is kept when the background is serialized.
package twaver.network.background;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

import twaver.TWaverUtil;
import twaver.web.svg.network.SVGContext;
import twaver.web.svg.network.SVGStruct;

public class ImageBackground extends AbstractBackground {
	private static final long serialVersionUID = 1L;

	private String imageURL;

	private transient Image image;

	private transient boolean loaded = false;

	public ImageBackground() {
	}

	/** With reload, the image is read anew from its URL, not taken from the image cache. */
	public ImageBackground(String imageURL, boolean reload) {
		this.imageURL = imageURL;
		if (reload)
			loadFresh();
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
		image = null;
		loaded = false;
	}

	private void loadFresh() {
		loaded = true;
		image = null;
		if (imageURL == null || imageURL.length() == 0)
			return;
		URL url = TWaverUtil.getURL(imageURL);
		if (url != null) {
			Image img = Toolkit.getDefaultToolkit().createImage(url);
			ImageIcon icon = new ImageIcon(img);
			if (icon.getIconWidth() > 0)
				image = icon.getImage();
		}
	}

	private Image getImage() {
		if (!loaded) {
			loaded = true;
			ImageIcon icon = imageURL == null || imageURL.length() == 0 ? null : TWaverUtil.getImageIcon(imageURL);
			image = icon != null && icon.getIconWidth() > 0 ? icon.getImage() : null;
		}
		return image;
	}

	public void paintContent(Graphics2D graphics, double zoom, Rectangle rectangle) {
		Image img = getImage();
		if (img != null)
			graphics.drawImage(img, 0, 0, null);
	}

	public Dimension getBackgroundSize() {
		Image img = getImage();
		if (img == null)
			return null;
		return new Dimension(img.getWidth(null), img.getHeight(null));
	}

	public SVGStruct toSVG(SVGContext context) {
		SVGStruct svg = new SVGStruct();
		Dimension size = getBackgroundSize();
		if (imageURL != null && size != null)
			svg.append("<image x=\"0\" y=\"0\" width=\"" + size.width + "\" height=\"" + size.height
					+ "\" xlink:href=\"" + imageURL.replace("&", "&amp;").replace("\"", "&quot;") + "\"/>");
		return svg;
	}
}
