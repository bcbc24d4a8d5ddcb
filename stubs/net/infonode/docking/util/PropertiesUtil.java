// Stand-in for net.infonode.docking.util.PropertiesUtil of InfoNode Docking Windows (no registry
// serves it): ready-made RootWindowProperties.
package net.infonode.docking.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import net.infonode.docking.properties.RootWindowProperties;

public class PropertiesUtil {
	private PropertiesUtil() {
	}

	/** Title bar look: bold title text on the theme's shading. */
	public static RootWindowProperties createTitleBarStyleRootWindowProperties() {
		RootWindowProperties p = new RootWindowProperties();
		Font font = UIManager.getFont("Label.font");
		if (font != null)
			p.setTitleFont(font.deriveFont(Font.BOLD));
		p.setTitleBarForeground(Color.darkGray);
		return p;
	}
}
