package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;

/**
 * Shows a user type code as its translated label (customer, employee...).
 */
@SuppressWarnings("serial")
public class UserTypeRenderer extends CenteredRenderer {

	protected void setValue(Object value) {
		// Only numbers are translated, by their int value; any other value is shown by the parent.
		if (value instanceof Number) {
			String text = SecurityUtil.getUserTypeString(((Number) value).intValue());
			setText(text);
			setToolTipText(text);
		} else {
			super.setValue(value);
		}
	}
}
