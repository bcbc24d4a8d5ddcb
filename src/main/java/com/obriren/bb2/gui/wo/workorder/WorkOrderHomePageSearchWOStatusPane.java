/*
 * Builds an eight-input home-page search form and runs a top master work order status search from
 * it. It mirrors the top main WO pane, but it has no status combo, offers REQUESTDATE and WO DATE
 * as date types, and builds WorkOrderCostUI(false) without a setSearchDate override. Getters read
 * inputs by array position. queryFromServer calls findAllTopMasterWorkOrder with false and a null
 * status and returns the server collection unchanged.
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
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageSearchWOStatusPane extends HomePageMultiRowSearchPane
{
    public WorkOrderHomePageSearchWOStatusPane()
    {
        // With no status combo the checkbox sits at index 7, so the getter indices here differ
        // from the top main WO pane after index 6. Keep both arrays and the getters in step.
        super(new String[]{
                WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.Project"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchWOStatusPane.WorkOrder"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.PartNumber"),
                WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.partType"),
                WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.isShowMainWO")
        }, new JComponent[]{
                new DateTypeComboBox(new String[]{"REQUESTDATE","WO DATE"}),
                new JDatePicker(ClientUtil.getMonthFirstDay()),
                new JDatePicker(),
                new ProjectComboBox(),
                new JTextField(),
                new PartNumberBrowsePane(true),
                new PartTypeWithAllComboBox(),
                new JCheckBox(),

        }, "");
        ((JCheckBox) getInputComponent(7)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        // Relabels the search button that the superclass created.
        String buttonStr= WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.SearchAllTopMasterWorkOrderStatus");
        getSearchButton().setText(buttonStr);
    }


    public String getDateType()
    {
        // The selection is REQUESTDATE or WO DATE, cast to String and passed as the last query
        // argument.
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
    public boolean isShowMainWO()
    {
        // Index 7 is the checkbox, and its state becomes the showMainWO argument.
        return ((JCheckBox) getInputComponent(7)).isSelected();
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // There is no setSearchDate override here, so this form does not push its date type or
        // range into the WorkOrderCostUI.
        new DetailThread(this, new WorkOrderCostUI(false))
        {
            public Object queryFromServer() throws ServerActionException
            {
                // The seventh argument is false and the status slot is null, where the top main WO
                // pane passes true and the selected status. The other fields are read from the
                // form when the query runs.
                Collection<WorkOrderItemListResult> issueList = WorkOrderServerActionManager.getInstance().findAllTopMasterWorkOrder(WorkOrderHomePageSearchWOStatusPane.this.getFromDate(), WorkOrderHomePageSearchWOStatusPane.this.getToDate(), WorkOrderHomePageSearchWOStatusPane.this.getProjectName(), WorkOrderHomePageSearchWOStatusPane.this.getWO(), WorkOrderHomePageSearchWOStatusPane.this.getPartNumber(), WorkOrderHomePageSearchWOStatusPane.this.getPartType(), false, WorkOrderHomePageSearchWOStatusPane.this.isShowMainWO(),null, WorkOrderHomePageSearchWOStatusPane.this.getDateType());
                // Returned as-is, so an empty collection is passed through, unlike the top main WO
                // pane, which turns it into null.
                return issueList;
            }
        }.execute();

        // Returns no UI; the DetailThread carries the query and the result UI.
        return null;

    }
}
