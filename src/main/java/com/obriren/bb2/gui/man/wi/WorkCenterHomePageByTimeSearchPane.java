/*
 * Search pane that takes a required work center and an optional date range, with the start date
 * defaulting to the first day of the current month, and builds a paged list of work center run
 * times. getSearchResultUI returns a list UI whose getters read the pane's values by position each
 * time they are called. As a result, the count query, each page query and the header title all use
 * the values current at that moment. The count and each page are fetched with
 * WorkCenterRunTimeAgent objects filled the same way, which keeps the total consistent with the
 * pages.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

public class WorkCenterHomePageByTimeSearchPane extends HomePageMultiRowSearchPane {

    public WorkCenterHomePageByTimeSearchPane() {
        // Labels and components are paired by position: index 0 is the work center, 1 the start
        // date and 2 the end date, matching the getValue indexes below.
        super(new String[] { ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.WC")),
                              ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.From"),
                              ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.To") },
              new JComponent[] { new WorkCenterPickPane(),
                              new JDatePicker(ClientUtil.getMonthFirstDay()),
                              new JDatePicker() },
              ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.2SearchTimeforWC"));
    }
    

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkInstructionWCRunTimeListUI ui = new WorkInstructionWCRunTimeListUI() {
            {
                // This instance initializer runs when the list UI is built and removes its quick
                // search pane, so only this pane's inputs drive the search.
                getOperationPane().deleteQuickSearchPane();
            }

            private String getWCNumber() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            @Override
            public boolean checkInput() throws ServerActionException {
                // Only the work center is checked; either date may be null and is passed to the
                // agent as it is.
                if (getWCNumber() == null || "".equals(getWCNumber())) {
                    ClientUtil.showMessage(this, ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.InputWC"));
                    return false;
                }
                return true;
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                WorkCenterRunTimeAgent agent = new WorkCenterRunTimeAgent();
                agent.setWorkCenter(getWCNumber());
                agent.setFromDate(getFromDate());
                agent.setToDate(getToDate());
                return ManServerActionManager.getInstance().getWorkCenterRunTimeListResultsCount(agent);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                WorkCenterRunTimeAgent agent = new WorkCenterRunTimeAgent();
                agent.setWorkCenter(getWCNumber());
                agent.setFromDate(getFromDate());
                agent.setToDate(getToDate());
                // firstIndex and length select one page of the results that getTotalCount counts.
                return ManServerActionManager.getInstance().findWorkCenterRunTimeListResults(agent, firstIndex, length);
            }
            
            @Override
            public String getHeaderTitle() {
                String title = ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.WCList");
                // Each part is appended only when its value is set; with only work center "A12"
                // given, the title is the list heading, a space, the work center label, a space
                // and "A12".
                if (!ClientUtil.isNullObject(getWCNumber())) {
                    title += " " + ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.WC") + " " + getWCNumber();
                }
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.From") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + ManufacturingUtil.getString("WorkCenterHomePageByTimeSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            }

        };
        return ui;
    }
}
