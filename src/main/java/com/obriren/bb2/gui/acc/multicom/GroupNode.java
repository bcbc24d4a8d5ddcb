package com.obriren.bb2.gui.acc.multicom;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * Representing a group node that will be used to hold chart of account mapping nodes to make them movable together
 *
 */
public class GroupNode extends ResizableNode {
	
	public GroupNode(String groupName) {
		super(groupName);
		setName(groupName);
		init();
	}

	/**
	 * Shape factory 4 and a flat light-grey fill draw the group as a plain backdrop behind the
	 * nodes it holds.
	 */
	private void init() {
		putCustomDraw(true);
		setSize(30, 30);
		putCustomDrawShapeFactory(4);
		putCustomDrawGradient(false);
		putCustomDrawFillColor(Color.lightGray);
		putBorderVisible(false);
	}
}
