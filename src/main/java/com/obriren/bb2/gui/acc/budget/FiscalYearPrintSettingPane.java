/*
 * Print setting panel for the fiscal-year budget that offers only a language choice and takes its
 * print data directly from the owning budget screen.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class FiscalYearPrintSettingPane extends PrintSettingPane {

	private FiscalYearBudgetUI parent;
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();

	public FiscalYearPrintSettingPane(FiscalYearBudgetUI parent) {
		super(true);
		this.setLayout(new TableLayout());
		this.parent = parent;
		lbLanguage.setText(AccountingUtil.getString("GLPrintSettingPane.Language"));
		this.add(lbLanguage);
		this.add(txtLanguage);
	}

	/**
	 * Trims the window's text fields, copies the screen's current data object into the inherited
	 * data field and always accepts the input.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		data = parent.getCashflowDataVO();
		return true;
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("FiscalYeaBudgetPane.FiscalYearBudgetPrintSetting");
	}

	public String getPrintFileName() {
		return AccountingUtil.getString("FiscalYearBudgetUI.FiscalYearBudget");
	}

	/**
	 * Returns the locale currently chosen in the language combo box.
	 */
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

}
