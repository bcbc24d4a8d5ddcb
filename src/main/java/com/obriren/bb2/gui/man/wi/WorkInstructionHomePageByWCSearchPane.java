/*
 * Builds a home-page search pane that lists work instruction sequences for the work center typed
 * into its single text field. getSearchResultUI builds a WorkInstructionSeqListUI whose count and
 * paging calls pass the typed text to ManServerActionManager. Quick search stays active and runs
 * the same work-center queries with the newly typed text. The title and header come from resource
 * keys, and the header is formatted with the search text.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class WorkInstructionHomePageByWCSearchPane extends HomePageSingleTextFieldSearchPane
{
    public WorkInstructionHomePageByWCSearchPane()
    {
        super(ManufacturingUtil.getString("WorkInstructionHomePageByWCSearchPane.Super"), true);
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException 
    {
        // The anonymous list captures the final input, so its default count and pages always use
        // the text entered on the home page.
        WorkInstructionSeqListUI ui = new WorkInstructionSeqListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionSeqCountByWorkCenter(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionSeqByWorkCenter(input, firstIndex, length);
            }
            
            // These overrides repeat the work-center queries with searchText, so a user can change
            // the work center from inside the list.
            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionSeqCountByWorkCenter(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionSeqByWorkCenter(searchText, firstIndex, length);
            }
            
            @Override
            public String getQuickSearchTitle(String searchText)
            {
                // Shares the HeaderTitle key with the initial header below, so quick-search
                // results are titled the same way.
                return ManufacturingUtil.getString("WorkInstructionHomePageByWCSearchPane.HeaderTitle", searchText);
            }

        };
        // Pre-fills the list's quick-search field with the work center that was searched.
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionHomePageByWCSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionHomePageByWCSearchPane.HeaderTitle", input));
        return ui;
    }
}
