/*
 * Lists parts matching a manufacturer id typed into one text field, using a PartWithMfrListUI. The
 * typed text arrives as input and feeds both getPartsCountByManufacturerId and
 * findPartsByManufacturerId. Quick search calls the same pair with its own text.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageByMfrIDStartWithPane extends HomePageSingleTextFieldSearchPane
{
	/**
	 * canEmpty true: an empty field is searched too, not rejected with a message.
	 */
	public PartHomePageByMfrIDStartWithPane()
	{
		super
		(		
			EngineeringUtil.getString("PartHomePageByMfrIDStartWithSearchPane.SearchButton"),
			true
		);
	}
	
	/**
	 * input is final so the anonymous list can capture it. The count and page calls get the same
	 * argument, so the total matches the rows paged through.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		PartWithMfrListUI ui = new PartWithMfrListUI()
		{
			public int getTotalCount() throws ServerActionException
			{
				return EngServerActionManager.getInstance().getPartsCountByManufacturerId(input);
			}
			
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return EngServerActionManager.getInstance().findPartsByManufacturerId(input, firstIndex, length);
			}
			
            // Quick search swaps in searchText but keeps the same server calls as the main search.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {   
                return EngServerActionManager.getInstance().findPartsByManufacturerId(searchText, firstIndex, length);
            }
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerId(searchText);
            }
            
            public String getQuickSearchTitle(String searchText) 
            {
                return EngineeringUtil.getString("PartHomePageByMfrIDStartWithSearchPane.ResultUI.HeaderTitle", searchText);
            }
		};

		// input seeds the search text and fills the localized title and header.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString("PartHomePageByMfrIDStartWithSearchPane.ResultUI.Title", input));
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageByMfrIDStartWithSearchPane.ResultUI.HeaderTitle", input));
		return ui;
	}
}
