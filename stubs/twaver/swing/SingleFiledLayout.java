// Stand-in for the twaver widget kit (twaver.swing.SingleFiledLayout), written from this project's callers.
package twaver.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Puts the visible components one after the other in a single column (or row) at their preferred
 * heights (widths), a gap apart; across, each is placed at the start, the end, stretched over the
 * whole width (height) or centred.
 */
public class SingleFiledLayout implements LayoutManager, java.io.Serializable {

	public static final int COLUMN = 0;
	public static final int ROW = 1;

	public static final int LEFT = 0;
	public static final int TOP = 0;
	public static final int RIGHT = 1;
	public static final int BOTTOM = 1;
	public static final int FULL = 2;
	public static final int CENTER = 3;

	private final int orientation;
	private final int justification;
	private final int gap;

	public SingleFiledLayout(int orientation, int justification, int gap) {
		this.orientation = orientation;
		this.justification = justification;
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private Dimension size(Container parent, boolean preferred) {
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
				along += orientation == ROW ? d.width : d.height;
				across = Math.max(across, orientation == ROW ? d.height : d.width);
				count++;
			}
			along += Math.max(0, count - 1) * gap;
			Insets in = parent.getInsets();
			return orientation == ROW ? new Dimension(along + in.left + in.right, across + in.top + in.bottom)
					: new Dimension(across + in.left + in.right, along + in.top + in.bottom);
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
			Insets in = parent.getInsets();
			int space = orientation == ROW ? parent.getHeight() - in.top - in.bottom : parent.getWidth() - in.left - in.right;
			int position = orientation == ROW ? in.left : in.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible()) {
					continue;
				}
				Dimension d = comp.getPreferredSize();
				int length = orientation == ROW ? d.width : d.height;
				int size = Math.min(space, orientation == ROW ? d.height : d.width);
				int offset = 0;
				if (justification == FULL) {
					size = space;
				} else if (justification == RIGHT) {
					offset = space - size;
				} else if (justification == CENTER) {
					offset = (space - size) / 2;
				}
				if (orientation == ROW) {
					comp.setBounds(position, in.top + offset, length, size);
				} else {
					comp.setBounds(in.left + offset, position, size, length);
				}
				position += length + gap;
			}
		}
	}
}
