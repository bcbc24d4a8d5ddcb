/*
 * Connects the sales-order review list to its detail, add, edit and delete screens, always working
 * from the employee id held in a SalesOrderReviewVO. Detail and edit first fetch the record again
 * from the sales server by that id, then build SOReviewUI or SOReviewEditUI on the fetched copy.
 * Delete sends only the id to the server. A separate listener opens the employee card for the
 * single selected row, and SOReviewListUI uses it for its employee hyperlink column.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class SOReviewActionManager extends AbstractActionManager
{
    /**
     * Built once in the constructor and returned by getEmployeeAction, so every caller shares the
     * same listener.
     */
    private ActionListener employeeAction = null;

    public SOReviewActionManager(SOReviewListUI ui)
    {
        super(ui);
        employeeAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; with none or several it does
                // nothing, since no single employee could be chosen.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The SalesOrderReviewVO is read from the last cell of the row Vector, at
                    // index size minus one; a row of five cells gives index 4.
                    Object o = currentRow.get(currentRow.size()-1);
                    SalesOrderReviewVO vo = (SalesOrderReviewVO) o;
                    String id = vo.getEmployeeId();
                    EmployeeActionManager.showEmployeeCard(ui, id);
                }
            }
        };
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        SalesOrderReviewVO sorVo = (SalesOrderReviewVO) vo;
        // Re-reads the record by employee id; a ServerActionException from this call propagates to
        // the caller and no screen is built.
        sorVo = SalesServerActionManager.getInstance().
            getSalesOrderControlByEmployeeId(sorVo.getEmployeeId());
        SOReviewUI ui = new SOReviewUI();
        ui.setVO(sorVo);
        return ui;
    }

    protected ClientUI getAddUI()
    {
        // The add dialog only collects an employee id; SOReviewAddPane creates the record and
        // supplies the edit screen that follows.
        return AddUI.createAddDialog(new SOReviewAddPane(), SalesUtil.getString("SOReviewActionManager.AddNewSOReview"));
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        SOReviewListUI listUI = (SOReviewListUI)getListUI();
        SalesOrderReviewVO sorVo = (SalesOrderReviewVO) vo;
        sorVo = SalesServerActionManager.getInstance().
            getSalesOrderControlByEmployeeId(sorVo.getEmployeeId());
        // The list is passed in here, unlike the edit screen that follows an add, so a successful
        // save can refresh it.
        return new SOReviewEditUI(listUI, sorVo);
    }

    protected void deleteVO(Object o) throws ServerActionException
    {
        SalesOrderReviewVO sorVo = (SalesOrderReviewVO) o;
        SalesServerActionManager.getInstance().deleteSalesOrderControl(sorVo.getEmployeeId());
    }

    /**
     * Every row may be deleted; no check is made per record.
     */
    protected boolean isDeletable()
    {
        return true;
    }

    public ActionListener getEmployeeAction()
    {
        return employeeAction;
    }

}
