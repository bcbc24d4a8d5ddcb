package free;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell of the free version's read-only tables: striped rows, the free font, the selection colour
 * of the table for selected rows.
 */
public class FreeTableCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// hasFocus is passed as false so no focus colours are applied; the border is replaced
		// below anyway.
		super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		setFont(FreeUtil.getFont12Plain());
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		} else {
			// Odd rows (1, 3, ...) get the stripe colour, and row 0 is white.
			setBackground(row % 2 == 1 ? FreeUtil.TABLE_ODD_ROW_COLOR : Color.white);
			setForeground(FreeUtil.TABLE_ODD_ROW_TEXT_COLOR);
		}
		return this;
	}
}
