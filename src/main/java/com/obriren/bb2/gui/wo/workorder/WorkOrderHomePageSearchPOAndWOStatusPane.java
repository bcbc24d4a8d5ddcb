/*
 * Searches purchase order and work order status for a date range and a project. getSearchResultUI
 * does not return a list UI. It starts a DetailThread built with this pane and a new
 * POAndWOStatusUI, whose queryFromServer fetches one POAndWOStatusResult.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.POAndWOStatusResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Date;

import javax.swing.JComponent;

public class WorkOrderHomePageSearchPOAndWOStatusPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageSearchPOAndWOStatusPane() {
        // The from picker starts at ClientUtil.getMonthFirstDay(), and the to picker keeps its own
        // default.
        super(new String[]{WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"), WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
            WorkOrderUtil.getString("WorkOrderHomePageSearchPOAndWOStatusPane.Project")},
                new JComponent[]{new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new ProjectComboBox()},
                WorkOrderUtil.getString("WorkOrderHomePageSearchPOAndWOStatusPane.2SearchPOAndWoStatus"));
    }

    public Date getFromDate() {
        // The inputs are read from the components at the moment of the call, so the thread's query
        // sees the values present when it runs.
        return ((JDatePicker) getInputComponent(0)).getDate();
    }

    public Date getToDate() {
        return ((JDatePicker) getInputComponent(1)).getDate();
    }

    public String getProject() {
        return (String) ((ProjectComboBox) getInputComponent(2)).getSelectedItem();
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        DetailThread thread = new DetailThread(this, new POAndWOStatusUI()) {

            @Override
            public Object queryFromServer() throws ServerActionException {
                // The outer getters are reached through
                // WorkOrderHomePageSearchPOAndWOStatusPane.this, so the anonymous thread reads
                // this pane's inputs and not any same-named methods of DetailThread.
                POAndWOStatusResult result = WorkOrderServerActionManager.getInstance().findPOAndWOStatus(WorkOrderHomePageSearchPOAndWOStatusPane.this.getFromDate(), WorkOrderHomePageSearchPOAndWOStatusPane.this.getToDate(), WorkOrderHomePageSearchPOAndWOStatusPane.this.getProject());
                return result;
            }
        };
        // The thread is started, and the method then returns null without waiting for the query to
        // finish.
        thread.execute();
        return null;
    }
}
