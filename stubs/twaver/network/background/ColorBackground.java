// Stand-in for twaver.network.background.ColorBackground of the twaver widget kit (no registry
// serves it), written from this project's callers: a background of one colour.
package twaver.network.background;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import twaver.web.svg.network.SVGContext;
import twaver.web.svg.network.SVGStruct;

public class ColorBackground extends AbstractBackground {
	private static final long serialVersionUID = 1L;

	private Color color;

	public ColorBackground(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void paintContent(Graphics2D graphics, double zoom, Rectangle rectangle) {
		if (color == null)
			return;
		graphics.setColor(color);
		graphics.fill(rectangle);
	}

	public Dimension getBackgroundSize() {
		return null;
	}

	public SVGStruct toSVG(SVGContext context) {
		SVGStruct svg = new SVGStruct();
		if (color != null)
			svg.append("<rect x=\"0\" y=\"0\" width=\"100%\" height=\"100%\" fill=\"rgb(" + color.getRed() + ","
					+ color.getGreen() + "," + color.getBlue() + ")\"/>");
		return svg;
	}
}
