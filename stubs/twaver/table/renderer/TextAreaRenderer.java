// Stand-in for the twaver widget kit (twaver.table.renderer.TextAreaRenderer), written from this project's callers.
package twaver.table.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the value's text over several lines, wrapped at words; its preferred height fits the text
 * at the column's width, so packing rows makes room for it.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

	public TextAreaRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setFont(table.getFont());
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : BorderFactory.createEmptyBorder(1, 1, 1, 1));
		setText(value == null ? "" : value.toString());
		int width = table.getColumnModel().getColumn(column).getWidth();
		if (width > 0) {
			setSize(width, Short.MAX_VALUE);
		}
		return this;
	}
}
