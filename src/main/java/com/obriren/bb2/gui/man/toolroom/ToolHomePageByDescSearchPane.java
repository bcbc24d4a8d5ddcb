/*
 * Searches tools whose description contains the entered text. `getSearchResultUI` returns a
 * ToolListUI subclass that pages server results for the original input. Quick search inside that
 * list reruns the same contains query with new text. Counts and pages always go through matching
 * server methods, so the totals agree with the rows fetched.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ToolHomePageByDescSearchPane extends HomePageSingleTextFieldSearchPane
{
    public ToolHomePageByDescSearchPane()
    {
        super(ManufacturingUtil.getString("ToolHomePageByDescSearchPane.Super"), true);
    }


    /**
     * `input` is captured by the anonymous list, so paging and the total count keep using the text
     * from the initial search even after the list is open.
     */
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        ToolListUI ui = new ToolListUI()
        {
            // The server receives the start index and page length, so each page fetch is a
            // separate call for the same input.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByDescriptionInside(input, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByDescriptionInside(input);
            }

            // Quick-search counts and pages use `searchText` in place of the original input, so a
            // quick search replaces the original filter rather than narrowing it.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getToolsCountByDescriptionInside(searchText);
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findToolsByDescriptionInside(searchText, firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText)
            {
                return ManufacturingUtil.getString("ToolHomePageByDescSearchPane.HeaderTitle", searchText);
            }
        };
        // The header and the quick-search title use the same resource key, so a search for "drill"
        // and a quick search for "drill" show the same heading.
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("ToolHomePageByDescSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("ToolHomePageByDescSearchPane.HeaderTitle", input));
        return ui;
    }
}
