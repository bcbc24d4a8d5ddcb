/*
 * Searches CARs by number from a single text field, prefilled with ClientUtil's year-based prefix
 * for "CAR". The search opens a CarListUI whose paged query and total count both use the submitted
 * input. Its quick search calls the same two server methods with the quick-search text instead.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class CarHomePageByCarSearchPane extends HomePageSingleTextFieldSearchPane{
	 public CarHomePageByCarSearchPane() {
	        super(QualityUtil.getString("CarHomePageByCarSearchPane.Super"),true);
	        getTextField().setText(ClientUtil.getSearchPrefixWithYear("CAR"));
	    }

	    /**
	     * input is final so the anonymous list can reuse it on every page and count request.
	     */
	    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
	        CarListUI ui = new CarListUI() {
	            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
	            	// firstIndex and length select one page; getTotalCount uses the same input, so
	            	// the page and the total stay consistent.
	            	return QualityServerActionManager.getInstance().findCarsByCarNumber(input, firstIndex, length);
	            }
	            public int getTotalCount() throws ServerActionException {
	            	return QualityServerActionManager.getInstance().getCarsCountByCarNumber(input);	
                }
	            
	            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                throws ServerActionException{
	            	return QualityServerActionManager.getInstance().findCarsByCarNumber(searchText, firstIndex, length);
	            }

	            public int getCountOnQuickSearch(String searchText) throws ServerActionException{
	            	return QualityServerActionManager.getInstance().getCarsCountByCarNumber(searchText);
	            }
	            
	            public String getQuickSearchTitle(String searchText){	            	
	            	// The title is the localized prefix, then the text, then a closing quote and
	            	// period; for "CAR1" it ends in CAR1".
	            	return  QualityUtil.getString("CarHomePageByCarSearchPane.SearchCARsthatstartwith")+searchText+"\".";
	            }
	        };
            // The header uses the same format as the quick-search title, applied to the original
            // input.
            ui.setHeaderTitle(QualityUtil.getString("CarHomePageByCarSearchPane.SearchCARsthatstartwith")+input+"\".");
	        ui.setTitle(QualityUtil.getString("CarHomePageByCarSearchPane.SearchCAR"));
	        return ui;
	    }
}
