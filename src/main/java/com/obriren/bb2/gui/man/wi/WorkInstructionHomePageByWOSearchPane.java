/*
 * Builds a home-page search pane that lists work order items with work instructions for the value
 * typed into its text field. getSearchResultUI builds a WorkInstructionWoItemListUI whose count
 * and paging both send that text to ManServerActionManager. The list also shows the text as its
 * search text and at the end of its header.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class WorkInstructionHomePageByWOSearchPane extends HomePageSingleTextFieldSearchPane
{
    public WorkInstructionHomePageByWOSearchPane()
    {
        super(ManufacturingUtil.getString("WorkInstructionHomePageByWOSearchPane.Super"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException 
    {
        // getTotalCount and queryFromServer pass the same captured input, so the total and each
        // page of firstIndex/length rows come from one query.
        WorkInstructionWoItemListUI ui = new WorkInstructionWoItemListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWoItemWorkInstructionListResultsCount(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWoItemWorkInstructionListResults(input, firstIndex, length);
            }
            
        };
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionHomePageByWOSearchPane.Title"));
        // The header is the localized prefix with the raw input appended, not a formatted resource
        // string.
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionHomePageByWOSearchPane.HeaderTitle")+input);
        return ui;
    }
}
