// Stand-in for twaver.network.background.Background of the twaver widget kit (no registry serves
// it), written from this project's callers: what a TNetwork paints under its elements.
package twaver.network.background;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import twaver.web.svg.network.SVGContext;
import twaver.web.svg.network.SVGStruct;

public interface Background extends java.io.Serializable {
	/** Paints into graphics already scaled to the zoom; the rectangle is the part to paint (element coordinates). */
	void paint(Graphics2D graphics, double zoom, Rectangle rectangle);

	/** The size (element coordinates) the canvas must have to show the whole background, or null. */
	Dimension getBackgroundSize();

	SVGStruct toSVG(SVGContext context);
}
