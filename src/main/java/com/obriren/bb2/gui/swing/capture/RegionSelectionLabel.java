/*
 * Lets the user pick a rectangle on a screenshot with two clicks, then reads that rectangle back
 * out as an image. The first mouse release fixes fromPoint. Mouse movement then keeps toPoint
 * following the cursor, and each setter repaints, so paintComponent draws a red outline with a
 * size label. The second release fixes toPoint, disposes the window holding the label and calls
 * showCaptureEditorUI. getSelectedImage crops the stored screenshot to the rectangle spanned by
 * the two points.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class RegionSelectionLabel extends AbstractSelectionLabel
{
	/**
	 * Stays null until the first release; whether it is null decides if a release starts or ends
	 * the selection.
	 */
	private Point fromPoint = null;
	private Point toPoint = null;
	
	public RegionSelectionLabel(BufferedImage image)
	{
		super(image);
		init();
	}
	
	private void init()
	{
		setFocusable(true);
		setIcon(new ImageIcon(getImage()));
		setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		
		addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				if(fromPoint == null)
				{
					setFromPoint(e.getPoint());
				}
				else
				{
					// The final point is stored before the window is disposed, so getSelectedImage
					// sees the finished rectangle when showCaptureEditorUI runs.
					setToPoint(e.getPoint());
					ClientUtil.getWindowForComponent(RegionSelectionLabel.this).dispose();
					// show capture editor UI
					showCaptureEditorUI();
				}
			}
		});
		
		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				// Before the first click, movement changes nothing and no outline is drawn.
				if(fromPoint != null)
				{
					setToPoint(e.getPoint());
				}
			}
			
			public void mouseDragged(MouseEvent e)
			{
				
			}
		});
	}
	
	public void setFromPoint(Point p)
	{
		fromPoint = p;
		repaint();
	}
	
	public void setToPoint(Point p)
	{
		toPoint = p;
		repaint();
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(fromPoint != null && toPoint != null)
		{
			Graphics2D g2d = (Graphics2D)g;
			g2d.setStroke(new BasicStroke(1));
			g2d.setColor(Color.red);
			// A zero-size rectangle at fromPoint grown to include toPoint gives the bounding box,
			// whichever way the mouse moved: (50, 40) to (10, 100) yields x=10, y=40, width 40,
			// height 60, labelled "40, 60".
			Rectangle rect = new Rectangle(fromPoint);
			rect.add(toPoint);
			g2d.draw(rect);
			
			String text = rect.width + ", " + rect.height;
			
			//Draw end label
			Rectangle bounds = g.getFontMetrics().getStringBounds(text, g2d).getBounds();
			// The label box is right-aligned with the selection's right edge and sits 3 pixels
			// below its bottom edge, then is widened by gap on each side.
			bounds.x = rect.x + rect.width - bounds.width;
			bounds.y = rect.y + rect.height + 3;
			
			int gap = 5;
			bounds.x -= gap;
			bounds.width += gap*2;
			g2d.setColor(new Color(255, 255, 216));
			g2d.fill(bounds);
			g2d.setColor(Color.black);
			g2d.draw(bounds);
			
			// Draw text
			g2d.setFont(getFont().deriveFont(Font.PLAIN, 10));
			int x = bounds.x + gap;
			// The baseline sits one font descent above the box's bottom, so descenders stay inside
			// the filled box.
			int y = bounds.y + bounds.height - g.getFontMetrics().getDescent();
			g2d.drawString(text, x, y);
		}
	}
	
	public BufferedImage getSelectedImage()
	{
		if(fromPoint != null && toPoint != null)
		{
			Rectangle rect = new Rectangle(fromPoint);
			rect.add(toPoint);
			
			// Two clicks on the same point give a width or height of 0, and null is returned
			// instead of an empty image.
			if(rect.width > 0 && rect.height > 0)
			{
				BufferedImage result = new BufferedImage(rect.width, rect.height,
						BufferedImage.TYPE_INT_ARGB);
				
				Graphics2D g2d = result.createGraphics();
				// Drawing the whole screenshot shifted by -x, -y puts the selection's top-left
				// corner at the result's origin, so only the selected part falls inside the image
				// bounds.
				g2d.drawImage(getImage(), -rect.x, -rect.y, null);
				g2d.dispose();
				
				return result;
			}
		}
			
		return null;
	}
}
