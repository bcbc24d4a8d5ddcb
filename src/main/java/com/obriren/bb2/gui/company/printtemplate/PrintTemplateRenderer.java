package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a print template id by the label of its type and opens the template when clicked.
 */
public class PrintTemplateRenderer extends LeftHyperRenderer implements ActionRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The base call sets colours and selection; only the text is replaced. A null value keeps
		// the base text.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value != null)
			setText(getRendererHtmlText(PrintTemplateTypeComboBox.getLabelString(value), isSelected));
		return this;
	}

	public void actionPerformed(Component parent, Object value) {
		if (value == null)
			return;
		// The template is opened by the value's string form.
		PrintTemplateActionManager.showDetailUI(parent, value.toString());
	}
}
