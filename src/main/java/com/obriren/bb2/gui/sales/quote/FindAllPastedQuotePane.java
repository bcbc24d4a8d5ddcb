/*
 * Home-page search pane that lists every past-due quote in a ClosePastedQuoteUI, loading the rows
 * on a DetailThread rather than directly.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/*
 * Searching all past due quotes reminders
 */
public class FindAllPastedQuotePane extends HomePageBaseSearchPane{
	public FindAllPastedQuotePane( ) { 
		super(SalesUtil.getString("FindAllPastedQuotePane.ClosePastedQuote")); 
	}
 
	 /**
	  * getSearchResultUI
	  *
	  * @return ClientUI
	  * @throws ServerActionException
	  */
	 public ClientUI getSearchResultUI() throws ServerActionException {
		 ClosePastedQuoteUI ui = new ClosePastedQuoteUI();
		 DetailThread d = new DetailThread(this,ui) { 
		      public Object queryFromServer() throws ServerActionException {
		    	  // The total count is fetched first so the single query that follows can ask for
		    	  // every row from index 0 at once, without paging.
		    	  int count = SalesServerActionManager.getInstance().getAllPastedQuotesCount();
		    	  return SalesServerActionManager.getInstance().
			      findAllPastedQuotes(0,count); 
		    }
		     };
		 d.execute();
		 // The result UI is handed to the DetailThread, so this method itself returns null.
		 return null ; 
	 }
}
