/*
 * Lists parts through the ManufacturerPnStartWith server queries using the text of one field,
 * shown in a PartWithMfrListUI. The typed text arrives as input and feeds both the count and the
 * paged find, so the total and the pages agree. Quick search reuses the same pair with its own
 * text.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageByMfrPartStartWithPane extends HomePageSingleTextFieldSearchPane
{
	/**
	 * canEmpty true: an empty field is searched too, not rejected with a message.
	 */
	public PartHomePageByMfrPartStartWithPane()
	{
		super
		(		
			EngineeringUtil.getString("PartHomePageByMfrPartStartWithPane.SearchButton"),
			true
		);
	}
	
	/**
	 * input is final so the anonymous list can capture it for every later count or page request.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		PartWithMfrListUI ui = new PartWithMfrListUI()
		{
			public int getTotalCount() throws ServerActionException
			{
				return EngServerActionManager.getInstance().getPartsCountByManufacturerPnStartWith(input);
			}
			
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return EngServerActionManager.getInstance().findPartsByManufacturerPnStartWith(input, firstIndex, length);
			}
			
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {   
                return EngServerActionManager.getInstance().findPartsByManufacturerPnStartWith(searchText, firstIndex, length);
            }
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerPnStartWith(searchText);
            }
            
            // This single key, PartHomePageByMfrPartStartWithPane.Title, also serves the title and
            // header set below.
            public String getQuickSearchTitle(String searchText) 
            {
                return EngineeringUtil.getString("PartHomePageByMfrPartStartWithPane.Title", searchText);
            }
		};	
		
		// input seeds the search text and is the parameter of both localized strings.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString("PartHomePageByMfrPartStartWithPane.Title", input));
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageByMfrPartStartWithPane.Title", input));	
		return ui;
	}
}
