// Stand-in for the twaver widget kit (twaver.swing.TableLayout), written from this project's callers.
package twaver.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A grid of sized columns and rows. A size is a number of pixels (1 and more), a fraction of the
 * container (between 0 and 1), FILL (an equal share of what is left), PREFERRED or MINIMUM (the
 * largest preferred or minimum size of the one-cell components in that column or row).
 * <p>
 * A component's constraint is a string "col,row" or "col1,row1,col2,row2" (a cell range),
 * optionally followed by a horizontal alignment (l, c, f, r) and a vertical one (t, c, f, b);
 * without them the component fills its cells.
 */
public class TableLayout implements LayoutManager2, java.io.Serializable {

	public static final double FILL = -1.0;
	public static final double PREFERRED = -2.0;
	public static final double MINIMUM = -3.0;

	private static final int LEADING = 0;
	private static final int CENTER = 1;
	private static final int FULL = 2;
	private static final int TRAILING = 3;

	private double[] columns;
	private double[] rows;
	private int hgap;
	private int vgap;
	private final Map constraints = new HashMap();

	public TableLayout() {
		this(new double[] { FILL }, new double[] { FILL });
	}

	public TableLayout(double[][] size) {
		this(size[0], size[1]);
	}

	public TableLayout(double[][] size, int hgap, int vgap) {
		this(size[0], size[1], hgap, vgap);
	}

	public TableLayout(double[] columns, double[] rows) {
		this(columns, rows, 0, 0);
	}

	public TableLayout(double[] columns, double[] rows, int hgap, int vgap) {
		this.columns = columns.clone();
		this.rows = rows.clone();
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public double[] getColumn() {
		return columns.clone();
	}

	public void setColumn(double[] columns) {
		this.columns = columns.clone();
	}

	public double[] getRow() {
		return rows.clone();
	}

	public void setRow(double[] rows) {
		this.rows = rows.clone();
	}

	public void setHGap(int hgap) {
		this.hgap = hgap;
	}

	public void setVGap(int vgap) {
		this.vgap = vgap;
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint == null) {
			constraint = "0,0";
		}
		if (!(constraint instanceof String)) {
			throw new IllegalArgumentException("TableLayout constraints are strings such as \"0,0\"");
		}
		constraints.put(comp, parse((String) constraint));
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/** {col1, row1, col2, row2, hAlign, vAlign} */
	private static int[] parse(String text) {
		StringTokenizer st = new StringTokenizer(text, ", \t");
		int[] numbers = new int[4];
		int count = 0;
		int[] align = { FULL, FULL };
		int alignCount = 0;
		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			if (Character.isDigit(token.charAt(0))) {
				if (count < 4) {
					numbers[count++] = Integer.parseInt(token);
				}
			} else if (alignCount < 2) {
				char ch = Character.toLowerCase(token.charAt(0));
				int a = FULL;
				if (ch == 'l' || ch == 't') {
					a = LEADING;
				} else if (ch == 'c') {
					a = CENTER;
				} else if (ch == 'r' || ch == 'b') {
					a = TRAILING;
				}
				align[alignCount++] = a;
			}
		}
		if (count < 4) {
			numbers[2] = numbers[0];
			numbers[3] = numbers[1];
		}
		return new int[] { Math.min(numbers[0], numbers[2]), Math.min(numbers[1], numbers[3]), Math.max(numbers[0], numbers[2]),
				Math.max(numbers[1], numbers[3]), align[0], align[1] };
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int[] w = natural(parent, columns, true, preferred);
			int[] h = natural(parent, rows, false, preferred);
			Insets in = parent.getInsets();
			return new Dimension(sum(w) + hgap * Math.max(0, columns.length - 1) + in.left + in.right,
					sum(h) + vgap * Math.max(0, rows.length - 1) + in.top + in.bottom);
		}
	}

	private static int sum(int[] values) {
		int total = 0;
		for (int i = 0; i < values.length; i++) {
			total += values[i];
		}
		return total;
	}

	/**
	 * The sizes wanted: absolute sizes as given; PREFERRED and MINIMUM measured from the one-cell
	 * components; FILL measured like PREFERRED for the preferred container size, else 0.
	 */
	private int[] natural(Container parent, double[] specs, boolean horizontal, boolean preferred) {
		int[] sizes = new int[specs.length];
		for (int i = 0; i < specs.length; i++) {
			double spec = specs[i];
			if (spec >= 1.0) {
				sizes[i] = (int) Math.round(spec);
				continue;
			}
			boolean measure = spec == PREFERRED || spec == MINIMUM || (spec == FILL && preferred);
			if (!measure) {
				continue;
			}
			boolean usePreferred = spec != MINIMUM;
			for (int c = 0; c < parent.getComponentCount(); c++) {
				Component comp = parent.getComponent(c);
				int[] k = (int[]) constraints.get(comp);
				if (k == null || !comp.isVisible()) {
					continue;
				}
				int from = horizontal ? k[0] : k[1];
				int to = horizontal ? k[2] : k[3];
				if (from == i && to == i) {
					Dimension d = usePreferred ? comp.getPreferredSize() : comp.getMinimumSize();
					sizes[i] = Math.max(sizes[i], horizontal ? d.width : d.height);
				}
			}
		}
		return sizes;
	}

	/** Final sizes for the available length. */
	private int[] distribute(Container parent, double[] specs, int available, boolean horizontal) {
		int[] sizes = new int[specs.length];
		int[] measured = natural(parent, specs, horizontal, false);
		int fixed = 0;
		int fills = 0;
		for (int i = 0; i < specs.length; i++) {
			if (specs[i] >= 1.0 || specs[i] == PREFERRED || specs[i] == MINIMUM) {
				sizes[i] = measured[i];
				fixed += sizes[i];
			} else if (specs[i] > 0.0 && specs[i] < 1.0) {
				sizes[i] = (int) (available * specs[i]);
				fixed += sizes[i];
			} else if (specs[i] == FILL) {
				fills++;
			}
		}
		int left = Math.max(0, available - fixed);
		for (int i = 0, done = 0; i < specs.length; i++) {
			if (specs[i] == FILL) {
				done++;
				sizes[i] = done == fills ? left - (left / fills) * (fills - 1) : left / fills;
			}
		}
		return sizes;
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right - hgap * Math.max(0, columns.length - 1);
			int height = parent.getHeight() - in.top - in.bottom - vgap * Math.max(0, rows.length - 1);
			int[] w = distribute(parent, columns, width, true);
			int[] h = distribute(parent, rows, height, false);
			int[] x = new int[w.length + 1];
			x[0] = in.left;
			for (int i = 0; i < w.length; i++) {
				x[i + 1] = x[i] + w[i] + hgap;
			}
			int[] y = new int[h.length + 1];
			y[0] = in.top;
			for (int i = 0; i < h.length; i++) {
				y[i + 1] = y[i] + h[i] + vgap;
			}
			for (int c = 0; c < parent.getComponentCount(); c++) {
				Component comp = parent.getComponent(c);
				int[] k = (int[]) constraints.get(comp);
				if (k == null) {
					continue;
				}
				int c1 = Math.min(k[0], w.length - 1);
				int c2 = Math.min(k[2], w.length - 1);
				int r1 = Math.min(k[1], h.length - 1);
				int r2 = Math.min(k[3], h.length - 1);
				if (c1 < 0 || r1 < 0) {
					continue;
				}
				int cellX = x[c1];
				int cellW = x[c2 + 1] - hgap - cellX;
				int cellY = y[r1];
				int cellH = y[r2 + 1] - vgap - cellY;
				Dimension d = comp.getPreferredSize();
				int[] hx = place(cellX, cellW, d.width, k[4]);
				int[] vy = place(cellY, cellH, d.height, k[5]);
				comp.setBounds(hx[0], vy[0], hx[1], vy[1]);
			}
		}
	}

	private static int[] place(int start, int cell, int wanted, int align) {
		if (align == FULL) {
			return new int[] { start, cell };
		}
		int size = Math.min(cell, wanted);
		if (align == LEADING) {
			return new int[] { start, size };
		}
		if (align == TRAILING) {
			return new int[] { start + cell - size, size };
		}
		return new int[] { start + (cell - size) / 2, size };
	}
}
