/*
 * Lays out a container's visible components as one column. layoutSize takes the widest visible
 * component, sums their heights plus one gap between each pair, and adds the insets.
 * layoutContainer then places the components from the top inset downward at their preferred
 * heights. Adding or removing a component needs no bookkeeping, because every call reads the
 * container's children directly.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components from top to bottom at their preferred heights, separated by the
 * vertical gap. When brimming (the default) each component is stretched to the container's width,
 * otherwise it keeps its preferred width at the left edge.
 */
public class VerticalLayout implements LayoutManager {

	private int verticalGap = 0;
	private boolean brimming = true;

	public VerticalLayout() {
	}

	public VerticalLayout(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public VerticalLayout(boolean brimming) {
		this.brimming = brimming;
	}

	public VerticalLayout(int verticalGap, boolean brimming) {
		this.verticalGap = verticalGap;
		this.brimming = brimming;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		// Holds the AWT tree lock so the child list cannot change while it is measured.
		synchronized (parent.getTreeLock()) {
			int width = 0;
			int height = 0;
			int count = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible()) {
					continue;
				}
				Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
				count++;
			}
			// Gaps lie only between components. Three visible ones with heights 20, 30 and 10 and
			// a gap of 5 give 60 + 2*5 = 70 before insets.
			if (count > 1) {
				height += (count - 1) * verticalGap;
			}
			Insets insets = parent.getInsets();
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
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
			int y = insets.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible()) {
					continue;
				}
				Dimension d = comp.getPreferredSize();
				// Without brimming, a component wider than the container is cut to the inner
				// width. Heights are never shrunk, so in a short container the last components run
				// past its bottom.
				int w = brimming ? width : Math.min(d.width, width);
				comp.setBounds(insets.left, y, w, d.height);
				y += d.height + verticalGap;
			}
		}
	}
}
