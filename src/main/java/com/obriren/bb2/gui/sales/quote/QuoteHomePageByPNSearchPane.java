/*
 * Builds the pane that finds quote items by part number and part type, each entered in its own
 * row, and turns a search into a paged quote item list. getSearchResultUI reads both fields once,
 * packs them into a PartPK and returns an anonymous QuoteItemListUI. That list asks
 * SalesServerActionManager for pages of items and for the total count, using that same key each
 * time. Its quick search instead keys on the typed text with the fixed type "P/A".
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class QuoteHomePageByPNSearchPane extends HomePageDoubleRowSearchPane{

	public QuoteHomePageByPNSearchPane() {
		super(
				SalesUtil.getString("QuoteHomePageByPNSearchPane.Part"),//$NON-NLS-1$
				SalesUtil.getString("QuoteHomePageByPNSearchPane.Type"), //$NON-NLS-1$
				new PartNumberBrowsePane(), 
				new PartTypeWithAllComboBox(),
				SalesUtil.getString(
						"QuoteHomePageByPNSearchPane.2SearchbyPN")); //$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
		// The part number is trimmed, so " 1234 " and "1234" give the same key. The type is used
		// exactly as the combo shows it.
		String pnValue = ((PartNumberBrowsePane)getComponentOne()).getText().trim();
		String typeValue = ((PartTypeWithAllComboBox)getComponentTwo()).getSelectedItem().toString();
		// Built once and captured as final, so every later page queries with the values present at
		// search time, even if the fields are edited afterwards.
		final PartPK partPK = new PartPK(pnValue,typeValue);
		QuoteItemListUI ui = new QuoteItemListUI(){
			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int startIndex, int length)
					throws ServerActionException {
				return SalesServerActionManager.getInstance().findQuoteItemByPartPk(partPK, startIndex, length);
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(partPK);
			}
			
			//quick search uses the default type P/A
			@SuppressWarnings("unchecked")
			public Collection getDataOnQuickSearch(String searchText,int startIndex,
					int maxLength) throws ServerActionException {
				// Shadows the outer key, so quick search ignores whatever type was chosen in the
				// pane.
				final PartPK partPK = new PartPK(searchText,"P/A");
				return SalesServerActionManager.getInstance().findQuoteItemByPartPk(partPK, startIndex, maxLength);
			}
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {
				final PartPK partPK = new PartPK(searchText,"P/A");
				return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(partPK);
			}
			public String getQuickSearchTitle(String searchText) {
				String[] label =new String[]{searchText,"P/A"};
				return SalesUtil.getString("QuoteHomePageByPNSearchPane.HeaderTitle", label);		//$NON-NLS-1$
			}
			
		};
		ui.setTitle(SalesUtil.getString("QuoteHomePageByPNSearchPane.Title")); //$NON-NLS-1$
		String[] label =new String[]{pnValue,typeValue};
		ui.setHeaderTitle(SalesUtil.getString("QuoteHomePageByPNSearchPane.HeaderTitle", label));		//$NON-NLS-1$
		return ui;
	}
}
