package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * Outline-only box for a whole work order on the work order layer, drawn behind its sequence
 * nodes.
 */
public class WorkOrderNode extends ResizableNode {
	
	public WorkOrderNode(int width, int height) {
		init();
		// Size is set after init so the caller's width and height take effect.
		setSize(width, height);
	}
	
	private void init() {
		setImage("-");		
		putLabelColor(Color.black);
		
		
		putLabelHighlightable(false);		
		// set the label position the same position with the parent node
		putLabelPosition(1);
		
		setLayerID(ScheduleNetwork.workOrderLayer.getID());
		putCustomDraw(true); // disable default display
		putCustomDrawFill(false); // disable background
		putCustomDrawOutline(true); // enable outline
		
	}
	
}
