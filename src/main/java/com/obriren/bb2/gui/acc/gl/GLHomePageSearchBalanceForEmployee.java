/*
 * Searches account balances for one ID, chosen with an address/employee picker, over a date range,
 * optionally narrowed to a company unit and account. Results are shown in a paged GLBalanceListUI.
 * The constructor fixes the input order: account picker, ID picker, from-date, to-date. The
 * anonymous list reads those inputs by index whenever it needs a filter, so its count, page query
 * and title all use the same values. No input check is added here, so any field may be left empty.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class GLHomePageSearchBalanceForEmployee extends HomePageMultiRowSearchPane {	

	/**
	 * The array positions here are the indexes the list's getters read. The from-date picker is
	 * seeded with ClientUtil.getMonthFirstDay().
	 */
	public GLHomePageSearchBalanceForEmployee() {
		super(new String[]{
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ChartofAccounts"), 
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ID"),
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.From"),
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.To"),
				}, 
				new JComponent[]{new CompanyUnitAccountPickPane(), new AddressAndEmployeeBrowserPickPane(Constant.CVAddressType.ALL),
					new JDatePicker(ClientUtil.getMonthFirstDay()),new JDatePicker(),},
				AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.2SearchbyID")); 
	}		

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {			
		
		GLBalanceListUI ui = new GLBalanceListUI() {	

			private Date getFromDate() {
				return (Date) getValue(2);
			}

			private Date getToDate() {
				return (Date) getValue(3);
			}
			
			// Index 0 is the picker's String array, with the account at [1] and the company unit
			// at [0]. Both getters return null when nothing is picked.
			private String getChartofAccount() {
				String[] companyUnitAndChartofAccountNumber = (String[])getValue(0);
				return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[1];
			}
			
			private String getCompanyUnit() {
				String[] companyUnitAndChartofAccountNumber = (String[])getValue(0);
				return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[0];
			}

			private String getID() {
				return (String) getValue(1);
			}

			// The count and the page query pass the same five filters in the same order. Only the
			// page query adds the language code.
			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAccountBalanceCountById(getCompanyUnit(), getChartofAccount(), getFromDate(), getToDate(), getID());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountBalanceById(getCompanyUnit(), getChartofAccount(), ClientContext.getLanguageCode(), getFromDate(), getToDate(), getID(), firstIndex, length);
			}

			@Override
			public String getHeaderTitle() {
				// Starts from "GL " and appends a label and value for each filter that
				// ClientUtil.isNullObject treats as present, in on-screen order. The account also
				// gets its description from AccountPickPane, and dates are formatted with
				// getDateLocalString. The company unit never appears in the title.
				String title = "GL ";
				if(!ClientUtil.isNullObject(getChartofAccount())){
					title = title + " "+AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ChartofAccounts")+" "+getChartofAccount()+" "+AccountPickPane.getDescriptionForAccount(getChartofAccount());
				}
				if(!ClientUtil.isNullObject(getID())){
					title = title + " "+AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ID")+" "+ getID();
				}
				if(!ClientUtil.isNullObject(getFromDate())){
					title = title + " "+AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.From")+" " + ClientUtil.getDateLocalString(getFromDate());
				}
				if(!ClientUtil.isNullObject(getToDate())){
					title = title + " "+AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.To")+" " + ClientUtil.getDateLocalString(getToDate());
				}
				return title;
			}
		};
		
		return ui;
	}

}
