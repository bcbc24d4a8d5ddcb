/*
 * Lists the tools whose description starts with the text typed into one field. getSearchResultUI
 * captures the input and returns an anonymous ToolListUI. Its page query and count query call the
 * description-start lookups on the ManServerActionManager singleton with that input. The
 * quick-search overrides repeat the same two calls with the string the user types later, so
 * refining keeps the prefix-match rule. One resource key formats the header for both the first
 * search and any quick search.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * This class contains an one text field which tell user enter the prefix of the description of the tool
 * that want to find.
 *
 */
public class ToolHomePageStartWithDescSearchPane extends HomePageSingleTextFieldSearchPane
{
    public ToolHomePageStartWithDescSearchPane()
    {
        // true goes to HomePageSingleTextFieldSearchPane, which defines its effect.
        super(ManufacturingUtil.getString("ToolHomePageStartWithDescSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        // Because input is final, the anonymous list can reuse it for every page and count request
        // after this method returns.
        ToolListUI listUI = new ToolListUI(){
            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                // The input is passed to the server as the start of the description, so "DRI" asks
                // for descriptions beginning with those letters.
                return ManServerActionManager.getInstance().findToolsByDescriptionStart(input, startIndex, fetchRows);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByDescriptionStart(input);
            }

            // Quick search swaps in the new string for both the count and the data, keeping the
            // two consistent.
            public int getCountOnQuickSearch(String searchString) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByDescriptionStart(searchString);
            }

            public Collection getDataOnQuickSearch(String searchString, int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByDescriptionStart(searchString, startIndex, fetchRows);
            }

            public String getQuickSearchTitle(String quickSearchString)
            {
                return ManufacturingUtil.getString("ToolHomePageStartWithDescSearchPane.HeaderTitle", quickSearchString);
            }
        };
        // The untrimmed input is stored as the search text and used in the header.
        listUI.setSearchText(input);
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageStartWithDescSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageStartWithDescSearchPane.HeaderTitle", input));
        return listUI;
     }
}
