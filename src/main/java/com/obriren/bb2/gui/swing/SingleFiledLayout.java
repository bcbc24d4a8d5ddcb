/*
 * Layout manager that stacks the visible components in one line, downward for COLUMN and rightward
 * for ROW, each at its preferred length along the line. layoutSize sums the lengths plus gaps and
 * takes the largest cross size, using preferred or minimum sizes; layoutContainer places
 * components from the inset edge, and offset picks each cross position from the justification. Add
 * constraints are ignored, so the container's component order is the order on screen.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lines the visible components up in add order in a single column (or row), at their preferred
 * heights (widths), separated by a gap. Across the file each component is put at the left (top),
 * the right (bottom), the centre, or stretched over the whole width (height).
 */
public class SingleFiledLayout implements LayoutManager {

	public static final int COLUMN = 0;
	public static final int ROW = 1;

	/**
	 * LEFT and TOP, and RIGHT and BOTTOM, share values because each orientation has only one cross
	 * axis.
	 */
	public static final int LEFT = 0;
	public static final int TOP = 0;
	public static final int RIGHT = 1;
	public static final int BOTTOM = 1;
	public static final int CENTER = 2;
	public static final int FULL = 3;

	private int orientation;
	private int justification;
	private int gap;

	public SingleFiledLayout(int orientation, int justification, int gap) {
		this.orientation = orientation;
		this.justification = justification;
		this.gap = gap;
	}

	/**
	 * Nothing is stored per component; every call reads the container's children afresh.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int along = 0;
			int across = 0;
			int count = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible()) {
					continue;
				}
				Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
				if (orientation == ROW) {
					along += d.width;
					across = Math.max(across, d.height);
				} else {
					along += d.height;
					across = Math.max(across, d.width);
				}
				count++;
			}
			// Gaps go only between components: three visible ones of height 20 with gap 5 give
			// 20*3 + 2*5 = 70.
			if (count > 1) {
				along += (count - 1) * gap;
			}
			Insets insets = parent.getInsets();
			if (orientation == ROW) {
				return new Dimension(along + insets.left + insets.right, across + insets.top + insets.bottom);
			}
			return new Dimension(across + insets.left + insets.right, along + insets.top + insets.bottom);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int height = parent.getHeight() - insets.top - insets.bottom;
			int pos = orientation == ROW ? insets.left : insets.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible()) {
					continue;
				}
				Dimension d = comp.getPreferredSize();
				if (orientation == ROW) {
					// The cross size is cut to the space inside the insets unless FULL stretches
					// it to that space; along the line the preferred length is used even when the
					// components run past the container.
					int h = justification == FULL ? height : Math.min(d.height, height);
					comp.setBounds(pos, insets.top + offset(height, h), d.width, h);
					pos += d.width + gap;
				} else {
					int w = justification == FULL ? width : Math.min(d.width, width);
					comp.setBounds(insets.left + offset(width, w), pos, w, d.height);
					pos += d.height + gap;
				}
			}
		}
	}

	private int offset(int space, int size) {
		if (justification == CENTER) {
			// With space 100 and size 30, CENTER gives offset 35, RIGHT gives 70, and LEFT or FULL
			// give 0.
			return (space - size) / 2;
		}
		if (justification == RIGHT) {
			return space - size;
		}
		return 0;
	}
}
