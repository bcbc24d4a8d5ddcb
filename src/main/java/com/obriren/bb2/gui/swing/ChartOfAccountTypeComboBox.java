package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box over the chart of account types (Constant.ChartOfAccountType). The items are the type
 * codes, shown with their translated description; items that are no type (e.g. an "All" entry
 * inserted by a caller) are shown as they are.
 */
@SuppressWarnings("serial")
public class ChartOfAccountTypeComboBox extends JComboBox {

	public ChartOfAccountTypeComboBox() {
		this(null);
	}

	/**
	 * prefix: only the types starting with it (e.g. "A" for the asset types); empty or null for
	 * all.
	 */
	public ChartOfAccountTypeComboBox(String prefix) {
		this(prefix, null);
	}

	/**
	 * categoryReportType: "BS" for the balance sheet types only, "PL" for the profit and loss types
	 * only, anything else for all types.
	 */
	public ChartOfAccountTypeComboBox(String prefix, String categoryReportType) {
		super();
		String[] types = Constant.ChartOfAccountType.getAllValues();
		for (int i = 0; i < types.length; i++) {
			String type = types[i];
			// "BS" and "PL" match in any case. Any other value, including null, keeps every type.
			if ("BS".equalsIgnoreCase(categoryReportType) && !isBalanceSheet(type))
				continue;
			if ("PL".equalsIgnoreCase(categoryReportType) && isBalanceSheet(type))
				continue;
			// The prefix is trimmed and upper-cased, but the codes are compared as they are. For
			// example, " a" keeps the types starting with "A".
			if (prefix != null && prefix.trim().length() > 0 && !type.startsWith(prefix.trim().toUpperCase()))
				continue;
			addItem(type);
		}
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// Only type codes get a description, so any other item a caller adds shows as
				// plain text.
				if (value != null && isType(value.toString())) {
					// For example, "AC" is shown as "AC" followed by a space and its description.
					setText(value + " " + getTypeDescription(value.toString()));
				}
				return this;
			}
		});
	}

	/** The selected type code; "" when nothing is selected. */
	public String getSelectedType() {
		Object item = getSelectedItem();
		return item == null ? "" : item.toString();
	}

	/** Whether the type is one of the balance sheet types (assets, liabilities, equity). */
	public static boolean isBalanceSheet(String type) {
		if (type == null)
			return false;
		String[] types = Constant.ChartOfAccountType.getAllBSValues();
		for (int i = 0; i < types.length; i++) {
			// The argument is trimmed and compared ignoring case, so " ac" counts as "AC".
			if (types[i].equalsIgnoreCase(type.trim()))
				return true;
		}
		return false;
	}

	/** Whether the text is one of the account type codes. */
	public static boolean isType(String type) {
		if (type == null)
			return false;
		String[] types = Constant.ChartOfAccountType.getAllValues();
		for (int i = 0; i < types.length; i++) {
			if (types[i].equalsIgnoreCase(type.trim()))
				return true;
		}
		return false;
	}

	/** The translated description of the type, under the labels of the balance sheet report. */
	public static String getTypeDescription(String type) {
		if (type == null || type.trim().length() == 0)
			return "";
		// The key is upper-cased, so "ac" and "AC" get the same label.
		return AccountingUtil.getString("BalanceSheetReportUI." + type.trim().toUpperCase());
	}
}
