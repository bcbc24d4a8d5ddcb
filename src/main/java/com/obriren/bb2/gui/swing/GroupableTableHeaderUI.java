/*
 * Paints a table header in two rows when its column model is a GroupableTableColumnModel with
 * groups, and falls back to the basic header otherwise. grouped() picks the mode, getPreferredSize
 * doubles the tallest title height, and paint walks the columns left to right, drawing each group
 * title once above its columns and each column title below it, or at full height for a column
 * outside any group.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header of two rows when the column model is a GroupableTableColumnModel: a group's title
 * spans its columns in the upper row with their own titles under it; a column outside any group
 * takes both rows.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI {

	/**
	 * Tallest preferred height of any column's title, using the column's own renderer or the
	 * header default; zero when there are no columns.
	 */
	private int rowHeight() {
		int height = 0;
		TableColumnModel model = header.getColumnModel();
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			Component c = renderer(column).getTableCellRendererComponent(header.getTable(), column.getHeaderValue(), false, false, -1, i);
			height = Math.max(height, c.getPreferredSize().height);
		}
		return height;
	}

	private TableCellRenderer renderer(TableColumn column) {
		TableCellRenderer renderer = column.getHeaderRenderer();
		return renderer != null ? renderer : header.getDefaultRenderer();
	}

	private boolean grouped() {
		return header.getColumnModel() instanceof GroupableTableColumnModel
				&& ((GroupableTableColumnModel) header.getColumnModel()).hasGroups();
	}

	public Dimension getPreferredSize(JComponent c) {
		Dimension size = super.getPreferredSize(c);
		if (grouped()) {
			// Two rows of the tallest title, e.g. titles 20 pixels high give a 40-pixel header.
			size.height = rowHeight() * 2;
		}
		return size;
	}

	public void paint(Graphics g, JComponent c) {
		if (!grouped()) {
			super.paint(g, c);
			return;
		}
		GroupableTableColumnModel model = (GroupableTableColumnModel) header.getColumnModel();
		JTable table = header.getTable();
		int height = header.getHeight();
		int half = height / 2;
		// The clip lets paintCell skip cells outside the repaint area; the set remembers groups
		// whose title is already drawn.
		Rectangle clip = g.getClipBounds();
		Set<ColumnGroup> painted = new HashSet<ColumnGroup>();
		int x = 0;
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			int width = column.getWidth();
			ColumnGroup group = model.getColumnGroup(column);
			if (group == null) {
				paintCell(g, clip, renderer(column), column.getHeaderValue(), table, i, new Rectangle(x, 0, width, height));
			} else {
				// add is true only the first time a group is met, so its title is drawn once, from
				// that column's x and as wide as all its visible columns together.
				if (painted.add(group)) {
					List<TableColumn> members = group.getVisibleColumns();
					int groupWidth = 0;
					for (int m = 0; m < members.size(); m++) {
						groupWidth += members.get(m).getWidth();
					}
					paintCell(g, clip, header.getDefaultRenderer(), group.getHeaderValue(), table, i, new Rectangle(x, 0, groupWidth, half));
				}
				// height - half keeps the odd pixel, e.g. a 41-pixel header gives 20 above and 21
				// below.
				paintCell(g, clip, renderer(column), column.getHeaderValue(), table, i, new Rectangle(x, half, width, height - half));
			}
			x += width;
		}
		// Drops the renderer components left in the shared renderer pane after painting.
		rendererPane.removeAll();
	}

	private void paintCell(Graphics g, Rectangle clip, TableCellRenderer renderer, Object value, JTable table, int column,
			Rectangle cell) {
		// Cells outside the clip are not rendered at all.
		if (clip != null && !clip.intersects(cell)) {
			return;
		}
		Component c = renderer.getTableCellRendererComponent(table, value, false, false, -1, column);
		rendererPane.paintComponent(g, c, header, cell.x, cell.y, cell.width, cell.height, true);
	}
}
