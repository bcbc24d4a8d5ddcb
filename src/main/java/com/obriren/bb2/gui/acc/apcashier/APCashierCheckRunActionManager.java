/*
 * Backs the AP check run search list with four row actions and a detail view, and allows no adding
 * or editing. Each row action reads the single selected row, casts the row's last element to
 * ApCheckRunListResult, and opens a related screen for the transaction, vendor, AP number or
 * purchase order. getDetailUI picks its path by the type of the value object it receives. One path
 * reloads the check run from the accounting server, and the other hands off to
 * APCheckRunActionManager.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.common.ApCheckRunListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class APCashierCheckRunActionManager extends AbstractActionManager {
    /**
     * Returns false like isUpdateable below, and getAddUI returns null, so this manager provides
     * neither an add path nor an edit path.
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
     * The four listeners are each created once in the constructor and then only read through the
     * getters, so they stay null only while the constructor runs.
     */
    private ActionListener tranAction = null;
    private ActionListener vendorAction = null;
    private ActionListener apAction = null;
    private ActionListener poAction = null;

    //constructor
    public APCashierCheckRunActionManager(final APCashierCheckRunListUI ui) {
        super(ui);

        // Transaction action
        tranAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected. With zero rows or several rows
                // selected the click does nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    // The row Vector is expected to carry its source ApCheckRunListResult as its
                    // last element. If that layout changes, the cast below throws
                    // ClassCastException.
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get( currentRow.size() - 1 );
                    ApCheckRunListResult info = (ApCheckRunListResult) o;
                    GLActionManager.showGLDetailUI(ui, info.getTransactionNumber());
                }
            }
        };

        // Vendor action
        vendorAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get( currentRow.size() - 1 );
                    ApCheckRunListResult info = (ApCheckRunListResult) o;
                    CVAddressActionManager.showCustomerVendorAddress(ui, info.getVendorId(), false);
                }
            }
        };

        // AP Number action
        apAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get( currentRow.size() - 1 );
                    ApCheckRunListResult info = (ApCheckRunListResult) o;
                    APActionManager.showAPayble(ui, info.getApNumber());
                }
            }
        };

        // PO action
        poAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get( currentRow.size() - 1 );
                    ApCheckRunListResult info = (ApCheckRunListResult) o;
                    PurchaseOrderActionManager.showPurchaseOrder(ui, info.getPoNumber());
                }
            }
        };
    }

    /**
     * A full AccountPayableCheckRunVO is fetched again by its check run number so the detail
     * screen shows the server's current copy. A list row result is passed to
     * APCheckRunActionManager. Any other type, or a failed fetch, returns null.
     */
    protected ClientUI getDetailUI(Object vo) {
        if (vo instanceof AccountPayableCheckRunVO) {
            APCheckRunDetailUI ui = null;
            try {
                AccountPayableCheckRunVO result =
                        AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(((AccountPayableCheckRunVO) vo).getCheckRunNumber());
                ui = new APCheckRunDetailUI(true);
                ui.setVO(result);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            return ui;
        }
        else if (vo instanceof ApCheckRunListResult) {
            return APCheckRunActionManager.createAPCheckRun(getListUI(), ((ApCheckRunListResult) vo).getCheckRunNumber());
        }
        return null;
    }

    public ActionListener getTranAction() {
        return tranAction;
    }

    public ActionListener getVendorAction() {
        return vendorAction;
    }

    public ActionListener getApAction() {
        return apAction;
    }

    public ActionListener getPoAction() {
        return poAction;
    }

    protected ClientUI getAddUI() {
        //cannot add check run to check run
        return null;
    }
}
