/*
 * Home-page pane that searches RTV items by part number and part type and opens the matches in an
 * RTVItemListUI. The trimmed part text and the selected type are read once, when the search runs,
 * and the list keeps using them for its paged query and count. The list also supports a quick
 * search that matches on part number only, sending an empty type.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * The by part number search pane on home page.
 */
public class RTVHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {
	/**
	 * Create a RTVHomePageByPNSearchPane instance;
	 */
	public RTVHomePageByPNSearchPane() {
		super(PurchasingUtil.getString("RTVHomePageByPNSearchPane.Part"), PurchasingUtil.getString("RTVHomePageByPNSearchPane.Type"), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), PurchasingUtil.getString("RTVHomePageByPNSearchPane.2SearchbyPN"));  
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		
		// Both values are final locals captured at search time, so later paging uses them even if
		// the form changes afterwards.
		final String numberRegex = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
		final String partType = ((PartTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
		
		// a quick search need to be supported
		RTVItemListUI resultUI = new RTVItemListUI() {
			
			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				
				// Quick-search count and data both pass "" as the part type, unlike the main
				// query, which passes the selected type.
				return PurchasingServerActionManager
						.getInstance()
						.getReturnToVendorItemListResultsCountByPartNumberLike(
								searchText, "");
			}
			
			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int firstIndex, int length) throws ServerActionException {
				
				return PurchasingServerActionManager
						.getInstance()
						.findReturnToVendorItemListResultsByPartNumberLike(
								searchText, "", firstIndex, length);
			}
			
			// The main paged query and count use the captured text and type, so they stay
			// consistent with each other.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findReturnToVendorItemListResultsByPartNumberLike(numberRegex,partType, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getReturnToVendorItemListResultsCountByPartNumberLike(numberRegex,partType);
			}
			
			// Labels quick-search results with the searched text and the fixed type "ALL", to
			// match the empty type sent in the quick-search calls.
			public String getQuickSearchTitle(String searchText) {
				return PurchasingUtil.getString("RTVHomePageByPNSearchPane.HeaderTitle", 
				new String[]{ searchText,  "ALL"});
			}
		};
		// Seeds the list's quick-search field with the part text of the original search.
		resultUI.setSearchText(numberRegex);
		resultUI.setTitle(PurchasingUtil.getString("RTVHomePageByPNSearchPane.Title"));
		// Uses the same HeaderTitle key as the quick-search title, but with the selected part type
		// in place of "ALL".
		resultUI.setHeaderTitle(PurchasingUtil.getString("RTVHomePageByPNSearchPane.HeaderTitle", 
				new String[]{ numberRegex,  partType}));
		return resultUI; 
	}
}
