// Stand-in for the twaver widget kit (twaver.table.renderer.NumberRenderer), written from this project's callers.
package twaver.table.renderer;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a number right aligned, grouped, with its own decimals (up to ten).
 */
public class NumberRenderer extends DefaultTableCellRenderer {

	private final NumberFormat format = NumberFormat.getNumberInstance();

	public NumberRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
		format.setMaximumFractionDigits(10);
	}

	protected void setValue(Object value) {
		if (value instanceof Number) {
			setText(format.format(value));
		} else {
			setText(value == null ? "" : value.toString());
		}
	}
}
