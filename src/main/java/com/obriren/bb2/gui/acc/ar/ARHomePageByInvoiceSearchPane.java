/*
 * Offers a home-page search over AR invoices by invoice number and status: a text field on the
 * first row and an OPEN, CLOSED or ALL combo box on the second. getSearchResultUI reads both
 * inputs once and builds an ARInvoiceListUI. That list's count and page queries send those same
 * two values to AccountingServerActionManager.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.InvoiceListPopupButtonBulider;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class ARHomePageByInvoiceSearchPane extends HomePageDoubleRowSearchPane
{	
	public ARHomePageByInvoiceSearchPane()
	{
		super(AccountingUtil.getString("ARHomePageByDateSearchPane.Invoice"), AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				new JTextField(), 
				new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED", "ALL"}), 
				AccountingUtil.getString("ARHomePageByInvoiceSearchPane.SearchButton"));
		
		((JTextField)getComponentOne()).setText(ClientUtil.getSearchPrefixWithYear("I"));
	}

	public ClientUI getSearchResultUI()
	{
		// The inputs are read into finals here so the anonymous list below keeps the criteria as
		// they were when the search ran, even if the fields are edited later.
		final String input = ((JTextField)getComponentOne()).getText();
		final String status = (String)((GeneralStatusComboBox)getComponentTwo()).getSelectedItem();
		
		ARInvoiceListUI ui = new ARInvoiceListUI()
		{
			{
				// Instance initializer of the anonymous subclass: shows the searched number in the
				// list's own search field.
				super.getOperationPane().setSearchText(input);
			}

			public int getTotalCount() throws ServerActionException {
				// The count and the page query must use the same input and status, so that paging
				// by startIndex and length covers the counted rows.
				return AccountingServerActionManager.getInstance().getARsCountByInvoiceNumber(input, status);
			}

			public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByInvoiceNumber(input, status, startIndex, length);
			}
		};
		
		ui.getOperationPane().addRelationButton(InvoiceListPopupButtonBulider.getInvoicePopupMenuButton(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.StatusSearch")));
		ui.setTitle(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.HeaderTitle", input));
		ui.setHeaderTitle(AccountingUtil.getString("ARHomePageByInvoiceSearchPane.HeaderTitle", input));
		return ui;
	}
}
