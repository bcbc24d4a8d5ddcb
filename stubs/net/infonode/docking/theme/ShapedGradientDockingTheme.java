// Stand-in for net.infonode.docking.theme.ShapedGradientDockingTheme of InfoNode Docking Windows
// (no registry serves it): title bars shaded from a light to a darker blue.
package net.infonode.docking.theme;

import java.awt.Color;

import net.infonode.docking.properties.RootWindowProperties;

public class ShapedGradientDockingTheme extends DockingWindowsTheme {
	private RootWindowProperties properties = new RootWindowProperties();

	public ShapedGradientDockingTheme() {
		properties.setTitleBarBackground(new Color(221, 232, 246));
		properties.setTitleBarGradientColor(new Color(148, 178, 222));
		properties.setTitleBarForeground(Color.black);
	}

	public String getName() {
		return "Shaped Gradient Theme";
	}

	public RootWindowProperties getRootWindowProperties() {
		return properties;
	}
}
