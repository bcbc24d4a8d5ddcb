package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.Link;
import twaver.Node;

/**
 * Arrowed link from a sequence bar of a work order item to its next sequence. The links are
 * hidden until a sequence of the item is selected.
 */
public class WorkOrderItemSeqLink extends Link {

	public WorkOrderItemSeqLink(Node fromNode, Node toNode) {
		super(fromNode, toNode);
		// The link is 1 pixel wide with no outline.
		this.putLinkWidth(1);
		this.putLinkOutlineWidth(0);
		this.putLinkColor(Color.blue);
		// Draws the arrow at the end that points to the next sequence.
		this.putLinkToArrowStyle(1);
		this.putBorderVisible(false);
		this.setLayerID(ScheduleNetwork.workOrderItemSeqLinkLayer.getID());
		this.setVisible(false);
	}
}
