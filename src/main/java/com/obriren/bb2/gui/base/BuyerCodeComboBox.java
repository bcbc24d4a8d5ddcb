/*
 * Combo box listing the buyer codes from company settings, with a blank entry at the top.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.company.CompanySettingConst;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class BuyerCodeComboBox extends JComboBox {

	public BuyerCodeComboBox() {
		super();
		init();
	}

	private void init() {
		if (CompanySettingConst.getBuyerCodes() != null) {
			DefaultComboBoxModel model = new DefaultComboBoxModel(CompanySettingConst.getBuyerCodes());
			setModel(model);
		}
		// The blank entry is inserted even when no codes exist, so index 0 is always an empty
		// choice.
		insertItemAt("", 0);
	}
}
