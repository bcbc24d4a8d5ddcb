/*
 * Link between two nodes drawn as a thin, non-antialiased dark-green line, with an arrow style on
 * the target end and no border.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.Link;
import twaver.Node;

public class WorkCenterLink extends Link {
	
	public WorkCenterLink(Node fromNode, Node toNode) {
		super(fromNode, toNode);
		this.putLinkWidth(1);
		this.putLinkOutlineWidth(0);
		this.putLinkColor(Color.green.darker());
		this.putLinkToArrowStyle(1);
		this.putLinkAntialias(false);
		this.putBorderVisible(false);
	}

}
