/*
 * Home-page search by last name that opens an employee list filtered on the typed text. The list
 * is an anonymous EmployeeListUI: its paging methods query HRServerActionManager with the captured
 * input, while its quick-search methods use whatever text they receive from the list's own search
 * box.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

@SuppressWarnings("serial")
public class EmployeeHomePageByLastNameSearchPane extends HomePageSingleTextFieldSearchPane {

    public EmployeeHomePageByLastNameSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Super"), true);
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException
    {
        final EmployeeListUI ui = new EmployeeListUI()
            {
                { // Initialize
                    // Instance initializer prefills the list's quick-search box with the home-page
                    // input, so both searches start from the same text.
                    this.getOperationPane().setSearchText(input);
                }
                
                @Override
                public Collection getDataOnQuickSearch(String p_searchText,
                        int p_start, int p_count)
                    throws ServerActionException
                {
                    // Quick search uses its own text rather than input, with the same false flag
                    // as its count call so pages and total match.
                    return HRServerActionManager.getInstance().findEmployeeCardsByLastName(p_searchText, false, p_start, p_count);
                }
                
                @Override
                public int getCountOnQuickSearch(String p_searchText) throws ServerActionException
                {
                    return HRServerActionManager.getInstance().getEmployeeCardsByLastNameCount(p_searchText, false);
                }

                @Override
                public Collection queryFromServer(int start, int count)
                        throws ServerActionException {
                   // queryFromServer and getTotalCount close over input, the text given to
                   // getSearchResultUI, and both pass false, keeping page contents and total count
                   // in step.
                   return HRServerActionManager.getInstance()
				.findEmployeeCardsByLastName(input, false, start, count);
                }

                @Override
                public int getTotalCount() throws ServerActionException {
                    return HRServerActionManager.getInstance()
                            .getEmployeeCardsByLastNameCount(input, false);
                }
                
                @Override
                public String getQuickSearchTitle(String p_searchText)
                {
                    return HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Header",p_searchText);
                }
                
            };
        ui.setTitle(HumanResourceUtil.getString("EmployeeHomePageByLastNameSearchPane.Title"));
        // The header repeats the input through the same resource key that getQuickSearchTitle uses
        // for quick-search text.
        final String key = "EmployeeHomePageByLastNameSearchPane.Header";
        final String text = HumanResourceUtil.getString(key, input);
        ui.setHeaderTitle(text);
        return ui;
      }
}
