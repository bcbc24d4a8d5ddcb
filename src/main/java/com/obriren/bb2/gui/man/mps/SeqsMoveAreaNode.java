package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * Marks the area of the work center that a dragged sequence is kept in while the lock is on. It
 * is hidden and empty until a sequence is dragged.
 */
public class SeqsMoveAreaNode extends ResizableNode {

	/**
	 * Yellow with an alpha of 60 out of 255, so the bars under the area stay visible.
	 */
	private static final Color AREA_COLOR = new Color(255, 255, 0, 60);

	public SeqsMoveAreaNode() {
		putCustomDraw(true);
		putCustomDrawFill(true);
		putCustomDrawFillColor(AREA_COLOR);
		putCustomDrawOutline(false);
		putLabelVisible(false);
		// The node sits on the work center layer.
		setLayerID(ScheduleNetwork.workcenterLayer.getID());
		reset();
	}

	/**
	 * Hides the area and makes it empty.
	 */
	public void reset() {
		setVisible(false);
		setSize(0, 0);
	}
}
