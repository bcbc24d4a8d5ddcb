/*
 * Provides the search form for debit memos. The form has seven labelled inputs: memo number,
 * vendor, buyer, status, from-date, to-date and company-unit account. Labels and components are
 * paired by array position. That position is the index the result UI later reads back, so
 * reordering either array shifts every lookup there. The memo-number field is pre-filled with a
 * search prefix built from "DM" and the year. The from-date starts at the first day of the current
 * month.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DMHomePageByDMSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Both arrays must stay the same length and in the same order, because index 0 through 6 is
	 * what the result UI's getters rely on.
	 */
	public DMHomePageByDMSearchPane() {
		super(new String[]{AccountingUtil.getString("ARHomePageByDateSearchPane.DM")
				, AccountingUtil.getString("APHomePageByDateSearchPane.VendorID")
				, PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Buyer")
				, AccountingUtil.getString("ARHomePageByDateSearchPane.Status")
				, GeneralUtil.getString("General.FromDateSemicolon")
				, GeneralUtil.getString("General.ToDateSemicolon")
				, AccountingUtil.getString("APHomePageByDateSearchPane.ACCT")},
				new JComponent[] {new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR)
				, new JTextField()
				, new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED", "ALL"})
				, new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()
				, new CompanyUnitAccountPickPane()}, AccountingUtil.getString("APHomePageByAPSearchPane.SearchDM"));
		
		((JTextField)getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("DM"));
	}

	/**
	 * Each call builds a fresh result UI that keeps a reference to this pane, so the query runs
	 * against whatever is entered at that moment.
	 */
	@Override
	public ClientUI getSearchResultUI() {
		DMListUI serviceUI = new DMHomePageByDMSearchResultUI(this);
		return serviceUI;
	}
}
