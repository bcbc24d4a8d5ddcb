/*
 * Print settings dialog for the cash flow budget: it offers a language choice and, on
 * confirmation, passes the owning CashFlowBudgetUI's data object to the print framework through
 * the inherited data field.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class CashFlowPrintSettingPane extends PrintSettingPane {
	private CashFlowBudgetUI parent;
	
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	public CashFlowPrintSettingPane(CashFlowBudgetUI parent) {
		super(true);
		setLayout( new TableLayout());
		this.parent = parent;
		
		lbLanguage.setText(AccountingUtil.getString("GLPrintSettingPane.Language"));
		add(lbLanguage);
		add(txtLanguage);
	}
	
	/**
	 * Never rejects input. It trims the pane's text fields, then takes the parent's current vo as
	 * the print data, so a vo replaced after construction is still picked up.
	 */
	public boolean checkInputAndGetData() throws Exception{	
		ClientUtil.trimWindowTextFields(this);
		data=parent.vo;
		return true;
	}

	public String getPrintDialogTitle() {
		return AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudgetPrintSetting");
	}

	public String getPrintFileName() {
		return AccountingUtil.getString("CashFlowBudgetPane.CashFlowBudget");
		}

	/**
	 * The printing locale comes straight from the language box.
	 */
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

}
