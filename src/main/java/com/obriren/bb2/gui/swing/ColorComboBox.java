package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.capture.CaptureEditorUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of a drawing colour, shown as colour swatches. It starts with the colour last chosen in
 * the image editor (kept as "r:g:b"), red when there is none.
 */
@SuppressWarnings("serial")
public class ColorComboBox extends JComboBox {

	private static final Color[] COLORS = { Color.red, Color.orange, Color.yellow, Color.green, Color.cyan, Color.blue,
			Color.magenta, Color.pink, Color.black, Color.darkGray, Color.gray, Color.white };

	public ColorComboBox() {
		super(COLORS);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The text is cleared so only the swatch shows, not the Color's toString.
				setText("");
				if (value instanceof Color) {
					setIcon(new ColorIcon((Color) value));
				}
				return this;
			}
		});
		setSelectedColor(readDefaultColor());
	}

	private static Color readDefaultColor() {
		String text = ClientUtil.readClientProperty(CaptureEditorUI.CAPTURE_DEFAULT_COLOR);
		if (text != null) {
			// Stored as "r:g:b", e.g. "255:200:0". Any other number of parts falls back to red.
			String[] rgb = text.split(":");
			if (rgb.length == 3) {
				try {
					// NumberFormatException is an IllegalArgumentException, and Color throws it
					// for parts outside 0-255. Both fall back to red.
					return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
				} catch (IllegalArgumentException ex) {
					// not a colour: the default is used
				}
			}
		}
		return Color.red;
	}

	public Color getSelectedColor() {
		// Every item is a Color, since only Colors are added.
		return (Color) getSelectedItem();
	}

	/** Selects the colour, adding it to the choices when it is not one of them. */
	public void setSelectedColor(Color color) {
		if (color == null) {
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			// Color.equals compares RGB and alpha, so a saved colour equal to a listed one selects
			// it instead of adding a duplicate.
			if (color.equals(getItemAt(i))) {
				setSelectedIndex(i);
				return;
			}
		}
		// Added at the end of the list.
		addItem(color);
		setSelectedItem(color);
	}

	private static class ColorIcon implements Icon {
		private Color color;

		ColorIcon(Color color) {
			this.color = color;
		}

		public int getIconWidth() {
			return 40;
		}

		public int getIconHeight() {
			return 12;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.gray);
			// The outline is drawn one pixel in, so it fits inside the 40 x 12 area.
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}
	}
}
