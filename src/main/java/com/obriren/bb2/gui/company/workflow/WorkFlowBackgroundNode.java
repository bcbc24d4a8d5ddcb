/*
 * Resizable node with a selectable flag, false unless set, that only its own getter and setter
 * touch.
 */
package com.obriren.bb2.gui.company.workflow;

import twaver.ResizableNode;

public class WorkFlowBackgroundNode extends ResizableNode {
	boolean selectable = false;

	public WorkFlowBackgroundNode() {
		init();
	}

	private void init() {
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
}
