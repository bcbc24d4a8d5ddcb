/*
 * Print-settings panel for the company-unit chart of accounts. The constructor lays out a language
 * label and picker, preselects the client's current locale, and registers the yes/no spare-part
 * box as a print option under the key PRINT_SPAREPART. The print framework reads the chosen locale
 * through getSelectedLocale, and the dialog title and file name through the overrides.
 * checkInputAndGetData returns true without checking any field.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

public class ChartOfAccountForCompanyUnitPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language"));
	LanguageComboBox cbLanguage = new LanguageComboBox();
	JLabel lbPrintSparePart = new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintSparePart"));
	YesNoComboBox cbPrintSparePart = new YesNoComboBox();
	ChartOfAccountForCompanyUnitUI parent;
	public ChartOfAccountForCompanyUnitPrintSettingPane(ChartOfAccountForCompanyUnitUI parent) {
		super(true);
		this.parent = parent;
		init();
		cbLanguage.setSelectedLocal(ClientContext.getLocale());
		addPrintOption("PRINT_SPAREPART", cbPrintSparePart);
	}
	@Override
	protected String getID() {
		return "ID";
	}

	private void init() {
		this.setLayout(layout);
		add(lbLanguage);
		add(cbLanguage);
	}
	
	/**
	 * Returns the selected item's text rather than a Locale; use getSelectedLocale when a Locale
	 * is needed.
	 */
	public String getLanguage() {
		return cbLanguage.getSelectedItem().toString();
	}
	
	@Override
	public String getPrintFileName() {
		return "FileName";
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		return true;
	}

	@Override
	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}
	
	@Override
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomActionManager.BillofMaterialPrint");
	}

}
