// Stand-in for net.infonode.docking.DockingWindow of InfoNode Docking Windows (no registry serves
// it): a window in a RootWindow's layout, either a View or a SplitWindow of two windows.
package net.infonode.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.infonode.docking.properties.DockingWindowProperties;

public abstract class DockingWindow extends JPanel {
	private static final long serialVersionUID = 1L;

	private DockingWindowProperties windowProperties = new DockingWindowProperties();

	/** The split that holds this window, null at the top of the layout. */
	SplitWindow windowParent;

	protected DockingWindow() {
		super(new BorderLayout());
		windowProperties.setChangeListener(new Runnable() {
			public void run() {
				windowPropertiesChanged();
			}
		});
	}

	public DockingWindowProperties getWindowProperties() {
		return windowProperties;
	}

	public RootWindow getRootWindow() {
		return (RootWindow) SwingUtilities.getAncestorOfClass(RootWindow.class, this);
	}

	protected void windowPropertiesChanged() {
	}
}
