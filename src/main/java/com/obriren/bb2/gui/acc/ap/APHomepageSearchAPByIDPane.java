/*
 * Lists payables for a vendor ID. The result list opens with the ID already in its search box.
 * Normal paging and quick search call the same two server queries; they differ only in the text
 * used: normal paging uses the input captured at creation, and quick search uses the ids typed
 * later.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Search pane that lists payables by vendor ID.
 */
public class APHomepageSearchAPByIDPane extends HomePageSingleTextFieldSearchPane {
	public APHomepageSearchAPByIDPane() {
		super(AccountingUtil.getString("APHomepageSearchAPByIDPane.SearchPayablebyID"),true);
	}
	
    //returns a delegate ui according to the input text.
    public ClientUI getSearchResultUI(final String input) throws ServerActionException{
    	
    	// Anonymous subclass that ties every query and title to the captured input.
    	APListUI ui= new com.obriren.bb2.gui.acc.ap.APListUI() {
    		{
    			// This instance initializer runs after the superclass constructor, so the
    			// operation pane exists and its search box shows the original input.
    			super.getOperationPane().setSearchText(input);
    		}
    		
    		public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
    			return AccountingServerActionManager.getInstance().findAPsByVendorId(input, startIndex, length);
    		}
    		public int getTotalCount() throws ServerActionException {
    			return AccountingServerActionManager.getInstance().getAPsByVendorIdCount(input);
    		}
    		// Quick search reuses the vendor-ID queries, but with the newly typed ids instead of
    		// the captured input.
    		public Collection getDataOnQuickSearch(String ids,int startIndex, int length) throws ServerActionException {
    			return AccountingServerActionManager.getInstance().findAPsByVendorId(ids, startIndex, length);
    		}
            public int getCountOnQuickSearch(String ids) throws ServerActionException{
            	return AccountingServerActionManager.getInstance().getAPsByVendorIdCount(ids);
            }
    		
            // The quick-search title uses its argument, while the header title below always shows
            // the original input.
            public String getQuickSearchTitle(String input){
            	return AccountingUtil.getString("APHomepageSearchAPByIDPane.APforIDstart")+input+".";
            }
    		
    		// Supplies no info-pane data for this list.
    		public Object getInfoPaneData() throws ServerActionException {
    			return null;
    		}
    		public String getHeaderTitle(){
    			return AccountingUtil.getString("APHomepageSearchAPByIDPane.APforIDstart")+input+".";
    		}
    	};
        return ui;
    }
}
