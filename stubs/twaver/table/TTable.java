// Stand-in for the twaver widget kit (twaver.table.TTable), written from this project's callers.
package twaver.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import twaver.TUIManager;

/**
 * A JTable over a TTableModel: columns are TTableColumns (found by name, hidden and shown), rows
 * are raw data vectors that can be filtered, sorted from the header, checked and packed to fit.
 */
public class TTable extends JTable {

	private static final int MAX_PACK_ROWS = 500;

	/** Set when the rows changed: their heights are packed again before the next paint. */
	protected boolean invalidateRows = false;
	/** Set when a hidden column is shown: the columns are packed again before the next paint. */
	protected boolean invalidateColumns = false;
	private boolean editable = false;
	private boolean sortable = true;
	private boolean localSortable = true;
	private boolean converseIncreaseOrder = false;
	private final List rowFilters = new ArrayList();
	private TTablePopupMenuFactory tableBodyPopupMenuFactory;
	private TTablePopupMenuFactory tableHeaderPopupMenuFactory = new TTablePopupMenuFactory() {
		public JPopupMenu getPopupMenu(final TTable table, MouseEvent event) {
			JPopupMenu menu = new JPopupMenu();
			List columns = getTableModel().getDataColumns();
			for (Iterator it = columns.iterator(); it.hasNext();) {
				final TTableColumn column = (TTableColumn) it.next();
				if (column.getName() == null) {
					continue;
				}
				final JCheckBoxMenuItem item = new JCheckBoxMenuItem(column.toString(), column.isVisible());
				item.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						column.setVisible(item.isSelected());
					}
				});
				menu.add(item);
			}
			return menu;
		}
	};
	private final Map defaultRenderers = new HashMap();
	private final Map defaultEditors = new HashMap();

	public TTable() {
		super();
		setAutoCreateColumnsFromModel(false);
		setModel(createTableModel());
		init();
	}

	protected TTableModel createTableModel() {
		return new TTableModel(this);
	}

	private void init() {
		getTableHeader().setDefaultRenderer(new HeaderRenderer());
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() != MouseEvent.BUTTON1 || !isSortable()) {
					return;
				}
				if (getTableHeader().getCursor().getType() == java.awt.Cursor.E_RESIZE_CURSOR) {
					return;
				}
				int viewColumn = getTableHeader().columnAtPoint(e.getPoint());
				if (viewColumn < 0 || !(getColumnModel().getColumn(viewColumn) instanceof TTableColumn)) {
					return;
				}
				TTableColumn column = (TTableColumn) getColumnModel().getColumn(viewColumn);
				if (!column.isSortable()) {
					return;
				}
				int first = converseIncreaseOrder ? TTableColumn.SORT_DESCENDING : TTableColumn.SORT_ASCENDING;
				int second = converseIncreaseOrder ? TTableColumn.SORT_ASCENDING : TTableColumn.SORT_DESCENDING;
				int mode = column.getSortMode() == first ? second : first;
				boolean append = (e.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK)) != 0;
				getTableModel().sortColumn(column, mode, append);
			}

			public void mousePressed(MouseEvent e) {
				showPopup(e, true);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e, true);
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				if (row < 0 || row >= getTableModel().getRowCount()) {
					return;
				}
				getTableModel().fireRowClicked(e.getClickCount(), getTableModel().getRowData(row), columnAtPoint(e.getPoint()));
			}

			public void mousePressed(MouseEvent e) {
				showPopup(e, false);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e, false);
			}
		});
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				getTableModel().fireRowSelectionChanged(getTableModel().getSelectedRows(), e.getValueIsAdjusting());
			}
		});
	}

	private void showPopup(MouseEvent e, boolean header) {
		if (!e.isPopupTrigger()) {
			return;
		}
		TTablePopupMenuFactory factory = header ? tableHeaderPopupMenuFactory : tableBodyPopupMenuFactory;
		if (factory == null) {
			return;
		}
		if (!header) {
			int row = rowAtPoint(e.getPoint());
			if (row >= 0 && !isRowSelected(row)) {
				setRowSelectionInterval(row, row);
			}
		}
		JPopupMenu menu = factory.getPopupMenu(this, e);
		if (menu != null && menu.getComponentCount() > 0) {
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public TTableModel getTableModel() {
		return (TTableModel) getModel();
	}

	// ---------------------------------------------------------------- columns

	public void addColumns(Collection columns) {
		getTableModel().addColumns(columns);
	}

	/** A TTableColumn joins the model; any other column only the column model. */
	public void addColumn(TableColumn column) {
		if (column instanceof TTableColumn && ((TTableColumn) column).table != this) {
			getTableModel().addColumn((TTableColumn) column);
		} else {
			super.addColumn(column);
		}
	}

	/** Replaces the data columns by one column per name; a null name makes a hidden column. */
	public void setColumnIdentifiers(String[] names) {
		getTableModel().clearAllColumns();
		for (int i = 0; i < names.length; i++) {
			TTableColumn column = new TTableColumn(names[i]);
			if (names[i] == null) {
				column.setVisible(false);
			}
			getTableModel().addColumn(column);
		}
	}

	public TTableColumn getColumnByName(String name) {
		return getTableModel().getColumnByName(name);
	}

	/** The column shown at the index. */
	public TTableColumn getColumnByIndex(int index) {
		TableColumn column = getColumnModel().getColumn(index);
		return column instanceof TTableColumn ? (TTableColumn) column : null;
	}

	public TTableColumn getCheckColumn() {
		return getTableModel().getCheckColumn();
	}

	void columnAdded(TTableColumn column) {
		if (column.isVisible()) {
			showColumn(column);
		}
	}

	void columnRemoved(TTableColumn column) {
		super.removeColumn(column);
	}

	void columnVisibilityChanged(TTableColumn column) {
		if (column.isVisible()) {
			showColumn(column);
			invalidateColumns = true;
		} else {
			super.removeColumn(column);
		}
		getTableModel().fireTTableEvent(TTableModelEvent.COLUMNS_CHANGED);
		if (getTableHeader() != null) {
			getTableHeader().revalidate();
			getTableHeader().repaint();
		}
		revalidate();
		repaint();
	}

	/** Puts the column into the column model after the shown columns that precede it in the model. */
	private void showColumn(TTableColumn column) {
		TableColumnModel cm = getColumnModel();
		for (int i = 0; i < cm.getColumnCount(); i++) {
			if (cm.getColumn(i) == column) {
				return;
			}
		}
		super.addColumn(column);
		int target = 0;
		for (int i = 0; i < cm.getColumnCount() - 1; i++) {
			if (cm.getColumn(i).getModelIndex() < column.getModelIndex()) {
				target = i + 1;
			}
		}
		cm.moveColumn(cm.getColumnCount() - 1, target);
	}

	// ---------------------------------------------------------------- values

	public Object getValueAt(int row, int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c instanceof TTableColumn) {
			return getTableModel().getCellValue(getTableModel().getRowData(row), (TTableColumn) c);
		}
		return super.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c instanceof TTableColumn) {
			getTableModel().setCellValue(value, getTableModel().getRowData(row), (TTableColumn) c);
		} else {
			super.setValueAt(value, row, column);
		}
	}

	public boolean isCellEditable(int row, int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c instanceof TTableColumn) {
			return isCellEditable(getTableModel().getRowData(row), (TTableColumn) c);
		}
		return false;
	}

	public String getColumnName(int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c instanceof TTableColumn) {
			return ((TTableColumn) c).getDisplayName();
		}
		return super.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c instanceof TTableColumn) {
			return getTableModel().getValueClass((TTableColumn) c);
		}
		return super.getColumnClass(column);
	}

	/** The value of a raw row in a column; the raw slot of the column's model index. */
	protected Object getCellValue(Vector rowData, TTableColumn column) {
		int index = column.getModelIndex();
		return index < rowData.size() ? rowData.get(index) : null;
	}

	protected void setCellValue(Object value, Vector rowData, TTableColumn column) {
		TTableModel.setRawValue(rowData, column.getModelIndex(), value);
	}

	protected boolean isCellEditable(Vector rowData, TTableColumn column) {
		if (column.getModelIndex() == TTableModel.CHECK_INDEX) {
			return column.isEditable();
		}
		return editable && column.isEditable();
	}

	/** The class of the values of a column, used to pick its default renderer and editor. */
	protected Class getColumnValueClass(TTableColumn column) {
		return Object.class;
	}

	/**
	 * The column's renderer, else the default renderer of the column's value class or, for a
	 * column of plain objects, of the class of the cell's value.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableColumn c = getColumnModel().getColumn(column);
		if (c.getCellRenderer() == null && getColumnClass(column) == Object.class) {
			Object value = getValueAt(row, column);
			if (value != null) {
				return getDefaultRenderer(value.getClass());
			}
		}
		return super.getCellRenderer(row, column);
	}

	/**
	 * Chosen like the renderer; a button editor also learns the cell before the table asks it
	 * whether the cell may be edited.
	 */
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor editor;
		TableColumn c = getColumnModel().getColumn(column);
		Object value = c.getCellEditor() == null && getColumnClass(column) == Object.class ? getValueAt(row, column) : null;
		editor = value != null ? getDefaultEditor(value.getClass()) : super.getCellEditor(row, column);
		if (editor instanceof twaver.table.editor.ButtonEditor) {
			((twaver.table.editor.ButtonEditor) editor).setEditingCell(this, getValueAt(row, column), row, column);
		}
		return editor;
	}

	/** The raw data of the row shown at the index. */
	public Vector getRowDataByRowIndex(int row) {
		return getTableModel().getRowData(row);
	}

	/** Renderers and editors registered in TUIManager for a value class come first. */
	public TableCellRenderer getDefaultRenderer(Class columnClass) {
		if (columnClass != null && columnClass != Object.class && columnClass != Boolean.class) {
			if (!defaultRenderers.containsKey(columnClass)) {
				defaultRenderers.put(columnClass, TUIManager.createTableCellRenderer(columnClass));
			}
			TableCellRenderer renderer = (TableCellRenderer) defaultRenderers.get(columnClass);
			if (renderer != null) {
				return renderer;
			}
		}
		return super.getDefaultRenderer(columnClass);
	}

	public TableCellEditor getDefaultEditor(Class columnClass) {
		if (columnClass != null && columnClass != Object.class && columnClass != Boolean.class) {
			if (!defaultEditors.containsKey(columnClass)) {
				defaultEditors.put(columnClass, TUIManager.createTableCellEditor(columnClass));
			}
			TableCellEditor editor = (TableCellEditor) defaultEditors.get(columnClass);
			if (editor != null) {
				return editor;
			}
		}
		return super.getDefaultEditor(columnClass);
	}

	// ---------------------------------------------------------------- filters, listeners, flags

	public void addRowFilter(TTableRowFilter filter) {
		rowFilters.add(filter);
		getTableModel().publishData();
	}

	public void removeRowFilter(TTableRowFilter filter) {
		rowFilters.remove(filter);
		getTableModel().publishData();
	}

	protected boolean isRowVisible(Vector rowData) {
		for (int i = 0; i < rowFilters.size(); i++) {
			if (!((TTableRowFilter) rowFilters.get(i)).isVisible(this, rowData)) {
				return false;
			}
		}
		return true;
	}

	public void addTableListener(TTableListener l) {
		getTableModel().addTableListener(l);
	}

	public void removeTableListener(TTableListener l) {
		getTableModel().removeTableListener(l);
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** Whether clicking a header sorts. */
	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	/** Whether a sort reorders the rows here; if not, listeners sort elsewhere (on the server). */
	public boolean isLocalSortable() {
		return localSortable;
	}

	public void setLocalSortable(boolean localSortable) {
		this.localSortable = localSortable;
	}

	/** With true, the first click on a header sorts descending. */
	public void setConverseIncreaseOrder(boolean converseIncreaseOrder) {
		this.converseIncreaseOrder = converseIncreaseOrder;
	}

	public void setTableBodyPopupMenuFactory(TTablePopupMenuFactory factory) {
		this.tableBodyPopupMenuFactory = factory;
	}

	public void setTableHeaderPopupMenuFactory(TTablePopupMenuFactory factory) {
		this.tableHeaderPopupMenuFactory = factory;
	}

	/** Whether added and removed rows are put in place one by one (else the rows are published again). */
	protected boolean isIncrementalPublishing() {
		return true;
	}

	/** Puts the filtered rows in shown order; by default sorts them with the sort comparator, if any. */
	protected void arrangeRows(List rows, java.util.Comparator comparator) {
		if (comparator != null) {
			java.util.Collections.sort(rows, comparator);
		}
	}

	/** Rebuilds columns and rows; a plain table republishes its rows. */
	protected void resetModel() {
		getTableModel().publishData();
	}

	public void updateTViewUI() {
		if (getTableHeader() != null) {
			getTableHeader().repaint();
		}
		revalidate();
		repaint();
	}

	// ---------------------------------------------------------------- packing

	public void tableChanged(javax.swing.event.TableModelEvent e) {
		super.tableChanged(e);
		invalidateRows = true;
	}

	/** Packs what was invalidated, then paints. */
	protected void paintComponent(Graphics g) {
		if (invalidateColumns) {
			invalidateColumns = false;
			invalidateRows = false;
			packColumns();
		} else if (invalidateRows) {
			invalidateRows = false;
			packRows();
		}
		super.paintComponent(g);
	}

	/**
	 * Sizes each shown column to its widest cell (header included) within the column's pack
	 * limits, gives the width left in the viewport to the columns that take extra width, and
	 * sets row heights from the columns that take part in row packing.
	 */
	public void packColumns() {
		TableColumnModel cm = getColumnModel();
		int rows = Math.min(getRowCount(), MAX_PACK_ROWS);
		int total = 0;
		List extra = new ArrayList();
		for (int c = 0; c < cm.getColumnCount(); c++) {
			TableColumn column = cm.getColumn(c);
			int width = headerWidth(column, c);
			for (int r = 0; r < rows; r++) {
				if (!isRowPacked(r)) {
					continue;
				}
				Component comp = prepareRenderer(getCellRenderer(r, c), r, c);
				// a renderer may give no component for a cell, as Swing paints such a cell empty
				if (comp != null) {
					width = Math.max(width, comp.getPreferredSize().width + getIntercellSpacing().width + 2);
				}
			}
			if (column instanceof TTableColumn) {
				TTableColumn tc = (TTableColumn) column;
				width = Math.max(width, tc.getMinPackWidth());
				width = Math.min(width, Math.max(tc.getMinPackWidth(), tc.getMaxPackWidth()));
				if (tc.isExtraWidthAssignable()) {
					extra.add(tc);
				}
			}
			column.setPreferredWidth(width);
			column.setWidth(width);
			total += width;
		}
		Container parent = getParent();
		if (parent instanceof JViewport && !extra.isEmpty()) {
			int free = parent.getWidth() - total;
			if (free > 0) {
				int share = free / extra.size();
				for (int i = 0; i < extra.size(); i++) {
					TableColumn column = (TableColumn) extra.get(i);
					int width = column.getPreferredWidth() + (i == extra.size() - 1 ? free - share * (extra.size() - 1) : share);
					column.setPreferredWidth(width);
					column.setWidth(width);
				}
			}
		}
		packRows();
		if (getTableHeader() != null) {
			getTableHeader().resizeAndRepaint();
		}
		revalidate();
		repaint();
	}

	/** Packs the columns; with includeHidden the hidden columns are sized to their header first. */
	public void packAllColumns(boolean includeHidden) {
		if (includeHidden) {
			for (Iterator it = getTableModel().getDataColumns().iterator(); it.hasNext();) {
				TTableColumn column = (TTableColumn) it.next();
				if (!column.isVisible()) {
					int width = getFontMetrics(getFont()).stringWidth(String.valueOf(column.getDisplayName())) + 10;
					column.setPreferredWidth(Math.max(column.getMinPackWidth(), width));
				}
			}
		}
		packColumns();
	}

	/** Sets each row as high as the tallest cell among the columns taking part in row packing. */
	protected void packRows() {
		TableColumnModel cm = getColumnModel();
		List packing = new ArrayList();
		for (int c = 0; c < cm.getColumnCount(); c++) {
			TableColumn column = cm.getColumn(c);
			if (column instanceof TTableColumn && ((TTableColumn) column).isRowPackParticipable()) {
				packing.add(Integer.valueOf(c));
			}
		}
		if (packing.isEmpty()) {
			return;
		}
		int base = getRowHeight();
		for (int r = 0; r < getRowCount(); r++) {
			int height = base;
			for (int i = 0; i < packing.size() && isRowPacked(r); i++) {
				int c = ((Integer) packing.get(i)).intValue();
				Component comp = prepareRenderer(getCellRenderer(r, c), r, c);
				comp.setSize(cm.getColumn(c).getWidth(), Short.MAX_VALUE);
				height = Math.max(height, comp.getPreferredSize().height);
			}
			if (getRowHeight(r) != height) {
				setRowHeight(r, height);
			}
		}
	}

	/** Whether the row's cells are measured when columns and rows are packed; every row here. */
	protected boolean isRowPacked(int row) {
		return true;
	}

	private int headerWidth(TableColumn column, int viewIndex) {
		TableCellRenderer renderer = column.getHeaderRenderer();
		if (renderer == null && getTableHeader() != null) {
			renderer = getTableHeader().getDefaultRenderer();
		}
		if (renderer == null) {
			return 0;
		}
		Component comp = renderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, viewIndex);
		return comp.getPreferredSize().width + 4;
	}

	// ---------------------------------------------------------------- header

	/** Gives the header label its text and sort arrow; subclasses may restyle it. */
	public void prepareTableHeaderRenderer(JLabel rend, TTableColumn column) {
		rend.setText(column.getDisplayName() == null ? "" : column.getDisplayName());
		if (column.getModelIndex() == TTableModel.CHECK_INDEX && (column.getDisplayName() == null || column.getDisplayName().length() == 0)) {
			rend.setText("");
		}
		int mode = column.getSortMode();
		rend.setIcon(mode == TTableColumn.SORT_NONE ? null : new SortIcon(mode == TTableColumn.SORT_ASCENDING));
		rend.setHorizontalTextPosition(SwingConstants.LEFT);
	}

	/** The header cell: the look of the table header with the column's text and sort arrow. */
	private class HeaderRenderer extends DefaultTableCellRenderer {

		HeaderRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			super.getTableCellRendererComponent(table, value, false, false, row, column);
			if (table != null && table.getTableHeader() != null) {
				setForeground(table.getTableHeader().getForeground());
				setBackground(table.getTableHeader().getBackground());
				setFont(table.getTableHeader().getFont());
			}
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setIcon(null);
			if (table != null && column >= 0 && column < table.getColumnModel().getColumnCount()) {
				TableColumn tc = table.getColumnModel().getColumn(column);
				if (tc instanceof TTableColumn) {
					prepareTableHeaderRenderer(this, (TTableColumn) tc);
				}
			}
			return this;
		}
	}

	/** A small triangle pointing up (ascending) or down. */
	private static class SortIcon implements Icon {
		private final boolean ascending;

		SortIcon(boolean ascending) {
			this.ascending = ascending;
		}

		public int getIconWidth() {
			return 9;
		}

		public int getIconHeight() {
			return 6;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.gray);
			int[] xs = { x, x + 8, x + 4 };
			int[] ys = ascending ? new int[] { y + 5, y + 5, y } : new int[] { y, y, y + 5 };
			g.fillPolygon(xs, ys, 3);
		}
	}
}
