/*
 * Builds a home-page search pane with two date pickers that lists work order items with work
 * instructions between the chosen dates. getSearchResultUI reads both dates once, then builds a
 * WorkInstructionWoItemListUI whose count and paging calls pass that date range to
 * ManServerActionManager. Quick search is removed because this list has no quick-search queries.
 * The header is built by joining localized strings with the two formatted dates.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;
import java.util.Date;

public class WorkInstructionHomePageByDateSearchPane extends HomePageDoubleRowSearchPane
{
    public WorkInstructionHomePageByDateSearchPane()
    {
        // The from picker starts on ClientUtil.getMonthFirstDay() and the to picker uses the
        // JDatePicker default, so the first search covers that range unchanged.
        super(ManufacturingUtil.getString("WorkInstructionHomePageByDateSearchPane.From"),
            ManufacturingUtil.getString("WorkInstructionHomePageByDateSearchPane.To"),
            new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
            ManufacturingUtil.getString("WorkInstructionHomePageByDateSearchPane.2SearchOpenWI"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException 
    {
        // Both dates are read once and kept in final locals; the anonymous list captures them, so
        // later picker changes do not alter an open list.
        final Date fromDate = ((JDatePicker)getComponentOne()).getSelectedDate();
        final Date toDate = ((JDatePicker)getComponentTwo()).getSelectedDate();
        WorkInstructionWoItemListUI ui = new WorkInstructionWoItemListUI()
        {
            { //hide quick search
                // The instance initializer runs when the list is created and removes the
                // quick-search pane, because this subclass overrides no quick-search methods.
                getOperationPane().deleteQuickSearchPane(); 
            }
            
            public int getTotalCount() throws ServerActionException
            {
                return ManServerActionManager.getInstance().getWoItemWorkInstructionListResultsCount(fromDate, toDate);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return ManServerActionManager.getInstance().findWoItemWorkInstructionListResults(fromDate, toDate, firstIndex, length);
            }
        };
        ui.setTitle(ManufacturingUtil.getString("WorkCenterHomePage.AllOpenWorkInstructionforDate"));
        // The header is joined in order: prefix, from date, the "to" string, to date, then a
        // literal closing bracket.
        ui.setHeaderTitle(
                ManufacturingUtil.getString("WorkCenterHomePage.AllOpenWorkInstructionforfrom")+
                ClientUtil.getTimeLocalString(fromDate)+
                ManufacturingUtil.getString("WorkCenterHomePage.to")+
                ClientUtil.getTimeLocalString(toDate)+"]"
        );
        
        return ui;
    }
}
