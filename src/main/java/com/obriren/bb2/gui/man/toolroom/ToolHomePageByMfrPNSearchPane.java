/*
 * Turns a manufacturer part number typed into one text field into a paged list of tools.
 * getSearchResultUI returns an anonymous ToolWithMfrListUI that captures the input. Its page query
 * and count query both call the manufacturer-part-number lookups on the ManServerActionManager
 * singleton. The quick-search page and count overrides repeat those two calls with the string the
 * user types later. The header title of the first search and of any quick search comes from the
 * same resource key, formatted with the string in force.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * This class contains an one text field which tell user enter the manufacturer part number of the tool that want to find.
 *
 */
public class ToolHomePageByMfrPNSearchPane extends HomePageSingleTextFieldSearchPane
{
    public ToolHomePageByMfrPNSearchPane()
    {
        // true is handed to HomePageSingleTextFieldSearchPane, which defines what it enables.
        super(ManufacturingUtil.getString("ToolHomePageByMfrPNSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        // The anonymous subclass keeps the final input, so every later page fetch uses the part
        // number given here.
        ToolWithMfrListUI listUI = new ToolWithMfrListUI(){
            public Collection queryFromServer(int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByManufacturerPn(input, startIndex, fetchRows);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByManufacturerPn(input);
            }

            // Page data and count for quick search must use the same searchString, or the page
            // count would not match the rows shown.
            public Collection getDataOnQuickSearch(String searchString, int startIndex, int fetchRows) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByManufacturerPn(searchString, startIndex, fetchRows);
            }

            public int getCountOnQuickSearch(String searchString) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByManufacturerPn(searchString);
            }

            public String getQuickSearchTitle(String quickSearchString)
            {
                return ManufacturingUtil.getString("ToolHomePageByMfrPNSearchPane.HeaderTitle", quickSearchString);
            }
        };
        // Search text, title and header are set before the list is returned, so it already shows
        // which part number was searched.
        listUI.setSearchText(input);
        listUI.setTitle(ManufacturingUtil.getString("ToolHomePageByMfrPNSearchPane.Title"));
        listUI.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageByMfrPNSearchPane.HeaderTitle", input));
        return listUI;
    }
}
