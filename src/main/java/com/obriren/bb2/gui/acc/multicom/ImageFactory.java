package com.obriren.bb2.gui.acc.multicom;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import twaver.TWaverUtil;

/**
 * A utility class to create images displayed in networking
 *
 */
public class ImageFactory {
	
	/**
	 * Create a ball with glass reflection with color and a phantom image in the image center
	 * @param phantom phantom image to put in ball image center, nullable
	 * @param size unit pixel
	 * @param color color to fill this ball image
	 */
	public static Image createGlassBallImage(Image phantom, int size, Color color) {
		// ARGB keeps the corners outside the circle transparent, so the ball stays round on any
		// background.
		BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g2d = bi.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// With an odd size the circle is one pixel smaller than the image; for example size 51
		// gives center 25 and a diameter of 50.
		int center = size/2;
		int radius = center;

		// A null colour is replaced with a random one, so repeated calls can give different
		// images.
		if (color == null) {
			color = TWaverUtil.getRandomColor();
		}
		
		Ellipse2D.Double circle = new Ellipse2D.Double(center - radius, center - radius, radius * 2, radius * 2);						
		
		g2d.setColor(color);
		// The gradient runs from the centre down one diameter, so the top half is flat and the
		// lower half brightens toward the bottom.
		GradientPaint paint = new GradientPaint(center,				//start x
												center,				//start y
												color, 				//start color, use the original color
												center,				//end x
												center + radius * 2,//end y
												color.brighter().brighter());	//end color
		g2d.setPaint(paint);
		g2d.fill(circle);
		
		if (phantom != null) {
			// The clip keeps the phantom inside the ball; clearing it afterwards lets the
			// highlight draw without the clip.
			g2d.setClip(circle);
			g2d.drawImage(phantom, 
						  center - phantom.getWidth(null)/2, 
						  center - phantom.getHeight(null)/2,
						  null);
			g2d.setClip(null);
		}
		
		Shape highlightArea = createGlassBallHighlightShape(center, center, radius);
		g2d.setColor(new Color(255, 255, 255, 150));
		g2d.fill(highlightArea);
	
		g2d.dispose();
		
		return bi;
	}

	/**
	 * Standard way to create bright-glass reflection area on objects of circle-like shape 
	 * @param centerX x location of the circle-like object
	 * @param centerY y location of the circle-like object
	 * @param radius  radius of the circle-like object
	 */
	private static Shape createGlassBallHighlightShape(int centerX, int centerY, int radius) {
		// For radius 25, myRadius is 20 and the two circles sit 4 and 8 pixels above centre − 20,
		// so their overlap forms a thin crescent near the top.
		double myRadius = radius * 0.8;

		double x = centerX - myRadius;
		double y1 = centerY - myRadius - myRadius/5;
		double y2 = centerY - myRadius - myRadius/5 * 2;
		
		//first circle at (x, y1) that has smaller height, will produce smaller reflection area
		Ellipse2D.Double circle1 = new Ellipse2D.Double(x, y1, myRadius * 2, myRadius * 2);
		//second circle at (x, y2) that has larger height, will produce larger reflection area
		Ellipse2D.Double circle2 = new Ellipse2D.Double(x, y2, myRadius * 2, myRadius * 2);
		
		Area area = new Area(circle1);
		area.intersect(new Area(circle2)); //the intersected area will be the area to draw with bright color
		
		return area;
	}

	/**
	 * Create a glass rectangle image with color and a phantom image in the image center
	 * @param phantom phantom image to put in the rectangle image center, nullable
	 * @param size unit pixel
	 * @param color color to fill image
	 */
	public static Image createGlassRectangleImage(Image phantom, int size, Color color) {
		BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g2d = bi.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Width and height are size−1 so the outline drawn later stays inside the image; the
		// corner arc is one third of the size.
		RoundRectangle2D body = new RoundRectangle2D.Float(0, 0, size-1, size-1, size/3, size/3);
		
		g2d.setColor(color);
		GradientPaint paint = new GradientPaint(0, 				//start x
												0,				//start y
												color.darker(), //start color, use darker color
												0,				//end x
												size,			//end y
												color.brighter().brighter());	//end color, use brighter color
		g2d.setPaint(paint);
		g2d.fill(body);
		
		if (phantom != null) {
			g2d.setClip(body);
			g2d.drawImage(phantom, 
						  (size - phantom.getWidth(null))/2, 
						  (size - phantom.getHeight(null))/2,
						  null);
			g2d.setClip(null);
		}
		
		// The highlight is drawn before the outline so the border stays dark over it.
		Shape highlightArea = createGlassRectangleHighlightShape(0, 0, size, body);
		g2d.setColor(new Color(255, 255, 255, 150));
		g2d.fill(highlightArea);
				
		g2d.setColor(Color.darkGray);
		g2d.draw(body);

		g2d.dispose();
		
		return bi;
	}

	/**
	 * Standard way to create bright-glass reflection area on objects of rectangle-like shape
	 * @param centerX x location of the rectangle-like object
	 * @param centerY y location of the rectangle-like object
	 * @param size    length of the rectangle side
	 * @param body    the rectangle shape that will cause area to intersect with and get an irregular reflection area
	 */
	private static Shape createGlassRectangleHighlightShape(int centerX, int centerY, int size, Shape body) {
		// For size 50 the circle spans 200 pixels starting at (−115, −160); cut by the body, its
		// lower edge forms a curved shine across the upper part.
		double myRadius = size * 4;

		double x = centerX - size * 2.3;
		double y = centerY - size * 3.2;
		
		Ellipse2D.Double circle = new Ellipse2D.Double(x, y, myRadius, myRadius);
		
		Area area = new Area(circle);
		area.intersect(new Area(body));
		
		return area;
	}
}
