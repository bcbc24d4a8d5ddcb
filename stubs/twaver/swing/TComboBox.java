// Stand-in for the twaver widget kit (twaver.swing.TComboBox), written from this project's callers.
package twaver.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A combo box whose items may also be colours (shown as a swatch) or icons.
 */
public class TComboBox extends JComboBox {

	public TComboBox() {
		super();
		init();
	}

	public TComboBox(Object[] items) {
		super(items);
		init();
	}

	public TComboBox(Vector items) {
		super(items);
		init();
	}

	public TComboBox(ComboBoxModel model) {
		super(model);
		init();
	}

	private void init() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof Color) {
					setText(" ");
					setIcon(new Swatch((Color) value));
				} else if (value instanceof Icon) {
					setText("");
					setIcon((Icon) value);
				}
				return this;
			}
		});
	}

	private static class Swatch implements Icon {
		private final Color color;

		Swatch(Color color) {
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
			g.setColor(Color.darkGray);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}
	}
}
