// Stand-in for the twaver widget kit (twaver.table.renderer.StringRenderer), written from this project's callers.
package twaver.table.renderer;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the value's text, left aligned, with the text as tool tip.
 */
public class StringRenderer extends DefaultTableCellRenderer {

	public StringRenderer() {
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	protected void setValue(Object value) {
		String text = value == null ? "" : value.toString();
		setText(text);
		setToolTipText(text.length() == 0 ? null : text);
	}
}
