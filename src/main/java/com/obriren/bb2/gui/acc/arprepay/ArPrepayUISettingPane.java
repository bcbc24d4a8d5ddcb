/*
 * Print options for the AR prepay view: a language choice and a yes/no flag for including
 * accounting info, read by ArPrepayUITemplateGenerator through package-visible fields and
 * getSelectedLocale.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * Print settings for the AR prepay detail view.
 */
public class ArPrepayUISettingPane extends PrintSettingPane {
	/**
	 * Owning detail UI; its number field supplies the print file name, and the generator reaches
	 * the UI's vo through this field.
	 */
	ArPrepayUI parent = null;

	/** Creates a new instance of ArPrepayUISettingPane */
	public ArPrepayUISettingPane(ArPrepayUI parent) {
		super();
		this.parent = parent;
		setLayout(new TableLayout());
		add(lbLanguage, null);
		add(txtLanguage, null);
		add(lbAccountingInfo, null);
		add(txtAccountingInfo, null);
	}

	public boolean checkInputAndGetData() throws Exception {
		// Nothing to validate, so input is always accepted.
		return true;
	}

	public String getPrintDialogTitle() {
		return AccountingUtil
				.getString("ApPrepayUIPrintSettingPane.PrintARPrepay");
	}

	public String getPrintFileName() {
		return parent.txtarpNumber.getText();
	}

	JLabel lbAccountingInfo = new JLabel(AccountingUtil
			.getString("ApPrepayUIPrintSettingPane.AccountingInfo"));

	/**
	 * The generator reads its getValue() to decide whether the transactions table is printed.
	 */
	YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);

	JLabel lbLanguage = new JLabel(AccountingUtil
			.getString("ApPrepayUIPrintSettingPane.Language"));

	LanguageComboBox txtLanguage = new LanguageComboBox();

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
}
