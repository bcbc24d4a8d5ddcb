package com.obriren.bb2.gui.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Voucher-style money cell to match MoneyEditor: the painter's digit guide lines are drawn behind
 * the amount, which is shown right-aligned in cents with no decimal point, one digit per column
 * (the red line marks the cents).
 */
@SuppressWarnings("serial")
class MoneyRenderer extends DefaultTableCellRenderer {

	private Painter painter = new Painter();

	public MoneyRenderer() {
		setHorizontalAlignment(RIGHT);
		setFont(painter.getFont());
		setOpaque(false);
	}

	protected void setValue(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof Number) {
			// Going through toString uses a Double's decimal text, not its binary value. For
			// example, 12.345 becomes 1234.5 and rounds half up to "1235", and -0.5 gives "-50".
			text = new BigDecimal(value.toString()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
		} else {
			text = value.toString();
		}
		setText(text);
		// the table resets font and border before each value, so the painter's are put back here
		setFont(painter.getFont());
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
	}

	/**
	 * The background and guide lines are painted first and the text over them, since the label
	 * itself is not opaque.
	 */
	public void paint(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		// The guide lines are drawn after the background fill and before the text, so the amount
		// stays on top.
		painter.paint(this, (Graphics2D) g, (Color) null);
		super.paint(g);
	}
}
