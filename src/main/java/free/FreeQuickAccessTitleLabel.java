package free;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Title of a section of a quick access group: white text on the title colour.
 */
public class FreeQuickAccessTitleLabel extends JLabel {
	private static final Color TITLE_BACKGROUND_COLOR = new Color(95, 140, 190);

	public FreeQuickAccessTitleLabel() {
		// Opaque, or the title colour set below would not be painted.
		setOpaque(true);
		setBackground(TITLE_BACKGROUND_COLOR);
		setForeground(Color.white);
		setFont(FreeUtil.getFont14Plain());
		setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
	}
}
