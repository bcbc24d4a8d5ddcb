package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Grid layout of sized columns and rows. A size is a count of pixels (1 and up), a share of the
 * whole (between 0 and 1), FILL (the space left, shared by all fill cells), PREFERRED or MINIMUM
 * (the largest preferred or minimum size of the components in that column or row).
 * <p>
 * Constraints are strings: "col,row", "col1,row1,col2,row2", each optionally followed by a
 * horizontal and a vertical alignment (l, c, f, r / t, c, f, b). Components are stretched over
 * their cell(s) unless aligned otherwise.
 */
public class TableLayoutEx implements LayoutManager2, TableLayoutConstants {

	private double[] columns;
	private double[] rows;
	private int hGap = 0;
	private int vGap = 0;
	private Map<Component, Cell> cells = new HashMap<Component, Cell>();

	/** Where one component sits: its cell range and alignments. */
	private static class Cell {
		int col1, row1, col2, row2;
		int hAlign = FULL;
		int vAlign = FULL;
	}

	public TableLayoutEx() {
		this(new double[] { FILL }, new double[] { FILL });
	}

	public TableLayoutEx(double[][] size) {
		this(size[0], size[1]);
	}

	public TableLayoutEx(double[][] size, int hGap, int vGap) {
		this(size[0], size[1], hGap, vGap);
	}

	public TableLayoutEx(double[] columns, double[] rows) {
		this(columns, rows, 0, 0);
	}

	public TableLayoutEx(double[] columns, double[] rows, int hGap, int vGap) {
		setColumn(columns);
		setRow(rows);
		this.hGap = hGap;
		this.vGap = vGap;
	}

	public void setColumn(double[] columns) {
		// Null or empty gives a single FILL column. The array is cloned, so later changes by the
		// caller do not reach the layout.
		this.columns = columns == null || columns.length == 0 ? new double[] { FILL } : (double[]) columns.clone();
	}

	public void setRow(double[] rows) {
		this.rows = rows == null || rows.length == 0 ? new double[] { FILL } : (double[]) rows.clone();
	}

	public double[] getColumn() {
		return (double[]) columns.clone();
	}

	public double[] getRow() {
		return (double[]) rows.clone();
	}

	public void setHGap(int hGap) {
		this.hGap = hGap;
	}

	public void setVGap(int vGap) {
		this.vGap = vGap;
	}

	public int getHGap() {
		return hGap;
	}

	public int getVGap() {
		return vGap;
	}

	/**
	 * Inserts a row at index i; components at or below it move down one row. Components lying
	 * beyond the last row (left there by deleteRow) keep their place, so reinserting the row shows
	 * them again.
	 */
	public void insertRow(int i, double size) {
		if (i < 0 || i > rows.length) {
			throw new IllegalArgumentException("Row index out of range: " + i);
		}
		double[] newRows = new double[rows.length + 1];
		System.arraycopy(rows, 0, newRows, 0, i);
		newRows[i] = size;
		System.arraycopy(rows, i, newRows, i + 1, rows.length - i);
		int oldCount = rows.length;
		rows = newRows;
		// Cells at or past the old row count are those parked by deleteRow. They are skipped so
		// that inserting a row at the old end shows them again.
		for (Iterator<Cell> it = cells.values().iterator(); it.hasNext();) {
			Cell cell = it.next();
			if (cell.row1 >= oldCount) {
				continue;
			}
			if (cell.row1 >= i) {
				cell.row1++;
			}
			// A cell starting above row i but reaching it grows by one row, since only its end
			// moves.
			if (cell.row2 >= i) {
				cell.row2++;
			}
		}
	}

	/**
	 * Removes row i; components below it move up one row. Components only in row i move beyond the
	 * last row and are no longer laid out until a row is inserted there again.
	 */
	public void deleteRow(int i) {
		if (i < 0 || i >= rows.length) {
			throw new IllegalArgumentException("Row index out of range: " + i);
		}
		double[] newRows = new double[rows.length - 1];
		System.arraycopy(rows, 0, newRows, 0, i);
		System.arraycopy(rows, i + 1, newRows, i, rows.length - i - 1);
		rows = newRows;
		for (Iterator<Cell> it = cells.values().iterator(); it.hasNext();) {
			Cell cell = it.next();
			if (cell.row1 == i && cell.row2 == i) {
				// Parked one past the last row, where cellOf skips them.
				cell.row1 = cell.row2 = rows.length;
				continue;
			}
			if (cell.row1 > i) {
				cell.row1--;
			}
			// A cell spanning row i loses that row but keeps its others.
			if (cell.row2 > i) {
				cell.row2--;
			}
		}
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints == null || constraints instanceof String) {
			// Null constraints place the component in cell 0,0 with full alignment.
			cells.put(comp, parse((String) constraints));
		} else {
			throw new IllegalArgumentException("Cannot accept a constraint of class " + constraints.getClass());
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		cells.remove(comp);
	}

	private static Cell parse(String constraints) {
		Cell cell = new Cell();
		if (constraints == null) {
			return cell;
		}
		int[] numbers = new int[4];
		int count = 0;
		String[] aligns = new String[2];
		int alignCount = 0;
		StringTokenizer st = new StringTokenizer(constraints, ", \t");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// A token starting with a digit or '-' is a number. All numbers must come before the
			// alignments, and there can be at most four.
			if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') {
				if (count >= 4 || alignCount > 0) {
					throw new IllegalArgumentException("Illegal table layout constraint: " + constraints);
				}
				// "-" alone or other non-integer text throws NumberFormatException.
				numbers[count++] = Integer.parseInt(token);
			} else {
				if (alignCount >= 2) {
					throw new IllegalArgumentException("Illegal table layout constraint: " + constraints);
				}
				// Uppercased, so alignments are case-insensitive.
				aligns[alignCount++] = token.toUpperCase();
			}
		}
		// Only two or four numbers are accepted; an empty string has none and throws.
		if (count == 2) {
			cell.col1 = cell.col2 = numbers[0];
			cell.row1 = cell.row2 = numbers[1];
		} else if (count == 4) {
			// Corners may come in either order, e.g. "3,2,1,0" is the same cell range as
			// "1,0,3,2".
			cell.col1 = Math.min(numbers[0], numbers[2]);
			cell.row1 = Math.min(numbers[1], numbers[3]);
			cell.col2 = Math.max(numbers[0], numbers[2]);
			cell.row2 = Math.max(numbers[1], numbers[3]);
		} else {
			throw new IllegalArgumentException("Illegal table layout constraint: " + constraints);
		}
		if (alignCount > 0) {
			cell.hAlign = alignment(aligns[0], constraints);
		}
		if (alignCount > 1) {
			cell.vAlign = alignment(aligns[1], constraints);
		}
		return cell;
	}

	private static int alignment(String s, String constraints) {
		// Top shares LEFT and bottom shares RIGHT, so one set of values serves both axes.
		if (s.equals("L") || s.equals("LEFT") || s.equals("T") || s.equals("TOP")) {
			return LEFT;
		}
		if (s.equals("C") || s.equals("CENTER")) {
			return CENTER;
		}
		if (s.equals("F") || s.equals("FULL")) {
			return FULL;
		}
		if (s.equals("R") || s.equals("RIGHT") || s.equals("B") || s.equals("BOTTOM")) {
			return RIGHT;
		}
		if (s.equals("LD") || s.equals("LEADING")) {
			return LEADING;
		}
		if (s.equals("TR") || s.equals("TRAILING")) {
			return TRAILING;
		}
		throw new IllegalArgumentException("Illegal table layout constraint: " + constraints);
	}

	/** The cell of a component, or null when it is invisible or lies outside the grid. */
	private Cell cellOf(Component comp) {
		Cell cell = cells.get(comp);
		if (cell == null || !comp.isVisible()) {
			return null;
		}
		// Only the start cell is checked; an end beyond the grid is clipped in layoutContainer.
		if (cell.col1 < 0 || cell.row1 < 0 || cell.col1 >= columns.length || cell.row1 >= rows.length) {
			return null;
		}
		return cell;
	}

	/**
	 * Size of each column (horizontal) or row, given the space available; with available < 0 the
	 * sizes the components would like are returned instead (preferred when usePreferred).
	 */
	private int[] sizes(Container parent, boolean horizontal, int available, boolean usePreferred) {
		double[] spec = horizontal ? columns : rows;
		int n = spec.length;
		int[] result = new int[n];
		int[] wanted = new int[n];
		boolean[] hasWanted = new boolean[n];
		Component[] comps = parent.getComponents();
		for (int c = 0; c < comps.length; c++) {
			Cell cell = cellOf(comps[c]);
			if (cell == null) {
				continue;
			}
			int i1 = horizontal ? cell.col1 : cell.row1;
			int i2 = horizontal ? cell.col2 : cell.row2;
			// Components spanning several columns or rows size none of them; they get whatever
			// their cells add up to.
			if (i1 != i2) {
				continue;
			}
			// PREFERRED uses preferred sizes and MINIMUM uses minimum sizes whatever the call;
			// other columns follow usePreferred.
			boolean preferred = spec[i1] == PREFERRED || (spec[i1] != MINIMUM && usePreferred);
			Dimension d = preferred ? comps[c].getPreferredSize() : comps[c].getMinimumSize();
			int size = horizontal ? d.width : d.height;
			wanted[i1] = Math.max(wanted[i1], size);
			hasWanted[i1] = true;
		}
		int gaps = Math.max(0, n - 1) * (horizontal ? hGap : vGap);
		if (available < 0) {
			int total = 0;
			for (int i = 0; i < n; i++) {
				// Fixed sizes count as given; other columns take their widest single-cell
				// component, or 0 when they have none.
				if (spec[i] >= 1) {
					result[i] = (int) spec[i];
				} else if (spec[i] > 0 && spec[i] < 1) {
					result[i] = wanted[i];
				} else {
					result[i] = hasWanted[i] ? wanted[i] : 0;
				}
				total += result[i];
			}
			// a share column must be big enough for its components: scale the whole up
			int whole = total;
			for (int i = 0; i < n; i++) {
				if (spec[i] > 0 && spec[i] < 1) {
					whole = Math.max(whole, (int) Math.ceil(wanted[i] / spec[i]));
				}
			}
			// E.g. two 0.5 columns wanting 100 and 20: total 120, whole 200 (100 / 0.5), so the
			// second column gets 80 more and both are 100. Gaps are not counted in whole.
			if (whole > total) {
				int rest = whole - total;
				for (int i = 0; i < n && rest > 0; i++) {
					if (spec[i] > 0 && spec[i] < 1) {
						int add = Math.min(rest, (int) (whole * spec[i]) - result[i]);
						if (add > 0) {
							result[i] += add;
							rest -= add;
						}
					}
				}
			}
			return result;
		}
		// Shares are of the space left after gaps, e.g. width 310 with three columns and hGap 5
		// leaves 300, so 0.5 gives 150.
		int space = Math.max(0, available - gaps);
		int left = space;
		int fills = 0;
		for (int i = 0; i < n; i++) {
			if (spec[i] >= 1) {
				result[i] = (int) spec[i];
			} else if (spec[i] > 0) {
				result[i] = (int) (spec[i] * space);
			} else if (spec[i] == PREFERRED || spec[i] == MINIMUM) {
				result[i] = wanted[i];
			} else {
				fills++;
				continue;
			}
			left -= result[i];
		}
		if (fills > 0) {
			// When fixed and share sizes exceed the space, fill cells get 0 rather than a negative
			// size.
			left = Math.max(0, left);
			// E.g. 101 pixels left for 2 fill cells gives 50 and 51.
			int each = left / fills;
			int extra = left - each * fills;
			for (int i = 0; i < n; i++) {
				if (spec[i] < 0 && spec[i] != PREFERRED && spec[i] != MINIMUM) {
					result[i] = each;
					// the pixels that do not divide evenly go to the last fill cell
					if (--fills == 0) {
						result[i] += extra;
					}
				}
			}
		}
		return result;
	}

	private Dimension layoutSize(Container parent, boolean usePreferred) {
		int[] widths = sizes(parent, true, -1, usePreferred);
		int[] heights = sizes(parent, false, -1, usePreferred);
		Insets insets = parent.getInsets();
		int width = insets.left + insets.right + Math.max(0, widths.length - 1) * hGap;
		for (int i = 0; i < widths.length; i++) {
			width += widths[i];
		}
		int height = insets.top + insets.bottom + Math.max(0, heights.length - 1) * vGap;
		for (int i = 0; i < heights.length; i++) {
			height += heights[i];
		}
		return new Dimension(width, height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			return layoutSize(parent, true);
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			return layoutSize(parent, false);
		}
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	/**
	 * Nothing is cached; every size is recomputed from the components on each call.
	 */
	public void invalidateLayout(Container target) {
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			// Layout sizes columns from preferred sizes, not minimum ones.
			int[] widths = sizes(parent, true, width, true);
			int[] heights = sizes(parent, false, height, true);
			int[] xs = offsets(widths, insets.left, hGap);
			int[] ys = offsets(heights, insets.top, vGap);
			boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
			Component[] comps = parent.getComponents();
			for (int c = 0; c < comps.length; c++) {
				Cell cell = cellOf(comps[c]);
				if (cell == null) {
					continue;
				}
				// Spans reaching past the grid are cut at the last column or row.
				int col2 = Math.min(cell.col2, columns.length - 1);
				int row2 = Math.min(cell.row2, rows.length - 1);
				int x = xs[cell.col1];
				int y = ys[cell.row1];
				int w = xs[col2] + widths[col2] - x;
				int h = ys[row2] + heights[row2] - y;
				Dimension pref = comps[c].getPreferredSize();
				int hAlign = cell.hAlign;
				if (hAlign == LEADING) {
					hAlign = leftToRight ? LEFT : RIGHT;
				} else if (hAlign == TRAILING) {
					hAlign = leftToRight ? RIGHT : LEFT;
				}
				int[] hx = place(x, w, pref.width, hAlign);
				int[] vy = place(y, h, pref.height, cell.vAlign);
				comps[c].setBounds(hx[0], vy[0], hx[1], vy[1]);
			}
		}
	}

	private static int[] offsets(int[] sizes, int start, int gap) {
		int[] result = new int[sizes.length];
		int pos = start;
		for (int i = 0; i < sizes.length; i++) {
			result[i] = pos;
			pos += sizes[i] + gap;
		}
		return result;
	}

	/** Position and length of a component of the given preferred length in a cell. */
	private static int[] place(int start, int cellSize, int preferred, int align) {
		if (align == FULL) {
			return new int[] { start, cellSize };
		}
		// A non-full alignment never exceeds the cell, e.g. preferred 80 in a 60 cell gives 60.
		int size = Math.min(preferred, cellSize);
		if (align == CENTER) {
			return new int[] { start + (cellSize - size) / 2, size };
		}
		if (align == RIGHT) {
			return new int[] { start + cellSize - size, size };
		}
		// Any other alignment puts the component at the start of the cell.
		return new int[] { start, size };
	}
}
