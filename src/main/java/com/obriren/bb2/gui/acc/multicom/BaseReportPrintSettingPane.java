/*
 * Print-settings pane for the multi-company reports. It offers only a language choice and takes
 * the dialog title and file name from the report UI it was built for.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BaseReportPrintSettingPane extends PrintSettingPane {

	private LanguageComboBox txtLang = null;
	private BaseReportUI ui = null;
	
	public BaseReportPrintSettingPane(BaseReportUI ui) {
		super(true);
		this.setLayout(new BorderLayout());
		this.ui = ui;

		JPanel centerPane = new JPanel();
		centerPane.setLayout(new TableLayout(5, 10));
		this.add(centerPane, BorderLayout.CENTER);
		
		centerPane.add(new JLabel(AccountingUtil.getString("BaseReportPrintSettingPane.Language")));
		
		txtLang = new LanguageComboBox();
		centerPane.add(txtLang);
	}
	
	/**
	 * There is nothing to validate, so this always accepts.
	 */
	public boolean checkInputAndGetData() throws Exception {
		return true;
	}
	
	public String getPrintDialogTitle() {
		return ui.getTitle();
	}
	
	public String getPrintFileName() {
		return ui.getPrintFileName();
	}

	/**
	 * Reads the language combo box on each call, so it reflects the latest choice.
	 */
	public Locale getSelectedLocale() {
		return txtLang.getSelectedLocale();
	}

}
