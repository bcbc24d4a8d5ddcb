package free;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The strip under an update window of the free version that holds its buttons.
 */
public class FreeUpdateButtonPane extends JPanel {
	private static final Color LINE_COLOR = new Color(190, 205, 220);

	public FreeUpdateButtonPane() {
		super(new BorderLayout());
		setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		// A one-pixel line along the top edge only separates the strip from the window above; the
		// empty border keeps the buttons 5 pixels in from the top and bottom and 10 from the
		// sides.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, LINE_COLOR),
				BorderFactory.createEmptyBorder(5, 10, 5, 10)));
	}
}
