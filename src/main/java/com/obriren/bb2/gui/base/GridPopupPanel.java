/*
 * Lets the user size a new table on an 8 by 8 grid. The mouse handler writes rows and columns, and
 * paintComponent draws from them. Leaving the panel clears both, and a click passes them to the
 * EMSButton through setSelectionCell.
 */
package com.obriren.bb2.gui.base;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Picks the size of a new table by moving over a grid of cells, as in word processors; a click
 * hands the rows and columns to the button.
 */
public class GridPopupPanel extends JPanel {
	private static final int CELLS = 8;
	private static final int CELL_SIZE = 16;
	private static final int TEXT_HEIGHT = 16;

	private int rows = 0;
	private int columns = 0;

	public GridPopupPanel(final EMSButton button) {
		// The extra pixel keeps the right and bottom grid lines, drawn at 128, inside the panel.
		// TEXT_HEIGHT leaves a strip under the grid for the size text.
		setPreferredSize(new Dimension(CELLS * CELL_SIZE + 1, CELLS * CELL_SIZE + TEXT_HEIGHT + 1));
		setBackground(Color.WHITE);
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				// Each cell is 16 pixels, so a pointer at x 40, y 20 gives 3 columns and 2 rows.
				// Over the text strip, y 130 gives 9 rows, which min caps at 8.
				rows = Math.min(e.getY() / CELL_SIZE + 1, CELLS);
				columns = Math.min(e.getX() / CELL_SIZE + 1, CELLS);
				repaint();
			}

			public void mouseExited(MouseEvent e) {
				rows = 0;
				columns = 0;
				repaint();
			}

			public void mouseClicked(MouseEvent e) {
				// Zero means no cell is marked, so a click then selects nothing.
				if (rows > 0 && columns > 0) {
					button.setSelectionCell(rows, columns);
				}
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int row = 0; row < CELLS; row++) {
			for (int column = 0; column < CELLS; column++) {
				boolean marked = row < rows && column < columns;
				g.setColor(marked ? new Color(180, 205, 240) : Color.WHITE);
				g.fillRect(column * CELL_SIZE, row * CELL_SIZE, CELL_SIZE, CELL_SIZE);
				g.setColor(Color.GRAY);
				g.drawRect(column * CELL_SIZE, row * CELL_SIZE, CELL_SIZE, CELL_SIZE);
			}
		}
		g.setColor(Color.BLACK);
		g.drawString(rows > 0 ? rows + " x " + columns : "", 4, CELLS * CELL_SIZE + TEXT_HEIGHT - 3);
	}
}
