package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.LeftRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a category formula with the names of the categories it refers to ("12+34(Cash)"), as the
 * category UI holding the table spells it; the raw formula elsewhere.
 */
@SuppressWarnings("serial")
public class AccountCategoryFormulaRenderer extends LeftRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The super call sets the selection colours and font for the cell. Only the text is
		// replaced below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		ClientUI ui = ClientUtil.getClientUIForComponent(table);
		// The formula is expanded with category names only inside an AccountCategoryUI; any other
		// table shows the raw text.
		if (ui instanceof AccountCategoryUI) {
			text = ((AccountCategoryUI) ui).getCategoryIDAndNameByID(text);
		}
		setText(text);
		// Empty text gets no tooltip instead of an empty one.
		setToolTipText(text.length() == 0 ? null : text);
		return this;
	}
}
