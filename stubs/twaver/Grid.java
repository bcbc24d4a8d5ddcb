// Stand-in for the twaver widget kit (twaver.Grid), written from this project's callers.
package twaver;

import java.awt.Rectangle;

/**
 * A resizable node split into rows and columns of equal cells.
 */
public class Grid extends ResizableNode {

	private int rowCount = 1;
	private int columnCount = 1;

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

	/** The bounds of a cell. */
	public Rectangle getCellBounds(int row, int column) {
		int w = getWidth() / columnCount;
		int h = getHeight() / rowCount;
		return new Rectangle(getX() + column * w, getY() + row * h, w, h);
	}
}
