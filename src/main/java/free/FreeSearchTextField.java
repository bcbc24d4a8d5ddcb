package free;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Search field of the free version: the search icon on its right, the text left of it.
 */
public class FreeSearchTextField extends JTextField {
	private static final Color BORDER_COLOR = new Color(170, 190, 210);

	public FreeSearchTextField() {
		int iconWidth = FreeIconStore.SEARCH_ICON.getIconWidth();
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(BORDER_COLOR),
				BorderFactory.createEmptyBorder(1, 3, 1, iconWidth + 4)));
		setFont(FreeUtil.getFont12Plain());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Painted after the text, 3 pixels from the right edge and centred vertically.
		int x = getWidth() - FreeIconStore.SEARCH_ICON.getIconWidth() - 3;
		int y = (getHeight() - FreeIconStore.SEARCH_ICON.getIconHeight()) / 2;
		FreeIconStore.SEARCH_ICON.paintIcon(this, g, x, y);
	}
}
