package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Column header drawn as a check box; the table toggles the check of every row when the header is
 * clicked and keeps the box in step through getCheckBox().
 */
@SuppressWarnings("serial")
public class CheckBoxTableHeaderRenderer extends JPanel implements TableCellRenderer {

	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxTableHeaderRenderer() {
		super(new BorderLayout());
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		// Transparent, so the panel's header background shows around the box.
		checkBox.setOpaque(false);
		add(checkBox, BorderLayout.CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public JCheckBox getCheckBox() {
		return checkBox;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Without a table or header, the colours are left as they were.
		if (table != null && table.getTableHeader() != null) {
			setBackground(table.getTableHeader().getBackground());
			setForeground(table.getTableHeader().getForeground());
		}
		// The header value only appears as the tooltip. No label text is drawn.
		setToolTipText(value == null ? null : value.toString());
		return this;
	}
}
