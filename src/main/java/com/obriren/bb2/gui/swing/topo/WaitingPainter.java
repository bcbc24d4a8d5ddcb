/*
 * Draws a "Loading Data..." banner directly on the network canvas's Graphics, centred in the
 * visible part of the scrolled view. The text is drawn three times at small offsets in white,
 * black and blue to give it an outline and shadow. This drawing is outside the normal paint cycle,
 * so paintWaitOver erases it by asking the canvas to repaint.
 */
package com.obriren.bb2.gui.swing.topo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import twaver.network.TNetwork;

/**
 * Paint a waiting message.
 *
 */
public class WaitingPainter {
	private static final String LOADING_DATA = "Loading Data...";
	private static final Font FONT = new Font("Arial Black", Font.ITALIC, 35);
	private TNetwork network = null;
	
	public WaitingPainter(TNetwork network){
		this.network = network;
	}
	

	public void paintWaitOver(){
		network.getCanvas().repaint();
	}
	
	public void paintWaitStart(){
		Graphics2D g2d = (Graphics2D)network.getCanvas().getGraphics();
		// getGraphics gives null while the canvas is not displayable, and then nothing is drawn.
		if(g2d == null){
			return;
		}
		
		g2d.setFont(FONT);
		
        // The view position is the canvas point at the viewport's top-left corner, so adding half
        // the viewport size gives the visible centre in canvas coordinates.
        Point p = network.getCanvasScrollPane().getViewport().getViewPosition();
        
        int x = p.x + network.getCanvasScrollPane().getViewport().getWidth() / 2;
        int y = p.y + network.getCanvasScrollPane().getViewport().getHeight() / 2;
                
        Rectangle2D bounds = g2d.getFontMetrics().getStringBounds(LOADING_DATA, g2d);
        x = (int)(x - bounds.getWidth() / 2.0);
        // For example, with the view at (200, 100), an 800 by 600 viewport and text bounds of 300
        // by 50, the centre is (600, 400) and the text is drawn at (450, 375).
        y = (int)(y - bounds.getHeight() / 2.0);
        
        //white border
        g2d.setColor(Color.white);	
        // The white copy is shifted 2 pixels up-left and the black one 2 pixels down-right, and
        // the blue text on top sits between them.
        g2d.drawString(LOADING_DATA, x - 2, y - 2);
        
        g2d.setColor(Color.black);
        g2d.drawString(LOADING_DATA, x + 2, y + 2);
        
        g2d.setColor(Color.blue.darker());
        g2d.drawString(LOADING_DATA, x, y);

	}
}
