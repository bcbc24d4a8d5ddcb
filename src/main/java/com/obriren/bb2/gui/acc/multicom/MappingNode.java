/*
 * Row node for one chart of account in a mapping column. Its id is a prefix plus the account
 * number, and the link handler treats "A-" ids as mother company accounts.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.FontStyle;

import java.awt.Color;
import java.awt.geom.Point2D;

import twaver.ResizableNode;

/**
 * The chart of account mapping node with an ResizableNode.
 */
public class MappingNode extends ResizableNode {
	
	public static final int WIDTH = 400;
	
	private int fixedLocationX = 0;
	/**
	 * Row height is the current font size plus 4 pixels, so a 12-point font gives 16-pixel rows.
	 */
	private int nodeHeight = FontStyle.getInstance().getCurrentFont().getSize() + 4;
	private AccountsChartVO vo = null;
	
	public MappingNode(String idPrefix, AccountsChartVO vo) {
		super(idPrefix + vo.getAccountNumber());
		this.vo = vo;
		
		// Only level "1" accounts get the 400-wide labelled box; other levels keep the default
		// look.
		if (vo.getLevel().trim().equalsIgnoreCase("1")) {
			setImage("-");
			putLabelHighlightable(false);
			putBorderInsets(3);
			putBodyFill(true);
			putBodyRaised(true);
			putLabelMaxLength(WIDTH);
			setName(vo.getAccountNumber() + "  -  " + vo.getDescription());
			putLabelPosition(12);
			setSize(WIDTH, nodeHeight);
			putBorderColor(Color.black);
			putBorderAntialias(false);
			
			putBorderStroke("solid.3");
		}
	}
	
	public void setFixedLocationX(int fixedLocationX) {
		this.fixedLocationX = fixedLocationX;
	}

	// keeps the node in its column: only the y coordinate can change
	public void setLocation(Point2D.Double location) {
		// fixedLocationX starts at 0, so set it first, or the node snaps to x=0.
		super.setLocation(new Point2D.Double(fixedLocationX, location.y));
	}
	
	public void setColor(Color color) {
		putBodyColor(color);
	}
	
	public Color getColor() {
		return getBodyColor();
	}
	
	public AccountsChartVO getVO() {
		return vo;
	}
}
