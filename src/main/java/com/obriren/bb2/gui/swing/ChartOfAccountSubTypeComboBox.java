package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.acc.AccountingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Combo box over the chart of account sub-types (Constant.ChartOfAccountSubType). Built without
 * arguments it lists every sub-type to pick one for an account; built with a list of sub-types it
 * is a search filter: "All" first, then the sub-types given (every sub-type when the list is
 * null or empty).
 */
@SuppressWarnings("serial")
public class ChartOfAccountSubTypeComboBox extends JComboBox {

	public static final String ALL = "All";

	public ChartOfAccountSubTypeComboBox() {
		super(getAllSubTypes());
		init();
	}

	public ChartOfAccountSubTypeComboBox(String[] subTypes) {
		super();
		// "All" is added first, so it is the first item and the initial selection.
		addItem(ALL);
		// A null or empty list means every sub-type.
		String[] items = subTypes == null || subTypes.length == 0 ? getAllSubTypes() : subTypes;
		for (int i = 0; i < items.length; i++) {
			addItem(items[i]);
		}
		init();
	}

	private void init() {
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					// Labels are looked up as "ChartOfAccountSubTypeComboBox." plus the item. This
					// includes "All", which needs its own key.
					setText(AccountingUtil.getString("ChartOfAccountSubTypeComboBox." + value.toString()));
				}
				return this;
			}
		});
	}

	private static String[] getAllSubTypes() {
		return new String[] { Constant.ChartOfAccountSubType.OTHER, Constant.ChartOfAccountSubType.CASH,
				Constant.ChartOfAccountSubType.BANK };
	}
}
