package free;

import javax.swing.JMenuItem;

/**
 * Menu item in the font of the free version.
 */
public class FreeMenuItem extends JMenuItem {

	public FreeMenuItem() {
		// Only the font differs from a plain JMenuItem.
		setFont(FreeUtil.getFont12Plain());
	}
}
