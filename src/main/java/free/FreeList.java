package free;

import java.awt.Color;

import javax.swing.JList;

/**
 * List of the free version's list pane: transparent over the pane's painted background, the free
 * font.
 */
public class FreeList extends JList {

	public FreeList() {
		// Not opaque, so the pane's painted background shows through the rows.
		setOpaque(false);
		setFont(FreeUtil.getFont12Plain());
		setForeground(FreeUtil.TABLE_ODD_ROW_TEXT_COLOR);
		setSelectionBackground(new Color(200, 220, 240));
	}
}
