/*
 * Builds a home-page search pane that lists work instructions by the author typed into its single
 * text field. getSearchResultUI creates a WorkInstructionListUI whose count and paging methods
 * send the typed author to ManServerActionManager. The list keeps quick search: those overrides
 * query with whatever text is typed there instead of the original input. Titles come from
 * ManufacturingUtil resource keys, and the header is formatted with the author text.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class WorkInstructionHomePageByAuthorSearchPane extends HomePageSingleTextFieldSearchPane
{
    public WorkInstructionHomePageByAuthorSearchPane()
    {
        super(ManufacturingUtil.getString("WorkInstructionHomePageByAuthorSearchPane.Super"), true);
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException 
    {
        // The anonymous subclass captures the final input, so the initial count and pages always
        // use the author text given when the list was built.
        WorkInstructionListUI ui = new WorkInstructionListUI()
        {
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionCountByAuthor(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionByAuthor(input, firstIndex, length);
            }
            
            // The quick-search overrides call the same two server methods with searchText instead
            // of input, so one list can be searched again without a new pane.
            @Override
            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWorkInstructionCountByAuthor(searchText);
            }

            @Override
            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWorkInstructionByAuthor(searchText, firstIndex, length);
            }
            
            @Override
            public String getQuickSearchTitle(String searchText)
            {
                // This uses the same HeaderTitle key and argument shape as the initial header set
                // below, so both titles read alike.
                return ManufacturingUtil.getString("WorkInstructionHomePageByAuthorSearchPane.HeaderTitle", searchText);
            }

        };
        // Seeding the search text shows the original author in the quick-search field.
        ui.setSearchText(input);
        ui.setTitle(ManufacturingUtil.getString("WorkInstructionHomePageByAuthorSearchPane.Title"));
        ui.setHeaderTitle(ManufacturingUtil.getString("WorkInstructionHomePageByAuthorSearchPane.HeaderTitle", input));
        return ui;
    }
}
