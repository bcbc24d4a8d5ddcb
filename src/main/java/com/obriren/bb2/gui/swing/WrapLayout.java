/*
 * Extends FlowLayout so that it reports a size for the wrapped layout. It lays the visible
 * components out into rows that fit the available width, then sums the row heights. Preferred and
 * minimum sizes go through the same measuring routine, using either preferred or minimum component
 * sizes.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * FlowLayout whose preferred size follows the wrapping: when the components do not fit on one line
 * of the container's width, the preferred height grows to hold every line.
 */
public class WrapLayout extends FlowLayout {

	public WrapLayout() {
		super();
	}

	public WrapLayout(int align) {
		super(align);
	}

	public WrapLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}

	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		Dimension minimum = layoutSize(target, false);
		// The minimum is made narrower by one gap plus one pixel (6 px with a gap of 5), so that
		// the reported minimum is below the width the content measures.
		minimum.width -= getHgap() + 1;
		return minimum;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		// This holds the tree lock, as FlowLayout does, so the component list cannot change while
		// it is being measured.
		synchronized (target.getTreeLock()) {
			// Before the first layout the width is unknown: use the parent's width, or no limit.
			int targetWidth = target.getSize().width;
			Container container = target;
			while (targetWidth == 0 && container.getParent() != null) {
				container = container.getParent();
				targetWidth = container.getSize().width;
			}
			if (targetWidth == 0) {
				targetWidth = Integer.MAX_VALUE;
			}
			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			// Example: a width of 400 with zero insets and hgap 5 gives maxWidth 390.
			int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);

			Dimension dim = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component m = target.getComponent(i);
				if (!m.isVisible()) {
					continue;
				}
				Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
				// With maxWidth 390 and widths 200, 150 and 100, the row grows to 200, then to
				// 355, and 455 would exceed 390, so 100 starts a second row. A component wider
				// than the line sits alone; at the start, the empty row adds nothing.
				if (rowWidth + d.width > maxWidth) {
					addRow(dim, rowWidth, rowHeight);
					rowWidth = 0;
					rowHeight = 0;
				}
				if (rowWidth != 0) {
					rowWidth += hgap;
				}
				rowWidth += d.width;
				rowHeight = Math.max(rowHeight, d.height);
			}
			// The last row is never closed inside the loop, so it is added here.
			addRow(dim, rowWidth, rowHeight);
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}

	private void addRow(Dimension dim, int rowWidth, int rowHeight) {
		dim.width = Math.max(dim.width, rowWidth);
		// A vgap goes only between rows, not above the first one.
		if (dim.height > 0) {
			dim.height += getVgap();
		}
		dim.height += rowHeight;
	}
}
