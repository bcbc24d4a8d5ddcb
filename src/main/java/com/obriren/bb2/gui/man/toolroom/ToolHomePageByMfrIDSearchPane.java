/*
 * Turns a manufacturer ID typed into one text field into a paged list of tools. getSearchResultUI
 * builds an anonymous ToolWithMfrListUI whose page and count queries both pass the captured input
 * to the manufacturer-ID lookups on the ManServerActionManager singleton. Because both queries use
 * the same filter, each page and the total agree. Quick-search overrides send a newly typed string
 * through the same two server calls, and the header title is built from one resource key for
 * either string.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * This class contains an one text field which tell user enter the manufacturer id of the tool that want to find.
 *
 */
public class ToolHomePageByMfrIDSearchPane extends HomePageSingleTextFieldSearchPane
{
    public ToolHomePageByMfrIDSearchPane()
    {
        // The second argument is passed as true; its meaning is defined in
        // HomePageSingleTextFieldSearchPane.
        super(ManufacturingUtil.getString("ToolHomePageByMfrIDSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        // input is final so the anonymous list can still read it whenever it fetches a page or a
        // count, long after this method has returned.
        ToolWithMfrListUI listUI = new ToolWithMfrListUI(){
            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByManufacturerId(input, startIndex, fetchRows);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByManufacturerId(input);
            }

            // Quick search counts with the newly typed string instead of the original input, so
            // the total follows the refined filter.
            public int getCountOnQuickSearch(String searchString) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByManufacturerId(searchString);
            }

            public Collection getDataOnQuickSearch(String searchString, int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByManufacturerId(searchString, startIndex, fetchRows);
            }

            public String getQuickSearchTitle(String quickSearchString)
            {
                return ManufacturingUtil.getString("ToolHomePageByMfrIDSearchPane.HeaderTitle", quickSearchString);
            }
        };
        listUI.setSearchText(input);
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageByMfrIDSearchPane.Title"));
        // The header key takes the searched text as its argument, so input "A12" is formatted into
        // the HeaderTitle pattern for this search.
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageByMfrIDSearchPane.HeaderTitle", input));
        return listUI;
    }
}
