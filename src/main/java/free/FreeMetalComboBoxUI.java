package free;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box look of the free version: a flat box whose arrow button shows the free down arrow.
 */
public class FreeMetalComboBoxUI extends MetalComboBoxUI {
	private static final Color BORDER_COLOR = new Color(170, 190, 210);

	@Override
	public void installUI(javax.swing.JComponent c) {
		// super comes first: it sets comboBox and installs the defaults that the lines below
		// override.
		super.installUI(c);
		comboBox.setBorder(BorderFactory.createLineBorder(BORDER_COLOR));
		comboBox.setBackground(Color.white);
		comboBox.setFont(FreeUtil.getFont12Plain());
	}

	@Override
	protected JButton createArrowButton() {
		JButton button = new JButton(FreeIconStore.DOWN_ARROW_ICON);
		button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		// No fill, so only the icon shows on the white box.
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		return button;
	}
}
