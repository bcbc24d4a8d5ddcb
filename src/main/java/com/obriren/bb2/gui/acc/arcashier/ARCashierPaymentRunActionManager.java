/*
 * Handles actions for the cashier's payment-run list: opening a run's detail view, plus four
 * shortcut listeners that jump from the selected row to its GL transaction, customer address, AR
 * invoice or sales order. Each shortcut reads the ARPaymentRunListResult held in the last cell of
 * the selected row's Vector. Each does nothing unless exactly one row is selected. Adding and
 * updating are both switched off, which matches getAddUI returning null.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunListResult;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ARCashierPaymentRunActionManager extends AbstractActionManager {

    private ActionListener tranAction = null;
    private ActionListener customerAction = null;
    private ActionListener arAction = null;
    private ActionListener soAction = null;

    /**
     * Returning false here and from isUpdateable marks payment runs as neither addable nor
     * updatable through this manager.
     */
    @Override
    protected boolean isAddable() {
        return false;
    }

    @Override
    protected boolean isUpdateable() {
        return false;
    }

    /**
     * All four listeners are built once here, capture the given ui, and are returned unchanged by
     * the getters below.
     */
    public ARCashierPaymentRunActionManager(final ARCashierPaymentRunListUI ui) {
        super(ui);
        tranAction = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The guard requires exactly one selected row; with none or several, the click
                // does nothing. The row object is taken from the last cell of the row Vector, so
                // the cast depends on the table model putting the ARPaymentRunListResult there.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    ARPaymentRunListResult info = (ARPaymentRunListResult) o;
                    GLActionManager.showGLDetailUI(ui, info.getTransactionNumber());
                }
            }
        };
        // Same selection rule as tranAction; opens the row's customer by id, passing false to
        // showCustomerVendorAddress.
        customerAction = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    ARPaymentRunListResult info = (ARPaymentRunListResult) o;
                    CVAddressActionManager.showCustomerVendorAddress(ui, info.getCustomerId(), false);
                }
            }
        };
        // Same selection rule; opens the AR invoice named by the row's AR number.
        arAction = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    ARPaymentRunListResult info = (ARPaymentRunListResult) o;
                    ARInvoiceActionManager.showARInvoice(ui, info.getArNumber());
                }
            }
        };
        // Same selection rule; opens the sales order named by the row's SO number.
        soAction = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    ARPaymentRunListResult info = (ARPaymentRunListResult) o;
                    SalesOrderActionManager.showSalesOrder(ui, info.getSoNumber());
                }
            }
        };
    }

    /**
     * Only the list row's payment run number is used, and the full run is fetched again from the
     * server. If that fetch fails, the error is shown and the detail UI is still returned, holding
     * a null VO.
     */
    @Override
    protected ClientUI getDetailUI(Object o) {
        ARPaymentRunDetailUI ui = new ARPaymentRunDetailUI();
        ARPaymentRunVO vo = null;
        try {
            vo = AccountingServerActionManager.getInstance().getARPaymentRunByPk(((ARPaymentRunListResult) o).getPaymentRunNumber());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        ui.setVO(vo);
        return ui;
    }

    @Override
    protected ClientUI getAddUI() {
        return null;
    }

    /**
     * Returns the listener built in the constructor; every call gives back the same instance.
     */
    public ActionListener getTranAction() {
        return tranAction;
    }

    public ActionListener getCustomerAction() {
        return customerAction;
    }

    public ActionListener getArAction() {
        return arAction;
    }

    public ActionListener getSoAction() {
        return soAction;
    }
}
