/*
 * Searches parts whose description starts with the typed text and shows them in a paged
 * PartListUI. The text arrives as input and stays fixed for the main count and page queries. Quick
 * search sends its own text to the same pair of server calls.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PartHomePageByDescStartWithPane extends HomePageSingleTextFieldSearchPane
{
	/**
	 * canEmpty true: an empty field is searched too, not rejected with a message.
	 */
	public PartHomePageByDescStartWithPane()
	{
		super
		(		
			EngineeringUtil.getString("PartHomePageByDescStartWithSearchPane.SearchButton"),
			true
		);
	}
	
	/**
	 * input is final so the anonymous list can capture it. Count and pages both use it, keeping
	 * the total in line with the rows fetched.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{
		PartListUI ui = new PartListUI()
		{
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return EngServerActionManager.getInstance().findPartsByDescriptionStart(input, firstIndex, maxLength);
			}
			
			public int getTotalCount() throws ServerActionException
			{
				return EngServerActionManager.getInstance().getPartsCountByDescriptionStart(input);
			}
			
            // Quick search swaps in searchText but calls the same server methods as the main
            // search.
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException 
            {   
                return EngServerActionManager.getInstance().findPartsByDescriptionStart(searchText, firstIndex, length);
            }
            
            public int getCountOnQuickSearch(String searchText) throws ServerActionException 
            {
                return EngServerActionManager.getInstance().getPartsCountByDescriptionStart(searchText);
            }
            
            public String getQuickSearchTitle(String searchText) 
            {
                return EngineeringUtil.getString("PartHomePageByDescStartWithSearchPane.ResultUI.HeaderTitle", searchText);
            }
		};
		
		// The search text, title and header all take input; the title and header are localized
		// keys with input as their parameter.
		ui.setSearchText(input);
		ui.setTitle(EngineeringUtil.getString("PartHomePageByDescStartWithSearchPane.ResultUI.Title", input));
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageByDescStartWithSearchPane.ResultUI.HeaderTitle", input));
		return ui;
	}
}
