/*
 * Schedule-chart node on the now-line layer, with a blank image and outline-only drawing. It
 * carries a nowTime value that callers set and read; nothing in this class uses the value for
 * placement.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * NowLine Node used to indicate today
 */
public class NowLineNode extends ResizableNode {
	/**
	 * Stays 0 until setNowTime is called.
	 */
	private long nowTime = 0;
	
	public NowLineNode(int width, int height) {
		init();
		setSize(width, height);
	}
	

	private void init() {
		setImage("-");
		putLabelColor(Color.black);
		putLabelHighlightable(false);
		putLabelPosition(1);
        setLayerID(ScheduleNetwork.nowLineLayer.getID());        
        putCustomDraw(false);
        putCustomDrawFill(false);
        putCustomDrawOutline(true);
	}
	
	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}
	
}
