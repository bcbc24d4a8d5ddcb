/*
 * Print settings for the status screen: a language chooser whose locale getSelectedLocale returns,
 * with the file name and dialog title taken from the screen's project.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class POAndWOStatusUIPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	POAndWOStatusUI parent;

	public POAndWOStatusUIPrintSettingPane(POAndWOStatusUI parent) {
		super(true);
		this.parent = parent;
		init();
	}

	private void init() {
		lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
		this.setLayout(layout);
		this.add(lbLanguage);
		this.add(txtLanguage);
	}

	/**
	 * There are no fields to check, so after trimming it always succeeds and hands the screen's
	 * stored result on as the print data.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		data = parent.result;
		return true;
	}

	public String getPrintFileName() {
		// Reads the project of the result set on the screen, so setVO must have run first.
		return parent.result.getProject();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return PurchasingUtil.getString("POAndWOStatusUI.Title", parent.result.getProject());
	}
}
