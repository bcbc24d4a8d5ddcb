// Stand-in for net.infonode.docking.SplitWindow of InfoNode Docking Windows (no registry serves
// it): two windows side by side (horizontal) or one above the other, in a JSplitPane whose
// divider starts at the given share of the space.
package net.infonode.docking;

import java.awt.BorderLayout;

import javax.swing.JSplitPane;

public class SplitWindow extends DockingWindow {
	private static final long serialVersionUID = 1L;

	private boolean horizontal;

	private float dividerLocation;

	private DockingWindow leftWindow;

	private DockingWindow rightWindow;

	private JSplitPane split;

	/** False until the divider was placed at its share of a laid out pane. */
	private boolean placed = false;

	public SplitWindow(boolean horizontal, float dividerLocation, DockingWindow leftWindow,
			DockingWindow rightWindow) {
		this.horizontal = horizontal;
		this.dividerLocation = dividerLocation;
		split = new JSplitPane(horizontal ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT) {
			private static final long serialVersionUID = 1L;

			public void doLayout() {
				int extent = getExtent();
				if (!placed && extent > 0) {
					placed = true;
					setDividerLocation(Math.round(extent * SplitWindow.this.dividerLocation));
				}
				super.doLayout();
			}
		};
		split.setResizeWeight(dividerLocation);
		split.setContinuousLayout(true);
		split.setBorder(null);
		split.setDividerSize(4);
		add(split, BorderLayout.CENTER);
		setLeftWindow(leftWindow);
		setRightWindow(rightWindow);
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	/** The share of the space left of (above) the divider. */
	public float getDividerLocation() {
		int extent = getExtent();
		if (!placed || extent <= 0)
			return dividerLocation;
		return Math.max(0f, Math.min(1f, split.getDividerLocation() / (float) extent));
	}

	public void setDividerLocation(float location) {
		dividerLocation = location;
		placed = false;
		split.setResizeWeight(location);
		split.revalidate();
	}

	public DockingWindow getLeftWindow() {
		return leftWindow;
	}

	public DockingWindow getRightWindow() {
		return rightWindow;
	}

	/** The other window of this split. */
	DockingWindow getOther(DockingWindow window) {
		return window == leftWindow ? rightWindow : leftWindow;
	}

	void replaceChild(DockingWindow oldWindow, DockingWindow newWindow) {
		float location = getDividerLocation();
		if (oldWindow == leftWindow)
			setLeftWindow(newWindow);
		else if (oldWindow == rightWindow)
			setRightWindow(newWindow);
		if (oldWindow.windowParent == this)
			oldWindow.windowParent = null;
		setDividerLocation(location);
	}

	private void setLeftWindow(DockingWindow window) {
		leftWindow = window;
		window.windowParent = this;
		split.setLeftComponent(window);
	}

	private void setRightWindow(DockingWindow window) {
		rightWindow = window;
		window.windowParent = this;
		split.setRightComponent(window);
	}

	private int getExtent() {
		int size = horizontal ? split.getWidth() : split.getHeight();
		return size - split.getDividerSize();
	}
}
