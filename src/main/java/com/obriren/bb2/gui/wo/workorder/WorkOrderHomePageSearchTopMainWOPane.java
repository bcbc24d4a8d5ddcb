/*
 * Builds a home-page search form with nine labelled inputs and runs a top master work order search
 * from it. Each getter reads one input by its position in the component array passed to the
 * superclass. getSearchResultUI wraps a WorkOrderCostUI in a DetailThread. The UI's setSearchDate
 * override copies the date type and range from this form. The thread's queryFromServer reads every
 * field again and calls findAllTopMasterWorkOrder.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageSearchTopMainWOPane extends HomePageMultiRowSearchPane
{
    public WorkOrderHomePageSearchTopMainWOPane()
    {
        // Labels and components pair by position, and the getters below cast getInputComponent(n)
        // to the type placed at n, so reordering either array means updating every index. The
        // from-date picker starts at ClientUtil.getMonthFirstDay(), and the to-date picker takes
        // its no-argument default.
        super(new String[]{
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.Project"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.WorkOrder"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.partType"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.Status"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.isShowMainWO")
        }, new JComponent[]{
                new DateTypeComboBox(new String[]{"ISSUEDATE", "REQUESTDATE"}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new ProjectComboBox(),
                new JTextField(),
                new PartNumberBrowsePane(true),
                new PartTypeWithAllComboBox(),
                new GeneralStatusComboBox(new String[]{"ALL", "OPEN", "CLOSED", "NOT APPROVED", "CANCELLED"}),
                new JCheckBox(),

        }, "");
        ((JCheckBox) getInputComponent(8)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        // Relabels the button the superclass created, so it must come after the super call.
        String buttonStr= WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.SearchAllSubWorkOrder");
        getSearchButton().setText(buttonStr);
    }

    public String getDateType()
    {
        // Index 0 holds the DateTypeComboBox built with ISSUEDATE and REQUESTDATE. Its selection
        // is cast to String and is also sent as the last server argument.
        return (String) ((DateTypeComboBox) getInputComponent(0)).getSelectedItem();
    }

    public Date getFromDate()
    {
        return ((JDatePicker) getInputComponent(1)).getDate();
    }

    public Date getToDate()
    {
        return ((JDatePicker) getInputComponent(2)).getDate();
    }

    public String getProjectName()
    {
        return (String) ((ProjectComboBox) getInputComponent(3)).getSelectedItem();
    }

    public String getWO()
    {
        // Returns the raw text without trimming, so spaces typed in the field reach the server
        // query.
        return ((JTextField) getInputComponent(4)).getText();
    }

    public String getPartNumber()
    {
        return ((PartNumberBrowsePane) getInputComponent(5)).getText();
    }

    public String getPartType()
    {
        return (String) ((PartTypeWithAllComboBox) getInputComponent(6)).getSelectedItem();
    }

    public String getStatus()
    {
        return (String) ((GeneralStatusComboBox) getInputComponent(7)).getSelectedItem();
    }

    public boolean isShowMainWO()
    {
        // Index 8 is the checkbox whose background the constructor set. Its state becomes the
        // showMainWO argument of the query.
        return ((JCheckBox) getInputComponent(8)).isSelected();
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // The setSearchDate override reads the form when it runs, not when the UI is built. It
        // copies date type, from date and to date into the UI's own fields.
        new DetailThread(this, new WorkOrderCostUI(true)
        {
            public void setSearchDate()
            {
                dateType = WorkOrderHomePageSearchTopMainWOPane.this.getDateType();
                fromDate = WorkOrderHomePageSearchTopMainWOPane.this.getFromDate();
                toDate = WorkOrderHomePageSearchTopMainWOPane.this.getToDate();
            }
        })
        {
            public Object queryFromServer() throws ServerActionException
            {
                // The argument order is from date, to date, project, WO, part number, part type,
                // the literal true, the show-main flag, status and date type. The status pane
                // calls the same method with false and a null status.
                Collection<WorkOrderItemListResult> issueList = WorkOrderServerActionManager.getInstance().findAllTopMasterWorkOrder(WorkOrderHomePageSearchTopMainWOPane.this.getFromDate(), WorkOrderHomePageSearchTopMainWOPane.this.getToDate(), WorkOrderHomePageSearchTopMainWOPane.this.getProjectName(), WorkOrderHomePageSearchTopMainWOPane.this.getWO(), WorkOrderHomePageSearchTopMainWOPane.this.getPartNumber(), WorkOrderHomePageSearchTopMainWOPane.this.getPartType(), true, WorkOrderHomePageSearchTopMainWOPane.this.isShowMainWO(), WorkOrderHomePageSearchTopMainWOPane.this.getStatus(), WorkOrderHomePageSearchTopMainWOPane.this.getDateType());
                // A null collection and an empty one both become null, so a result of size 0
                // yields null rather than an empty list.
                if (issueList != null && issueList.size() > 0)
                {
                    return issueList;
                }
                return null;
            }
        }.execute();

        // No UI is returned here; the DetailThread built above carries both the query and the
        // WorkOrderCostUI.
        return null;

    }
}
