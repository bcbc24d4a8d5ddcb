/*
 * Offers a home-page search for the balance of one ledger account in a chosen month, and shows the
 * result as a paged GLLedgerListUI. The constructor lays out an account picker at index 0 and a
 * month combo at index 1, and can prefill both. getSearchResultUI returns an anonymous list whose
 * overrides read those two inputs by index. That list checks input first, then asks the server for
 * a count, a page of rows and info-pane data using the same company unit, account and month.
 * closeGeneralLedger is called before the list is built and again before each count.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class GLHomePageSearchBalance extends HomePageMultiRowSearchPane {	
	
	/**
	 * Starts with every field at its default, because the other constructor skips each null
	 * argument.
	 */
	public GLHomePageSearchBalance() {
		this(null, null, null );
	}

	/**
	 * Labels and components are paired by position. The first label is marked as requisite, which
	 * matches the account check in checkInput.
	 */
	public GLHomePageSearchBalance(String accountNumber, String compayUnit, String month) {
		
		super(new String[]{
				ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLHomePageSearchBalence.Accounts")), 
				AccountingUtil.getString("GLHomePageSearchBalence.Month")}, 
				new JComponent[]{new CompanyUnitAccountPickPane(),new GLMonthComboBox()},
				AccountingUtil.getString("GLHomePageSearchBalence.2Search"));
		
		CompanyUnitAccountPickPane companyUnitPicker = (CompanyUnitAccountPickPane) this.getInputComponent(0);
		companyUnitPicker.getTextField().setColumns(15);
		
		if(accountNumber != null) {
			companyUnitPicker.setText(accountNumber);
		}
		
		if(compayUnit != null) {
			companyUnitPicker.setCompanyUnitID(compayUnit);
		}
		
		if(month != null) {
			((GLMonthComboBox)this.getInputComponent(1)).setSelectedItem(month);
		}		
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {	
		
		AccountingServerActionManager.getInstance().closeGeneralLedger();
		
		GLLedgerListUI ui = new GLLedgerListUI() {	
			
			// The picker's value is a two-element String array with the company unit at [0] and
			// the account number at [1]. If nothing is picked, both getters return null instead of
			// failing.
			private String getAccountNumber() {
				String[] companyUnitAndChartofAccountNumber = (String[])getValue(0);
				return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[1];
			}
			
			private String getCompanyUnitID() {
				String[] companyUnitAndChartofAccountNumber = (String[])getValue(0);
				return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[0];
			}
			
			private String getMonth() {
				return (String) getValue(1);
			}
			
			// An empty account is rejected first, so isAccountsExist is only asked about a
			// non-empty number. Each failing case shows its message and returns false.
			@Override
			public boolean checkInput() throws ServerActionException {
				if(ClientUtil.isNullObject(getAccountNumber())) {
					CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageSearchBalence.AccountRequired"));
					return false;
				}
				
				getMonth();
				
				if(!GLActionManager.isAccountsExist(getAccountNumber())) {
					CommonUI.showMessage(this, AccountingUtil.getString("GLHomePageSearchBalence.ThisAccount")+getAccountNumber()+AccountingUtil.getString("GLHomePageSearchBalence.isnotexisted"));
					return false;
				}    	
				
				return true;
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// closeGeneralLedger runs before the count is taken. The same three filters also
				// feed queryFromServer and getInfoPaneData, so the total agrees with the pages.
				AccountingServerActionManager.getInstance().closeGeneralLedger();
				return AccountingServerActionManager.getInstance().getCurrentBalanceCount(getCompanyUnitID(), getAccountNumber(), getMonth());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)throws ServerActionException {
				// Only the page query takes the client's language code. firstIndex and maxLength
				// come from the list's paging.
				return AccountingServerActionManager.getInstance().findCurrentBalanceResult(getCompanyUnitID(), getAccountNumber(), ClientContext.getLanguageCode(), getMonth(), firstIndex, maxLength);
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getCurrentBalanceResult(getCompanyUnitID(), getAccountNumber(), getMonth());
			}

			@Override
			public String getHeaderTitle() {
				// Joins the month text from getYearMonthString, the account number and its
				// description from AccountPickPane, with single spaces between the pieces.
				String title = AccountingUtil.getString("GLHomePageSearchBalence.AccountBalanceFor")+" "+ ClientUtil.getYearMonthString(getMonth()) +" "+AccountingUtil.getString("GLHomePageSearchBalence.ForChartofAccount")+" "+ getAccountNumber()+" "+ AccountPickPane.getDescriptionForAccount(getAccountNumber());  
				return title;
			}
		};
		
		return ui;
	}
}
