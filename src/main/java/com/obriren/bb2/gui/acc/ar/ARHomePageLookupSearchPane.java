/*
 * Looks up one invoice by number from the home page, with the field pre-filled with the "I" prefix
 * ClientUtil builds with the year. getSearchResultUI picks the record type from the number, then
 * fetches the record in a DetailThread worker built around the matching detail UI.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.cm.CMInvoiceUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane
{
	public ARHomePageLookupSearchPane()
	{
		super(AccountingUtil.getString("ARHomePageLookupSearchPane.SearchButton"), false);
		
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("I"));
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		// Numbers starting with "I" are AR invoices, anything else is looked up as a credit memo
		if(input.toUpperCase().startsWith("I"))
		{
			// The prefix test upper-cases first, so "i" also selects the AR path, which queries
			// findARByPk with the number as typed.
			DetailThread companyWorker = new DetailThread(this, new ARInvoiceUI())
	    	{
	    		public Object queryFromServer() throws ServerActionException
	    		{
	    			return AccountingServerActionManager.getInstance().findARByPk(input);
	    		}
	    	};
	    	companyWorker.execute();
		}
		else
		{
			DetailThread companyWorker = new DetailThread(this, new CMInvoiceUI())
	    	{
	    		public Object queryFromServer() throws ServerActionException
	    		{
	    			return AccountingServerActionManager.getInstance().getCMByPk(input);
	    		}
	    	};
	    	companyWorker.execute();
		}
		// Always null: the fetched record goes to the worker started above, not through this
		// return value.
		return null;
	}
}
