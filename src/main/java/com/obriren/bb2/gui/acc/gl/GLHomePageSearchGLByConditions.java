/*
 * Searches general ledgers by category, sequence range, ID, account and transaction date range,
 * and shows them in a paged GLWithCreditDebitListUI. The constructor fixes seven inputs, and their
 * positions are the indexes the list's getters read. The count and page queries pass the same
 * seven filters in the same order, so the total matches the pages. The header title and any input
 * check are left to GLWithCreditDebitListUI.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class GLHomePageSearchGLByConditions extends HomePageMultiRowSearchPane {

	public GLHomePageSearchGLByConditions() {
		// The seven labels match the seven components by position. The from-date picker is seeded
		// with ClientUtil.getMonthFirstDay().
		super(new String[]{
				AccountingUtil.getString("GLHomePageSearchGLByConditions.GLCategory"), 
				AccountingUtil.getString("GLHomePageSearchGLByConditions.SequenceFrom"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.SequenceTO"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.ID"), 
				AccountingUtil.getString("GLHomePageSearchGLByConditions.Accounts"),						
				AccountingUtil.getString("GLHomePageSearchGLByConditions.DateofTransactionFrom"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.To"),						
				}, 
				new JComponent[]{new GLCategoryComboBox(true), new JTextField(),
					new JTextField(), new AddressAndEmployeeBrowserPickPane(Constant.CVAddressType.ALL), new CompanyUnitAccountPickPane(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()},
				AccountingUtil.getString("GLHomePageSearchGLByConditions.2SearchGLWithDebitsAndCredits"));
	}		

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		GLWithCreditDebitListUI ui = new GLWithCreditDebitListUI() {	
			
			private String getGLCategory() {
				return (String)getValue(0);
			}
			
			// Both sequence bounds come from plain text fields and are sent as typed Strings, with
			// no parsing or range check here.
			private String getSequenceFrom() {
				return (String)getValue(1);
			}
			
			private String getSequenceTo() {
				return (String)getValue(2);
			}
			
			private String getID() {
				return (String)getValue(3);
			}
			
			// Only the account number at [1] of the picker's pair is used, so the company unit at
			// [0] is not sent to the server. The result is null when nothing is picked.
			private String getAccounts() {
				String[] account = (String[])getValue(4);
				return account == null ? null : account[1];
			}
			
			private Date getFromDate() {
				return (Date) getValue(5);
			}
			
			private Date getToDate() {
				return (Date) getValue(6);
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllGeneralLedgersCount(getGLCategory(), getSequenceFrom(), getSequenceTo(), getID(), getAccounts(), getFromDate(), getToDate());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)throws ServerActionException {				
				// firstIndex and maxLength select the page. Unlike the balance searches, this call
				// passes no language code.
				return AccountingServerActionManager.getInstance().findAllGeneralLedgers(getGLCategory(), getSequenceFrom(), getSequenceTo(), getID(), getAccounts(), getFromDate(), getToDate(), firstIndex, maxLength);
			}	
			
		};

		return ui;
	}

}
