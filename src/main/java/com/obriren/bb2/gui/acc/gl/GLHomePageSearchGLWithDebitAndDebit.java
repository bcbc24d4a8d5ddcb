/*
 * Searches general-ledger transactions using seven text filters (getAddressID through getOurPOWO),
 * an amount and a transaction date range. Results are shown in a paged GLListUI without a
 * quick-search pane. The constructor fixes ten inputs, and their positions are the indexes the
 * list's getters read. The list checks the amount text, then sends all ten filters in the same
 * order to getGLCountByConditions and findGLByConditions. These are the calls that
 * GLHomePageSearchGLByAmount fills with empty strings and nulls. The header title names each
 * filter that is set.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class GLHomePageSearchGLWithDebitAndDebit extends HomePageMultiRowSearchPane {	

	public GLHomePageSearchGLWithDebitAndDebit() {
		// Ten labels pair with ten components by position: one picker, seven text fields, then two
		// date pickers. The first date picker is seeded with ClientUtil.getMonthFirstDay().
		super(new String[]{
				AccountingUtil.getString("GLHomePageSearchGLByConditions.AddressID"), 
				AccountingUtil.getString("GLHomePageSearchGLByConditions.AP"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.AR"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.SoorWO"), 
				AccountingUtil.getString("GLHomePageSearchGLByConditions.Shipper"),	
				AccountingUtil.getString("GLHomePageSearchGLByConditions.Receiver"), 
				AccountingUtil.getString("GLHomePageSearchGLByConditions.OurPOorWO"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount"),						
				AccountingUtil.getString("GLHomePageSearchGLByConditions.DateofTransactionFrom"),
				AccountingUtil.getString("GLHomePageSearchGLByConditions.To"),						
				}, 
				new JComponent[]{new AddressAndEmployeeBrowserPickPane(false, Constant.CVAddressType.ALL), new JTextField(), 
					new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()},
				AccountingUtil.getString("GLHomePageSearchGLByConditions.2Search"));
	}		

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {


		GLListUI ui = new GLListUI() {

			{
				// This instance initializer runs when the list is constructed and removes the
				// quick-search pane from its operation pane.
				this.getOperationPane().deleteQuickSearchPane();
			}
			
			private Date getFromDate() {
				return (Date) getValue(8);
			}
			
			private Date getToDate() {
				return (Date) getValue(9);
			}			
			
			private String getAddressID() {
				return (String)getValue(0);
			}
			
			private String getAP() {
				return (String)getValue(1);
			}
			
			private String getAR() {
				return (String)getValue(2);
			}
			
			private String getSOWO() {
				return (String)getValue(3);
			}
			
			private String getShipper() {
				return (String)getValue(4);
			}
			
			private String getReceiver() {
				return (String)getValue(5);
			}
			
			private String getOurPOWO() {
				return (String)getValue(6);
			}
			
			// Empty text returns null, so no amount filter is sent. Non-empty text is parsed with
			// getStringBigDeciaml, and checkInput runs isDoubleDigit on the same text.
			private BigDecimal getAmount() {				
				String text = (String)getValue(7);
				if(BB2Util.isNotEmptyString(text)) {
					return ClientUtil.getStringBigDeciaml((String)getValue(7));
				}
				
				return null;
			}
			
			// Kept apart from getAmount so the title shows the text exactly as typed, for example
			// "5.00", not a parsed form.
			private String getAmountString() {				
				String text = (String)getValue(7);
				return text;
			}

			// Only non-empty amount text is checked with isDoubleDigit, and a false result rejects
			// the input. The other nine fields are not validated here.
			@Override
			public boolean checkInput() throws ServerActionException {
				String text = getAmountString();
				if(!text.isEmpty() && !ClientUtil.isDoubleDigit(AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount"), text, this, true))
					return false;

				return true;
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {				
				// Argument order matters: address ID, AP, AR, SOWO, shipper, receiver, our PO/WO,
				// from-date, to-date, amount. The page query repeats it and adds firstIndex and
				// length.
				return AccountingServerActionManager.getInstance().getGLCountByConditions(getAddressID(), getAP(), getAR(), 
						getSOWO(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), getAmount());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGLByConditions(getAddressID(), getAP(), getAR(), 
						getSOWO(), getShipper(), getReceiver(), getOurPOWO(), getFromDate(), getToDate(), getAmount(), firstIndex, length);
			}	
			
			@Override
			public String getHeaderTitle() {
				// Appends a label and value for each set filter in on-screen order. For example,
				// AP "A1" with amount "5" and the seeded from-date gives the transaction label,
				// then the AP label with A1, the amount label with 5, and the from label with the
				// local date string.
				String title = AccountingUtil.getString("GLHomePageSearchGLByConditions.GLTransaction");
				if(!ClientUtil.isNullObject(getAddressID())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.AddressID")+" "+ getAddressID();
				}
				if(!ClientUtil.isNullObject(getAP())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.AP")+" "+ getAP();
				}
				if(!ClientUtil.isNullObject(getAR())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.AR")+" "+ getAR();
				}
				if(!ClientUtil.isNullObject(getSOWO())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.SoorWO")+" "+ getSOWO();
				}
				if(!ClientUtil.isNullObject(getShipper())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.Shipper")+" "+ getShipper();
				}
				if(!ClientUtil.isNullObject(getReceiver())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.Receiver")+" "+ getReceiver();
				}
				if(!ClientUtil.isNullObject(getOurPOWO())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.OurPOorWO")+" "+ getOurPOWO();
				}
				// The amount is tested through getAmount, which is null exactly when the text is
				// empty, but the title shows the raw text.
				if(getAmount() != null) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.Amount")+" "+ getAmountString();
				}
				if(!ClientUtil.isNullObject(getFromDate())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.DateofTransactionFrom")+" " + ClientUtil.getDateLocalString(getFromDate());
				}
				if(!ClientUtil.isNullObject(getToDate())) {
					title = title+" "+ AccountingUtil.getString("GLHomePageSearchGLByConditions.To")+" " + ClientUtil.getDateLocalString(getToDate());
				}	
				
				return title;
			}	
		};

		return ui;
	}

}
