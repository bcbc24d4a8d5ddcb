// Stand-in for net.infonode.docking.properties.DockingWindowProperties of InfoNode Docking
// Windows (no registry serves it): which of close, minimize and undock a window offers.
package net.infonode.docking.properties;

public class DockingWindowProperties {
	private boolean closeEnabled = true;

	private boolean minimizeEnabled = true;

	private boolean undockEnabled = true;

	private Runnable listener;

	public boolean getCloseEnabled() {
		return closeEnabled;
	}

	public DockingWindowProperties setCloseEnabled(boolean enabled) {
		closeEnabled = enabled;
		changed();
		return this;
	}

	public boolean getMinimizeEnabled() {
		return minimizeEnabled;
	}

	public DockingWindowProperties setMinimizeEnabled(boolean enabled) {
		minimizeEnabled = enabled;
		changed();
		return this;
	}

	/** Kept for callers; this replacement has no floating windows, so nothing is undocked. */
	public boolean getUndockEnabled() {
		return undockEnabled;
	}

	public DockingWindowProperties setUndockEnabled(boolean enabled) {
		undockEnabled = enabled;
		changed();
		return this;
	}

	/** The one listener (the owning window) told of each change. */
	public void setChangeListener(Runnable listener) {
		this.listener = listener;
	}

	private void changed() {
		if (listener != null)
			listener.run();
	}
}
