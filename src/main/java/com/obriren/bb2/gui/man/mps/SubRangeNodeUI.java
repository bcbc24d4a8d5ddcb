/*
 * Paints a SubRangeNode by first drawing the normal resizable body and then filling a rectangle
 * over part of it in the node's sub-range colour. The rectangle's position and size come from the
 * node's start, end, percentage and type. While painting, it writes clamped or percentage-derived
 * ends back into the node through subRange, so the stored end can change as a side effect of a
 * repaint.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import twaver.ResizableNode;
import twaver.network.TNetwork;
import twaver.network.ui.ResizableNodeUI;

public class SubRangeNodeUI extends ResizableNodeUI {

	private SubRangeNode node = null;
	
	public SubRangeNodeUI(TNetwork network, ResizableNode node) {
		super(network, node);
		// The cast relies on this UI only being created for SubRangeNode instances, which
		// getUIClassID arranges.
		this.node = (SubRangeNode)node ; 
	}
	
	
    @Override
    public void paintBody(Graphics2D g2d) {
		super.paintBody( g2d );
		Rectangle bounds = element.getBounds() ;					//Parent bounds
		Rectangle rect   = new Rectangle() ;						//Draw rect.
		
		if (node.getSubRangeType() == SubRangeNode.SUB_RANGE_TYPE_HORIZONAL ) {		//Horizontal bar
			// The end is first clamped to the body height, and then a positive percentage replaces
			// it. For example, a height of 40 at 25 percent gives end 10, so the band covers
			// offsets start to 10 across the full width.
			if (node.getSubRangeEnd() > bounds.height) node.subRange( node.getSubRangeStrart() , bounds.height ) ;
			if (node.getSubRangePercent() > 0) node.subRange(node.getSubRangeStrart(), (int)(bounds.getHeight() * node.getSubRangePercent() / 100) );
			rect.y      = bounds.y + node.getSubRangeStrart() ;
			rect.x      = bounds.x ;
			rect.width  = bounds.width ;
			rect.height = node.getSubRangeEnd() - node.getSubRangeStrart() ;
		}
		else if (node.getSubRangeType() == SubRangeNode.SUB_RANGE_TYPE_VERTICAL ){		//Vertical bar
			if (node.getSubRangeEnd() > bounds.width) node.subRange(node.getSubRangeStrart(), bounds.width );
			if (node.getSubRangePercent() > 0) node.subRange(node.getSubRangeStrart(), (int)(bounds.getWidth() * node.getSubRangePercent() / 100) );
			rect.x      = bounds.x + node.getSubRangeStrart() ;
			rect.y      = bounds.y ;
			rect.width  = node.getSubRangeEnd() - node.getSubRangeStrart() ;
			rect.height = bounds.height ;
		}
		else {		//Horizontal bar in center
			// Same clamping and percentage rule as the vertical case, measured along the width.
			if (node.getSubRangeEnd() > bounds.width) node.subRange(node.getSubRangeStrart(), bounds.width );
			if (node.getSubRangePercent() > 0) node.subRange(node.getSubRangeStrart(), (int)(bounds.getWidth() * node.getSubRangePercent() / 100) );
			rect.x      = bounds.x + node.getSubRangeStrart() ;
			// The band is inset by a quarter of the height at the top and bottom; for example,
			// height 10 gives a y offset of 2 and a band height of 6.
			rect.y      = bounds.y + (int)(bounds.height/4) ;
			rect.height = bounds.height - (int)(bounds.height/4) * 2;
			rect.width  = node.getSubRangeEnd() - node.getSubRangeStrart() ;
		}
		setBodyPaint(g2d, node.getSubRangeColor());
		g2d.fillRect(rect.x, rect.y, rect.width, rect.height);
	}
	
}
