/*
 * Print-settings pane for the closing statement. It starts from the parent screen's month, company
 * unit and display options, and lets the user change them along with the output language.
 * checkInputAndGetData fills the inherited data field before printing. It reuses the parent's
 * loaded result when the month and company unit are unchanged, and otherwise asks the accounting
 * server. When no statement is found, the user gets a message and the check returns false.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ClosingStatementPrintSetting extends PrintSettingPane {

	private GLMonthComboBox cbMonth = new GLMonthComboBox();

	private LanguageComboBox txtLanguage = new LanguageComboBox();
	
	/**
	 * Set only by checkInputAndGetData, so getMonYear returns null before the first check.
	 */
	String monYear;
	
	private CloseStatementUI parent;
	
	JCheckBox cbShowInactiveAccount = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowinactiveGLaccounts"));
	
	JCheckBox cbShowDefinitions = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowdefinitionsofReportLines"));
	
	JCheckBox cbShowSublevels = new JCheckBox(ManagementUtil.getString("BalanceSheetSBSUI.ShowsublevelsofGLaccounts"));
	
	CompanyUnitComboBox txtCompanyUnit = new CompanyUnitComboBox(false);
	
	@Override
	public String getPrintFileName() {
		
		return new StringBuilder().append((String)cbMonth.getSelectedItem()).append("_").append(txtCompanyUnit.getSelectedCompanyUnitVO().getId()).toString();
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		monYear = (String)(cbMonth.getSelectedItem());
		
		// For the month and company unit already shown in the parent, the parent's loaded result is
		// reused; other choices are fetched from the server for the chosen company unit.
		if(monYear.equals(parent.getMonthYear())
				&& String.valueOf(txtCompanyUnit.getSelectedCompanyUnitVO().getId()).equals(
						String.valueOf(parent.getCompanyUnit()))){
			data=parent.result;
		}else{
			data = AccountingServerActionManager.getInstance().findClosingStatement(monYear,txtCompanyUnit.getSelectedCompanyUnitVO().getId());	
		}
		
		// A null result, whether reused or fetched, cancels printing with a "no data" message
		// naming the month.
		if(data!=null){
			return true;
		}else{
			CommonUI.showMessage(this, new StringBuilder().append(monYear).append(" ").append(ManagementUtil.getString("GeneralLeaderPane.isnodata")).toString());
			return false;
		}
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return ManagementUtil.getString("GeneralLeaderPane.ClosingStatementPrint");
	}

	public ClosingStatementPrintSetting(CloseStatementUI parent){
		super(true);
		this.parent = parent;
		// The pane starts from the parent's current selections, so by default it prints what is on
		// screen.
		cbMonth.setSelectedItem(parent.txtMonth.getSelectedItem());
		txtCompanyUnit.setSelectedCompanyUnitID(parent.txtCompanyUnit.getSelectedCompanyUnitVO().getId());
		cbShowInactiveAccount.setSelected(parent.isShowInactiveGLAccount());
		cbShowSublevels.setSelected(parent.isShowSubLevelsOfGLAccounts());
		cbShowDefinitions.setSelected(parent.isShowDefinition());
		
		// -2.0 = preferred size, -1.0 = fill
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 }, new double[] { 
				-2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5));

	    // The three check boxes span both columns. The label and field rows below put the label in
	    // column 0 and the field in column 1.
	    add(cbShowInactiveAccount, "0,0,1,0");
	    add(cbShowSublevels, "0,1,1,1");
	    add(cbShowDefinitions, "0,2,1,2");
	    add(new JLabel(ManagementUtil.getString("GeneralLeaderPane.Date")), "0,3");
	    add(cbMonth, "1,3");
	    add(new JLabel(ManagementUtil.getString("ClosingStatementPrintSetting.CompanyUnit")), "0,4");
	    add(txtCompanyUnit, "1,4");
	    add(new JLabel(ManagementUtil.getString("GeneralLeaderPane.Language")), "0,5");
	    add(txtLanguage, "1,5");
	}

	public String getMonYear() {
		return monYear;
	}
	
	
	
}
