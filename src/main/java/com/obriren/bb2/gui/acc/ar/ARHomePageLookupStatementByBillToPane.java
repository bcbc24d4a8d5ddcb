/*
 * Opens a customer statement chosen by bill-to address ID and currency. getSearchResultUI checks
 * that an ID was entered and that CVAddressActionManager knows it. On either failure it shows a
 * message and returns null; otherwise it hands off to
 * ARInvoiceActionManager.showCustomerStatementUI with the "BILLTO" selector.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class ARHomePageLookupStatementByBillToPane extends HomePageDoubleRowSearchPane
{
	public ARHomePageLookupStatementByBillToPane()
	{
		// The bill-to label is marked as required through getRequisiteLabelString, which matches
		// the empty check below.
		super(ClientUtil.getRequisiteLabelString(SalesUtil.getString("UWSalesOrderOverviewPane.BillToID")), AccountingUtil.getString("ARHomePageByDateSearchPane.Currency"),
				new AddressBrowserPickPane(), new CurrencyComboBox(), AccountingUtil.getString("ARHomepageLookupStatementPane.2LookUpStatementbyBillToID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		String input = ((AddressBrowserPickPane)getComponentOne()).getText();
		// Both inputs are read before validation, and the currency is passed on as its toString
		// text.
		String currency = ((CurrencyComboBox)getComponentTwo()).getSelectedItem().toString();
		
		if(ClientUtil.isNullObject(input))
		{
			CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupStatementPane.InputCann'tbeNull"));
			return null;
		}
		
		// Runs only after the empty check, so isAddressExistent is never called with an input that
		// isNullObject flags.
		if(!CVAddressActionManager.isAddressExistent(input))
		{
			CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupStatementPane.AddressID")+" "+input+" "+AccountingUtil.getString("ARHomepageLookupStatementPane.doesnotexist"));			
			return null;
		}
		
		// Unlike ARHomePageLookupStatementPane, this passes "BILLTO" and an extra null to the
		// five-argument form of showCustomerStatementUI.
		return ARInvoiceActionManager.showCustomerStatementUI(this, input, "BILLTO", null, currency);
	}

}
