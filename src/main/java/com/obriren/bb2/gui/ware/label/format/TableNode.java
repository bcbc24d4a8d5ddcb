/*
 * A resizable label-template node drawn as a grid. The row and column counts are kept at least 1
 * by their setters. getUIClassID names the nested TableNodeUI as the painter. It draws the outer
 * frame, then inner lines at equal fractions of the node's height and width.
 */
package com.obriren.bb2.gui.ware.label.format;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JLabel;

import twaver.ResizableNode;
import twaver.network.TNetwork;
import twaver.network.ui.ResizableNodeUI;

/**
 * A table on a label template: a frame divided into rows and columns of equal size.
 */
public class TableNode extends LabelNode {
	/**
	 * Both counts start at 1, a single cell with no inner lines.
	 */
	private int rowCount = 1;
	private int columnCount = 1;

	public TableNode() {
		setImage("-");
		setName("");
		putLabelPosition(12);
		putBodyColor(new JLabel().getBackground());
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		// Zero or negative counts are raised to 1, so the painter never divides by zero.
		this.rowCount = Math.max(rowCount, 1);
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = Math.max(columnCount, 1);
	}

	/**
	 * Points to the nested TableNodeUI below.
	 */
	public String getUIClassID() {
		return TableNodeUI.class.getName();
	}

	public String getLabelTemplateItemType() {
		return "Table";
	}

	/**
	 * Draws the frame and the cell lines of a table node.
	 */
	public static class TableNodeUI extends ResizableNodeUI {

		public TableNodeUI(TNetwork network, ResizableNode node) {
			super(network, node);
		}

		public void paintBody(Graphics2D g2d) {
			super.paintBody(g2d);
			// Assumes the painted element is a TableNode.
			TableNode table = (TableNode) element;
			int x = (int) table.getX();
			int y = (int) table.getY();
			int width = table.getWidth();
			int height = table.getHeight();
			g2d.setColor(Color.BLACK);
			// Width and height minus 1 keep the right and bottom edges inside the node's bounds.
			g2d.drawRect(x, y, width - 1, height - 1);
			// The loop starts at 1 so no line is drawn over the frame; with a row count of 1 no
			// inner lines are drawn.
			for (int row = 1; row < table.getRowCount(); row++) {
				// Multiplying before dividing spreads the rounding over all rows, e.g. height 10
				// and 4 rows give lines at y+2, y+5, y+7, not y+2, y+4, y+6 with a tall last row.
				int lineY = y + height * row / table.getRowCount();
				g2d.drawLine(x, lineY, x + width - 1, lineY);
			}
			for (int column = 1; column < table.getColumnCount(); column++) {
				// The same rounding as for rows, applied across the width.
				int lineX = x + width * column / table.getColumnCount();
				g2d.drawLine(lineX, y, lineX, y + height - 1);
			}
		}
	}
}
