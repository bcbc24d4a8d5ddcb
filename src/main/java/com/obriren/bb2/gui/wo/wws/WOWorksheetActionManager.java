/*
 * Supplies the add, view, edit and delete actions of the worksheet list, plus an action that opens
 * the employee card for the selected row. Add asks the server for a new worksheet before showing
 * it, while view and edit show the given worksheet in the same detail UI.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class WOWorksheetActionManager
    extends AbstractActionManager {

    /**
     * Built once in the constructor, and the list UI wires it to its employee hyperlink column.
     */
    private ActionListener employeeAction = null;

    public WOWorksheetActionManager(WOWorksheetListUI ui) {
        super(ui) ;
        initActions(ui) ;
    }

    private void initActions(final AbstractListUI ui) {
        this.employeeAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // At least one row must be selected. Only the first selected row is used, and its
                // worksheet object sits in the row's last cell.
                Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0) ;
                Object o = currentRow.get(currentRow.size() - 1) ;
                WorkOrderWorkSheetVO vo = (WorkOrderWorkSheetVO)o ;
                String employeeId = vo.getPk().getEmployeeId() ;
                EmployeeActionManager.showEmployeeCard(ui,employeeId) ;
            }
        };
    }

    @Override
    protected ClientUI getAddUI() {
        try {
            // The worksheet is created on the server before any UI opens. On failure the error is
            // shown over the list and null is returned instead of a UI.
            WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderWorkSheet() ;
            WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI() ;
            ui.setVO(vo) ;
            return ui ;
        } catch (ServerActionException e) {
            ClientUtil.showException(getListUI(),e) ;
            return null ;
        }
    }

    @Override
    protected ClientUI getDetailUI(Object o) {
        WorkOrderWorkSheetVO vo = (WorkOrderWorkSheetVO)o ;
        WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI() ;
        // setVO can fail with a server error, which is shown, and then null is returned instead of
        // a UI. getEditUI below does the same.
        try {
            ui.setVO(vo) ;
            return ui ;
        } catch (ServerActionException e) {
            ClientUtil.showException(e) ;
            return null ;
        }
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        WorkOrderWorkSheetVO o = (WorkOrderWorkSheetVO) vo ;
        WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI() ;
        try {
            ui.setVO(o) ;
            return ui ;
        } catch (ServerActionException e) {
            ClientUtil.showException(e) ;
            return null ;
        }
    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        WorkOrderServerActionManager.getInstance().deleteWorkOrderWorkSheet((WorkOrderWorkSheetVO) o) ;
    }

    public ActionListener getEmployeeAction() {
        return employeeAction;
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }
}
