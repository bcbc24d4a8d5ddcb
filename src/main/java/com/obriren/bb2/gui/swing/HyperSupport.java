package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * What the hyper tables (HyperTable, HyperElementTable, HyperTTreeTable) share: hyperlink cells
 * (hand cursor and highlight over a cell that links, its action on a click), striped rows, struck
 * through rows, Enter as a double click and the "no record" note of an empty table.
 */
class HyperSupport {

	/** What a hyper table tells about its rows and columns. */
	interface Owner {
		/** The business object shown in the row, or null. */
		Object getRowObject(int row);
	}

	private JTable table;
	private Owner owner;
	private int focusRow = -1;
	private int focusColumn = -1;
	private boolean showNoRecord = false;
	private StrikethroughFilter strikethroughFilter = null;
	private Map<TableColumn, HyperLinkAction> hyperActions = new HashMap<TableColumn, HyperLinkAction>();

	/**
	 * Installs the listeners and the Enter binding at once; focusRow and focusColumn stay -1 while
	 * the mouse is outside the table.
	 */
	HyperSupport(JTable table, Owner owner) {
		this.table = table;
		this.owner = owner;
		install();
	}

	private void install() {
		table.addMouseListener(new MouseAdapter() {
			public void mouseExited(MouseEvent e) {
				int oldRow = focusRow;
				int oldColumn = focusColumn;
				// The focus cell is cleared before the repaint so decorate drops the highlight of
				// the cell the mouse left.
				focusRow = focusColumn = -1;
				table.repaint(table.getCellRect(oldRow, oldColumn, true));
			}

			public void mouseClicked(MouseEvent e) {
				// Only a single click follows a link, so the second click of a double click does
				// not run it again. The synthetic Enter click has a count of 2, so Enter never
				// runs a link action.
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1
						&& table.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)) {
					Point p = e.getPoint();
					performHyperAction(table.rowAtPoint(p), table.columnAtPoint(p));
				}
			}
		});
		table.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				Point p = e.getPoint();
				int oldRow = focusRow;
				int oldColumn = focusColumn;
				focusRow = table.rowAtPoint(p);
				focusColumn = table.columnAtPoint(p);
				// Repaints and cursor changes happen only when the mouse enters another cell, not
				// on every move inside one; both cells repaint so the highlight moves.
				if (oldRow != focusRow || oldColumn != focusColumn) {
					table.repaint(table.getCellRect(oldRow, oldColumn, true));
					table.repaint(table.getCellRect(focusRow, focusColumn, true));
					if (isHyperLinkCell(focusRow, focusColumn)) {
						ClientUtil.showHyperCursor(table);
					} else {
						ClientUtil.showDefaultCursor(table);
					}
				}
			}
		});
		// Enter acts as a double click on the selected row
		table.getActionMap().put("BB2_ENTER_ACTION", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Needs exactly one selected row; with none or several, Enter does nothing.
				if (table.getSelectedRowCount() == 1) {
					Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, false);
					// The click lands in the middle of column 0 of the selected row with a click
					// count of 2, so double click listeners treat it like a real one.
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
							MouseEvent.BUTTON1_DOWN_MASK, cell.x + cell.width / 2, cell.y + cell.height / 2, 2, false,
							MouseEvent.BUTTON1));
				}
			}
		});
		// The focused input map is checked before the ancestor map that holds JTable's own Enter
		// binding, so this binding wins while the table has focus.
		table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "BB2_ENTER_ACTION");
	}

	/** Makes the column a link column whose clicks run the action; null removes the link. */
	void setHyperAction(TableColumn column, HyperLinkAction action) {
		// A null column, such as one a name lookup did not find, is ignored.
		if (column == null) {
			return;
		}
		if (action == null) {
			hyperActions.remove(column);
		} else {
			// Actions are keyed by the column object, so a column model rebuilt with new columns
			// loses them.
			hyperActions.put(column, action);
		}
	}

	/** The link action of the column shown at the index, or null. */
	private HyperLinkAction getHyperAction(int column) {
		// The index is a view index; outside the range there is no action.
		if (column < 0 || column >= table.getColumnCount()) {
			return null;
		}
		return hyperActions.get(table.getColumnModel().getColumn(column));
	}

	/** Sorts the table like the other one, column by column name (e.g. a print like the screen). */
	static void copyOrderBy(TTable to, TTable from) {
		if (from == null) {
			return;
		}
		// The first column the target has replaces its sort and the rest are appended. E.g. if the
		// source is sorted by A then B and the target lacks A, the target is sorted by B alone.
		boolean append = false;
		for (Iterator it = from.getTableModel().getSortColumnList().iterator(); it.hasNext();) {
			TTableColumn column = (TTableColumn) it.next();
			if (to.getColumnByName(column.getName()) != null) {
				to.getTableModel().sortColumn(column.getName(), column.getSortMode(), append);
				append = true;
			}
		}
	}

	int getFocusRow() {
		return focusRow;
	}

	int getFocusColumn() {
		return focusColumn;
	}

	void setShowNoRecord(boolean showNoRecord) {
		this.showNoRecord = showNoRecord;
		table.repaint();
	}

	void setStrikethroughFilter(StrikethroughFilter filter) {
		this.strikethroughFilter = filter;
		table.repaint();
	}

	/**
	 * A cell links when its column has a link action and a value, or when its renderer is an
	 * ActionRenderer that says the cell links.
	 */
	boolean isHyperLinkCell(int row, int column) {
		if (row < 0 || column < 0 || row >= table.getRowCount() || column >= table.getColumnCount()) {
			return false;
		}
		if (getHyperAction(column) != null) {
			Object value = table.getValueAt(row, column);
			// A blank or whitespace-only value is not a link, even in a link column.
			return value != null && !"".equals(value.toString().trim());
		}
		// Columns without an action fall back on the renderer, which must be both HyperLinkable
		// and ActionRenderer.
		TableCellRenderer renderer = table.getCellRenderer(row, column);
		return renderer instanceof HyperLinkable && renderer instanceof ActionRenderer
				&& ((HyperLinkable) renderer).isHyperLinkable(table, row, column);
	}

	/**
	 * Runs the link of the cell: the column's action, else the renderer's action with the cell
	 * value (the row's object for a CustomRenderer) and the screen holding the table as parent.
	 */
	void performHyperAction(int row, int column) {
		if (!isHyperLinkCell(row, column)) {
			return;
		}
		// The finally block puts the default cursor back even when the action throws.
		ClientUtil.showWaitCursor(table);
		try {
			HyperLinkAction action = getHyperAction(column);
			if (action != null) {
				action.hyperLinkClicked(row, column, table.getValueAt(row, column));
				// A column action wins and the renderer is not asked.
				return;
			}
			ActionRenderer renderer = (ActionRenderer) table.getCellRenderer(row, column);
			// A CustomRenderer gets the row's object rather than the cell value.
			Object value = renderer instanceof CustomRenderer ? owner.getRowObject(row) : table.getValueAt(row, column);
			Component parent = ClientUtil.getClientUIForComponent(table);
			renderer.actionPerformed(parent == null ? table : parent, value);
		} finally {
			ClientUtil.showDefaultCursor(table);
		}
	}

	/**
	 * Row stripes (unless the renderer sets its own background), the link look of link column
	 * cells, the highlight of the link under the mouse, and the strikethrough of filtered rows.
	 */
	Component decorate(TableCellRenderer renderer, Component component, int row, int column) {
		if (component == null) {
			return null;
		}
		// Selected rows keep the renderer's selection background; only unselected rows get the
		// stripe.
		if (!(renderer instanceof CustomBackground) && !table.isRowSelected(row)) {
			component.setBackground(HyperElementTable.getDefaultRowColor(row, false));
		}
		if (getHyperAction(column) != null && component instanceof JLabel) {
			JLabel label = (JLabel) component;
			String text = label.getText();
			// Text already starting with <html> is left as is, so a cell is never wrapped twice.
			// White on a selected row keeps the link readable on the selection color.
			if (text != null && text.trim().length() > 0 && !text.startsWith("<html>")) {
				label.setText("<html><u><font color=" + (table.isRowSelected(row) ? "white" : "blue") + ">" + text
						+ "</font></u></html>");
			}
		}
		// This runs after the stripe, so the focus color overrides it.
		if (focusRow == row && focusColumn == column && isHyperLinkCell(row, column)) {
			component.setBackground(HyperLinkable.FOCUS_COLOR);
		}
		if (strikethroughFilter != null && strikethroughFilter.needStrikethrough(owner.getRowObject(row))) {
			Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
			attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			// The derived font keeps size and style and only adds the strikethrough; a component
			// without a font takes the table's.
			Font font = component.getFont() == null ? table.getFont() : component.getFont();
			component.setFont(font.deriveFont(attributes));
		}
		return component;
	}

	/** The "no record" note at the top left of an empty table, when asked for. */
	void paintNoRecord(Graphics g) {
		if (showNoRecord && table.getRowCount() == 0) {
			JLabel label = HyperElementTable.getNoRecordLabel();
			label.setFont(table.getFont());
			label.setSize(label.getPreferredSize());
			// The child graphics is translated to (5, 5) and clipped to the label, then disposed
			// after painting.
			Graphics lg = g.create(5, 5, label.getWidth(), label.getHeight());
			label.paint(lg);
			lg.dispose();
		}
	}
}
