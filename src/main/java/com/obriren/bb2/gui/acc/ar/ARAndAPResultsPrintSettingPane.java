/*
 * Print options dialog for the AR and AP summary: it offers a language choice, and when it is
 * accepted it hands over the screen's current map as the print data.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class ARAndAPResultsPrintSettingPane extends PrintSettingPane{

	JLabel lbLanguage = new JLabel(SalesUtil.getString("ContractPricePrintSettingPane.Language"));
	LanguageComboBox txtLanguage = new LanguageComboBox();
	ARAndAPResultsUI parent;
	public ARAndAPResultsPrintSettingPane(ARAndAPResultsUI parent) {
		super(true);
		this.parent = parent;
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init() {
		this.setLayout(new TableLayout());
		this.add(lbLanguage,null);
		this.add(txtLanguage,null);
	}
	/**
	 * Always succeeds. It takes the data from the parent's map as it stands, so printing uses
	 * whatever setVO last stored.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		data = parent.map;
		return true;
	}

	public String getPrintDialogTitle() {
		return SalesUtil.getString("ARAndAPResultsUI.IDARandAPPrice"); //$NON-NLS-1$
	}

	/**
	 * The locale comes straight from the language combo box.
	 */
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintFileName() {
		return SalesUtil.getString("ARAndAPResultsUI.IDARandAPPrice");
	}
}
