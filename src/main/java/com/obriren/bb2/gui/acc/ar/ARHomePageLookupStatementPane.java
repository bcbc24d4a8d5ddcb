/*
 * Opens a customer statement chosen by customer address ID and currency. It uses the same two-step
 * check as the bill-to pane: a blank ID, or one CVAddressActionManager does not find, gets a
 * message and a null result.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class ARHomePageLookupStatementPane extends HomePageDoubleRowSearchPane
{	
	public ARHomePageLookupStatementPane()
	{
		// Only the customer ID label is marked as required; the currency label is not.
		super(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID")), AccountingUtil.getString("ARHomePageByDateSearchPane.Currency"),
				new AddressBrowserPickPane(), new CurrencyComboBox(), AccountingUtil.getString("ARHomepageLookupStatementPane.2LookUpStatementbyCustomerID"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{
		String input = ((AddressBrowserPickPane)getComponentOne()).getText();
		String currency = ((CurrencyComboBox)getComponentTwo()).getSelectedItem().toString();
		
		// The existence check below runs only after this one, so isAddressExistent is never asked
		// about an input that isNullObject flags.
		if(ClientUtil.isNullObject(input))
		{
			CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupStatementPane.InputCann'tbeNull"));
			return null;
		}
		
		if(!CVAddressActionManager.isAddressExistent(input))
		{
			CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupStatementPane.AddressID")+" "+input+" "+AccountingUtil.getString("ARHomepageLookupStatementPane.doesnotexist"));			
			return null;
		}
		
		// Calls the four-argument showCustomerStatementUI with null in the place where the bill-to
		// pane passes "BILLTO".
		return ARInvoiceActionManager.showCustomerStatementUI(this, input, null, currency);
	}
}
