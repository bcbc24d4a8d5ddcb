package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell drawn in one fixed text color; numbers use the client's number format. The
 * (color, alignment) constructor serves renderers named in text, as in "ColorfulRenderer@red|right".
 */
@SuppressWarnings("serial")
public class ColorfulRenderer extends DefaultTableCellRenderer {

	/**
	 * Right-aligned, as the quantity columns that use it.
	 */
	public ColorfulRenderer(Color color) {
		setForeground(color);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * color is a name of a java.awt.Color constant ("red", "blue", ...); an unknown name keeps the
	 * table's color. alignment is "left", "center" or "right" (any case); anything else is right.
	 */
	public ColorfulRenderer(String color, String alignment) {
		Color c = colorOf(color);
		if (c != null) {
			setForeground(c);
		}
		if ("left".equalsIgnoreCase(alignment)) {
			setHorizontalAlignment(SwingConstants.LEFT);
		} else if ("center".equalsIgnoreCase(alignment)) {
			setHorizontalAlignment(SwingConstants.CENTER);
		} else {
			// A null or unknown alignment gives right.
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}

	protected void setValue(Object value) {
		// A null value shows as an empty cell.
		if (value == null) {
			setText("");
		} else if (value instanceof Number) {
			setText(ClientUtil.getNumberString((Number) value));
		} else {
			setText(value.toString());
		}
	}

	private static Color colorOf(String name) {
		if (name == null) {
			return null;
		}
		try {
			// Looks up a public static field of Color by its lower-cased name, e.g. " Red" gives
			// Color.red. A field that is no Color gives null.
			Object field = Color.class.getField(name.trim().toLowerCase()).get(null);
			return field instanceof Color ? (Color) field : null;
		} catch (Exception e) {
			return null;
		}
	}
}
