// Stand-in for the twaver widget kit (twaver.Grid), written from this project's callers.
package twaver;

import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A resizable node split into rows and columns of equal cells, inside a border and with padding
 * around each cell. A grid hosted by another grid fills the cell given by its column and row
 * index, and follows it.
 */
public class Grid extends Follower {

	private int rowCount = 1;
	private int columnCount = 1;
	private int rowIndex = 0;
	private int columnIndex = 0;
	private Insets padding = new Insets(2, 2, 2, 2);
	private Insets border = new Insets(1, 1, 1, 1);

	private final PropertyChangeListener hostGridListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			fitToHostCell();
		}
	};

	public Grid() {
		super();
	}

	public Grid(Object id) {
		super(id);
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		int old = this.rowCount;
		this.rowCount = Math.max(1, rowCount);
		firePropertyChange("rowCount", Integer.valueOf(old), Integer.valueOf(this.rowCount));
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		int old = this.columnCount;
		this.columnCount = Math.max(1, columnCount);
		firePropertyChange("columnCount", Integer.valueOf(old), Integer.valueOf(this.columnCount));
	}

	/** The row of the host grid's cell this grid fills. */
	public void setRowIndex(int rowIndex) {
		int old = this.rowIndex;
		this.rowIndex = rowIndex;
		firePropertyChange("rowIndex", Integer.valueOf(old), Integer.valueOf(rowIndex));
		fitToHostCell();
	}

	public void setColumnIndex(int columnIndex) {
		int old = this.columnIndex;
		this.columnIndex = columnIndex;
		firePropertyChange("columnIndex", Integer.valueOf(old), Integer.valueOf(columnIndex));
		fitToHostCell();
	}

	/** The space kept around each cell. */
	public Insets getPadding() {
		return padding == null ? null : (Insets) padding.clone();
	}

	public void setPadding(Insets padding) {
		Object old = this.padding;
		this.padding = padding;
		firePropertyChange("padding", old, padding);
	}

	/** The space kept inside the grid's edge. */
	public Insets getBorder() {
		return border == null ? null : (Insets) border.clone();
	}

	public void setBorder(Insets border) {
		Object old = this.border;
		this.border = border;
		firePropertyChange("border", old, border);
	}

	/** The bounds of the cell at the column and row, without its padding. */
	public Rectangle getCellRect(int column, int row) {
		Insets b = border == null ? new Insets(0, 0, 0, 0) : border;
		Insets p = padding == null ? new Insets(0, 0, 0, 0) : padding;
		int innerWidth = getWidth() - b.left - b.right;
		int innerHeight = getHeight() - b.top - b.bottom;
		int x0 = getX() + b.left + innerWidth * column / columnCount;
		int x1 = getX() + b.left + innerWidth * (column + 1) / columnCount;
		int y0 = getY() + b.top + innerHeight * row / rowCount;
		int y1 = getY() + b.top + innerHeight * (row + 1) / rowCount;
		return new Rectangle(x0 + p.left, y0 + p.top, Math.max(0, x1 - x0 - p.left - p.right), Math.max(0, y1 - y0 - p.top - p.bottom));
	}

	public void setHost(Node host) {
		Node old = getHost();
		if (old instanceof Grid) {
			old.removePropertyChangeListener(hostGridListener);
		}
		super.setHost(host);
		if (host instanceof Grid) {
			host.addPropertyChangeListener(hostGridListener);
			fitToHostCell();
		}
	}

	private void fitToHostCell() {
		if (getHost() instanceof Grid) {
			Rectangle cell = ((Grid) getHost()).getCellRect(columnIndex, rowIndex);
			setLocation(cell.getLocation());
			setSize(cell.width, cell.height);
		}
	}
}
