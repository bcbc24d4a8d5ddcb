/*
 * Builds the print options panel for the income statement: a show-definitions checkbox plus month,
 * company unit and language pickers, laid out in two columns of four rows. The constructor seeds
 * those controls from the owning screen's month, unit and checkbox state. checkInputAndGetData
 * then fills the inherited data field, either reusing the screen's loaded statement when month and
 * unit still match or asking the accounting server, and reports whether a statement was found.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class IncomeStatementPrintSettingPane extends PrintSettingPane{

	LanguageComboBox txtLanguage = new LanguageComboBox();
	private GLMonthComboBox txtMonth = new GLMonthComboBox();
	private CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox(false);
	private IncomeStatementUI parent = null;
	private String monthYear = null;
	private CompanyUnitVO vo = null;
	JCheckBox cbShowDefinition = new JCheckBox(ManagementUtil.getString("CloseStatementUI.ShowdefinitionsofReportLines"));
	
	
	/**
	 * vo must be non-null, because its id is read to preselect the company unit combo box.
	 */
	public IncomeStatementPrintSettingPane(IncomeStatementUI parent , String monthYear ,CompanyUnitVO vo){
		super(true);
		this.parent = parent;
		this.monthYear = monthYear;
		this.vo = vo;
		// -2.0 = preferred size, -1.0 = fill remaining space
		setLayout(new TableLayoutEx(
				new double[]{-2.0, -1.0 },
				new double[]{-2.0, -2.0, -2.0, -2.0 }, 5, 5));
		
		// The constraint spans columns 0 to 1 in row 0, so the checkbox runs across both columns
		// above the labelled pickers.
		add(cbShowDefinition,"0,0,1,0");
		
		add(new JLabel(ManagementUtil.getString("GeneralLeaderPane.Date")), "0,1");
		add(txtMonth, "1,1");

		add(new JLabel(ManagementUtil.getString("GeneralLeaderPane.CompanyUnit")), "0,2");
		add(txtCompanyUnit, "1,2");

		add(new JLabel(LanguageComboBox.getlbString()), "0,3");
		add(txtLanguage, "1,3");

		
		txtMonth.setSelectedItem(monthYear);
		txtCompanyUnit.setSelectedCompanyUnitID(vo.getId());
		
		// The checkbox starts in the same state the screen shows; the screen reads this pane's
		// checkbox when it lays out the printout.
		cbShowDefinition.setSelected(parent.isShowDefinition());
	}
	
	public boolean checkInputAndGetData() throws Exception {
		// These locals shadow the constructor-time fields, so the check uses the user's current
		// choice in this pane.
		String monthYear = txtMonth.getSelectedItem().toString();
		CompanyUnitVO vo = txtCompanyUnit.getCompanyUnitVO();
		
		// Reuses parent.result only when it is loaded and holds the chosen month and unit; any
		// other choice triggers a fresh server lookup.
		if(parent.result!=null&&monthYear.equals(parent.result.getMonthYear())&&(vo == null ? "" : vo.getId()).equals(parent.result.getCompanyUnitId()))
			data = parent.result;
		else{
			// An empty string is sent as the unit id when no unit is selected.
			String companyUnit = txtCompanyUnit.getSelectedCompanyUnitVO() == null ? "": txtCompanyUnit.getSelectedCompanyUnitVO().getId();
			data = AccountingServerActionManager.getInstance().findClosingStatement(txtMonth.getSelectedItem().toString(), companyUnit);
		}

		// A null statement from the server means there is nothing to print, and false is returned.
		if(data==null)
			return false;
		else
			return true;
	}

	public String getPrintDialogTitle() {
		return ManagementUtil.getString("GeneralLeaderPane.IncomeStatementPrint");
	}

	/**
	 * The printed file is named after the selected month's display text.
	 */
	public String getPrintFileName() {
		return txtMonth.getSelectedItem().toString();
	}
	
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

}
