/*
 * Print dialog pane for one sales code that offers only a language choice. It keeps the
 * SalesCodeUI being printed, so the generator can read its record, and names the output file after
 * the sales code id.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * PrintSettingPane of SalesCode
 */
@SuppressWarnings("serial")
public class SalesCodePrintSettingPane extends PrintSettingPane {
	private JLabel lbLanguage = new JLabel(SalesUtil.getString("SalesCodePrintSettingPane.Language"));
	private LanguageComboBox txtLanguage = new LanguageComboBox();
	private SalesCodeUI salescodeui;

	public SalesCodePrintSettingPane(SalesCodeUI salescodeui) {
		this.salescodeui = salescodeui;
		init();
	}

	private void init() {
		setLayout(new TableLayout());
		add(lbLanguage);
		add(txtLanguage);
	}

	public String getPrintDialogTitle() {
		return SalesUtil.getString("SalesCodePrintSettingPane.Title");
	}

	/**
	 * For example, id "42" gives "sales_code_42".
	 */
	public String getPrintFileName() {
		return "sales_code_" + salescodeui.getVO().getSalesCodeId();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	/**
	 * Has no inputs to validate, so it returns true.
	 */
	public boolean checkInputAndGetData() throws Exception {

		return true;
	}

	public SalesCodeUI getSalesCodeUI() {
		return salescodeui;
	}

}
