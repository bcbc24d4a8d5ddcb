/*
 * Wires list-screen actions for purchase worksheets to the purchasing server. Adding asks the
 * server to create a worksheet and opens it in a new main-window tab. Detail and edit both open a
 * worksheet screen for the given value object, and delete sends that object back to the server. A
 * separate listener reads the worksheet stored in the selected table row and opens its employee's
 * card. Users who are not employees are refused when adding.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.RefreshAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class PurchaseWorksheetActionManager extends AbstractActionManager {
    public PurchaseWorksheetActionManager(PurchaseWorksheetListUI ui){
        super(ui);
        initActions(ui);
    }

    private void initActions(final AbstractListUI ui){
        employeeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Requires at least one selected row; when several are selected, only the first is
                // used.
                Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                // the last column of a row holds the worksheet VO
                Object o = currentRow.get(currentRow.size() - 1);
                PurchaseWorkSheetVO vo = (PurchaseWorkSheetVO) o;
                String employeeId = vo.getPk().getEmployeeId();
                EmployeeActionManager.showEmployeeCard(ui, employeeId);
            }
        };
    }
    /**
     * The null initializer runs before the constructor body, so the listener assigned by
     * initActions is the value that stays.
     */
    private ActionListener employeeAction = null;
    /**
     * Returns null on every path; on success the new worksheet is opened in its own tab from
     * inside the refresh action passed to invokeRefresh.
     */
    protected ClientUI getAddUI() {
        try {
            if(!ClientUtil.isEmployee()){
                CommonUI.showMessage(getListUI(), PurchasingUtil.getString("PurchaseWorksheetActionManager.OnlyEmployeecanaddWorkSheet"));
                return null;
            }
            // The value object is final so the anonymous refresh action can capture it.
            final PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet();
            ClientUtil.invokeRefresh(getListUI().getOperationPane(),new RefreshAction(){
                public void actionPerformed() {
                    PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
                    ui.setVO(vo);
                    MainUI.getInstance().showTab(ui);
                }
            });
        } catch (ServerActionException se) {
            CommonUI.showException(getListUI(), se);
        }
        return null;
    }

    protected ClientUI getDetailUI(Object o) {
        PurchaseWorkSheetVO vo = (PurchaseWorkSheetVO) o;
        PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
        ui.setVO(vo);
        return ui;
    }

    /**
     * Editing opens the same screen as viewing details.
     */
    protected ClientUI getEditUI(Object vo) {
        return getDetailUI(vo);
    }

    protected void deleteVO(Object o) throws ServerActionException {
        PurchaseWorkSheetVO vo = (PurchaseWorkSheetVO) o;
        PurchasingServerActionManager.getInstance().deletePurchaseWorkSheet(vo);
    }

    protected boolean isDeletable() {
        return true;
    }
    public ActionListener getEmployeeAction(){
        return employeeAction;
    }
}
