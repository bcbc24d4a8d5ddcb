package free;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Column header of the free version's tables: the free header colour and font, centred titles,
 * a line under and between the titles.
 */
public class FreeTableHeaderRenderer extends DefaultTableCellRenderer {
	private JTable table;

	public FreeTableHeaderRenderer(JTable table) {
		// The grid colour comes from this table, not from the table passed at render time.
		this.table = table;
		setHorizontalAlignment(SwingConstants.CENTER);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText(value == null ? "" : value.toString());
		setBackground(FreeUtil.TABLE_HEADER_BACKGROUND_COLOR);
		setForeground(Color.black);
		setFont(FreeUtil.getFont12Plain());
		// A line under every title and on the left of every column but the first, so there is no
		// doubled line at the left edge.
		setBorder(BorderFactory.createMatteBorder(0, column == 0 ? 0 : 1, 1, 0, this.table.getGridColor()));
		return this;
	}
}
