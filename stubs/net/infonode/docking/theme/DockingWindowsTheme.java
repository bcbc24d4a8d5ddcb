// Stand-in for net.infonode.docking.theme.DockingWindowsTheme of InfoNode Docking Windows (no
// registry serves it): a named set of RootWindowProperties.
package net.infonode.docking.theme;

import net.infonode.docking.properties.RootWindowProperties;

public abstract class DockingWindowsTheme {
	public abstract String getName();

	public abstract RootWindowProperties getRootWindowProperties();
}
