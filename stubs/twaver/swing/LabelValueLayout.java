// Stand-in for the twaver widget kit (twaver.swing.LabelValueLayout), written from this project's callers.
package twaver.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out row by row in a grid of the given number of columns (two by
 * default: a label, then its value). Label columns (the even ones) are as wide as their widest
 * component; value columns share the width left over. Each row is as high as its tallest
 * component; with expandLastComponent the last row takes the height left over.
 */
public class LabelValueLayout implements LayoutManager, java.io.Serializable {

	private int hgap;
	private int vgap;
	private int columns = 2;
	private boolean expandLastComponent;

	public LabelValueLayout() {
		this(10, 5, true);
	}

	public LabelValueLayout(boolean expandLastComponent) {
		this(10, 5, expandLastComponent);
	}

	public LabelValueLayout(int hgap, int vgap) {
		this(hgap, vgap, true);
	}

	public LabelValueLayout(int hgap, int vgap, boolean expandLastComponent) {
		this.hgap = hgap;
		this.vgap = vgap;
		this.expandLastComponent = expandLastComponent;
	}

	public int getHgap() {
		return hgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public void setHGap(int hgap) {
		this.hgap = hgap;
	}

	public int getVgap() {
		return vgap;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	public void setVGap(int vgap) {
		this.vgap = vgap;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = Math.max(1, columns);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private Component[] visible(Container parent) {
		int count = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i).isVisible()) {
				count++;
			}
		}
		Component[] result = new Component[count];
		count = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i).isVisible()) {
				result[count++] = parent.getComponent(i);
			}
		}
		return result;
	}

	private boolean isLabelColumn(int column) {
		return columns > 1 && column % 2 == 0;
	}

	/** Column widths and row heights from the components' preferred (or minimum) sizes. */
	private int[][] measure(Component[] comps, boolean preferred) {
		int rows = (comps.length + columns - 1) / columns;
		int[] widths = new int[columns];
		int[] heights = new int[rows];
		for (int i = 0; i < comps.length; i++) {
			Dimension d = preferred ? comps[i].getPreferredSize() : comps[i].getMinimumSize();
			widths[i % columns] = Math.max(widths[i % columns], d.width);
			heights[i / columns] = Math.max(heights[i / columns], d.height);
		}
		return new int[][] { widths, heights };
	}

	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Component[] comps = visible(parent);
			int[][] m = measure(comps, preferred);
			int width = 0;
			for (int i = 0; i < m[0].length; i++) {
				width += m[0][i];
			}
			width += hgap * (columns - 1);
			int height = 0;
			for (int i = 0; i < m[1].length; i++) {
				height += m[1][i];
			}
			height += vgap * Math.max(0, m[1].length - 1);
			Insets insets = parent.getInsets();
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Component[] comps = visible(parent);
			if (comps.length == 0) {
				return;
			}
			Insets insets = parent.getInsets();
			int[][] m = measure(comps, true);
			int[] widths = m[0];
			int[] heights = m[1];
			int available = parent.getWidth() - insets.left - insets.right - hgap * (columns - 1);
			int labelWidth = 0;
			int valueColumns = 0;
			for (int c = 0; c < columns; c++) {
				if (isLabelColumn(c)) {
					labelWidth += widths[c];
				} else {
					valueColumns++;
				}
			}
			if (valueColumns > 0) {
				int share = Math.max(0, available - labelWidth) / valueColumns;
				for (int c = 0; c < columns; c++) {
					if (!isLabelColumn(c)) {
						widths[c] = share;
					}
				}
			}
			if (expandLastComponent && heights.length > 0) {
				int used = vgap * (heights.length - 1);
				for (int r = 0; r < heights.length - 1; r++) {
					used += heights[r];
				}
				int left = parent.getHeight() - insets.top - insets.bottom - used;
				heights[heights.length - 1] = Math.max(heights[heights.length - 1], left);
			}
			int y = insets.top;
			for (int r = 0; r < heights.length; r++) {
				int x = insets.left;
				for (int c = 0; c < columns; c++) {
					int i = r * columns + c;
					if (i < comps.length) {
						Component comp = comps[i];
						int h = heights[r];
						if (isLabelColumn(c)) {
							h = Math.min(h, comp.getPreferredSize().height);
						}
						comp.setBounds(x, y, widths[c], h);
					}
					x += widths[c] + hgap;
				}
				y += heights[r] + vgap;
			}
		}
	}
}
