/*
 * Lists parts through the ManufacturerPn server queries using the text of one field, shown in a
 * PartWithMfrListUI. The typed text arrives as input and feeds both the count and the paged find,
 * so the total and the pages agree. Quick search reuses the same pair with its own text.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageByMfrPartContainPane extends HomePageSingleTextFieldSearchPane
{
	/**
	 * canEmpty true: an empty field is searched too, not rejected with a message.
	 */
	public PartHomePageByMfrPartContainPane()
	{
		super
		(		
			EngineeringUtil.getString("PartHomePageByMfrPartContainSearchPane.SearchButton"),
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
				return EngServerActionManager.getInstance().getPartsCountByManufacturerPn(input);
			}
			
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
			{
				return EngServerActionManager.getInstance().findPartsByManufacturerPn(input, firstIndex, length);
			}
			
            // Quick search passes searchText to the same server methods, so its results come from
            // the same query as the main search.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {   
                return EngServerActionManager.getInstance().findPartsByManufacturerPn(searchText, firstIndex, length);
            }
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().getPartsCountByManufacturerPn(searchText);
            }
            
            public String getQuickSearchTitle(String searchText) 
            {
                return EngineeringUtil.getString("PartHomePageByMfrPartContainSearchPane.ResultUI.HeaderTitle", searchText);
            }
		};	
		
		// input seeds the search text and fills the localized title and header.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString("PartHomePageByMfrPartContainSearchPane.ResultUI.Title", input));
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageByMfrPartContainSearchPane.ResultUI.HeaderTitle", input));	
		return ui;
	}
}
