/*
 * Drives the general-ledger list screen and supplies static helpers that other screens use to
 * open, edit and look up ledger entries. The constructor builds six row listeners. Each reads the
 * GeneralLedgerListResult kept as the last cell of the single selected row and opens the related
 * transaction type, purchase order, receiver, sales order, shipper or invoice. Detail and edit
 * views fetch the full GeneralLedgerVO from AccountingServerActionManager by transaction number.
 * Edits run through a one-step update flow whose finish action saves the entry and reloads it.
 * Non-journal transaction types are cached in two static fields that getTransactionType(false)
 * fills on first use and clearCache empties, and getGLTypeDescByID reads the map side of that
 * cache.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GeneralLedgerListResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class GLActionManager extends AbstractActionManager {
    static { MainUIActionManager.registerCache(GLActionManager.class, "clearCache"); }

    /**
     * Holds the non-journal transaction types returned by the server, with every "J" entry
     * removed. Null means not loaded yet. After a failed load it holds an empty list, which is
     * kept until clearCache.
     */
    private static Collection ALL_GL_TYPE = null;
    /**
     * Maps each transaction type code to its description. It is built in the same block as
     * ALL_GL_TYPE, never holds "J", and is reset together with it by clearCache.
     */
    private static Map<String, String> ALL_GL_TYPE_MAP = null;

    @Override
    protected boolean isAddable() {
        return false;
    }

    @Override
    protected boolean isUpdateable() {
        return false;
    }

    public GLActionManager(GLListUI ui) {
        super(ui);
        // Each of the six listeners below acts only when exactly one row is selected. The selected
        // row is a Vector whose last element is that row's GeneralLedgerListResult, and each
        // listener opens the document whose number that result carries. With zero or several rows
        // selected, a click does nothing.
        tranTypeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    // Opens the transaction type screen with the full type list, journal types
                    // included, positioned on this row's type.
                    GLActionManager.showTransactionTypesUI(info.getTransactionType());
                }
            }
        };
        poAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    PurchaseOrderActionManager.showPurchaseOrder(ui, info.getPurchaseOrderNumber());
                }
            }
        };
        receiverAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    // Unlike the purchase order and sales order listeners, this one builds the
                    // receiver view itself and hands it to MainUI as a new tab.
                    MainUI.getInstance().showTab(ReceiverActionManager.createReceiver(ui, info.getReceiverNumber()));
                }
            }
        };
        soAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    SalesOrderActionManager.showSalesOrder(ui, info.getSalesOrderNumber());
                }
            }
        };
        shipperAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    ShipperActionManager.showShipper(ui, info.getShipperNumber());
                }
            }
        };
        invoiceAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) ((Vector) GLActionManager.this.getListUI().getTable().getTableModel().
                            getSelectedRows().get(0));
                    Object o = currentRow.get(currentRow.size() - 1);
                    GeneralLedgerListResult info = (GeneralLedgerListResult) o;
                    ARInvoiceActionManager.showARInvoice(ui, info.getInvoiceNumber());
                }
            }
        };
    }

    /**
     * Each of these is set once by the constructor and returned unchanged by the getters below.
     */
    private ActionListener tranTypeAction = null;
    private ActionListener poAction = null;
    private ActionListener receiverAction = null;
    private ActionListener soAction = null;
    private ActionListener shipperAction = null;
    private ActionListener invoiceAction = null;

    public ActionListener getTranTypeAction() {
        return tranTypeAction;
    }

    public ActionListener getPoAction() {
        return poAction;
    }

    public ActionListener getReceiverAction() {
        return receiverAction;
    }

    public ActionListener getSoAction() {
        return soAction;
    }

    public ActionListener getShipperAction() {
        return shipperAction;
    }

    public ActionListener getInvoiceAction() {
        return invoiceAction;
    }

    /**
     * Opens a dialog whose GLAddPane collects a customer ID and a transaction type, then hands
     * over to the add variant of createUpdateUI.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new GLAddPane(), AccountingUtil.getString("GLActionManager.AddGeneralLedger"));
    }

    /**
     * Looks up the full entry by the row's transaction number. A missing entry yields null with no
     * message, while a server error is shown before null is returned. The layout of the detail
     * view follows isCNglStyle, which asks the server on every call.
     */
    protected ClientUI getDetailUI(Object vo) {
        try {
            GeneralLedgerVO result = AccountingServerActionManager.getInstance().
                    getGeneralLedgerByPk(((GeneralLedgerListResult) vo).getTransactionNumber());
            if (result == null) {
                return null;
            }
            GLDetailUI ui = new GLDetailUI(isCNglStyle());
            ui.setVO(result);
            return ui;

        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    /**
     * Opens the update flow for an existing entry, with the list UI as the parent for messages.
     */
    protected ClientUI getEditUI(Object vo) {
        GeneralLedgerListResult info = (GeneralLedgerListResult) vo;
        return createUpdateUI(getListUI(), info.getTransactionNumber());
    }

    /**
     * Update variant for an existing entry. No type or customer is needed, because the entry is
     * reloaded by glNumber.
     */
    public static ClientUI createUpdateUI(Component parent, String glNumber) {
        return createUpdateUI(parent, glNumber, "", "", isCNglStyle(), false);
    }

    /**
     * Add variant. It starts with an empty glNumber and passes true as isAdd to the six-argument
     * form, which then builds a fresh GeneralLedgerVO holding only the given type and customer.
     */
    public static ClientUI createUpdateUI(Component parent, String transactionType, String customerId, boolean isAdd) {
        return createUpdateUI(parent, "", transactionType, customerId, isCNglStyle(), true);
    }

    /**
     * When isAdd is false and the server returns null for glNumber, a no-data message is shown
     * and null is returned. A ServerActionException is shown to the user and yields
     * null.
     */
    public static ClientUI createUpdateUI(Component parent, String glNumber, String transactionType, String customerId,
                                          boolean chinaAccount, boolean isAdd) {
        try {
            GeneralLedgerVO vo = null;
            // In add mode nothing is read from the server, so the flow starts from a blank entry
            // and glNumber is not used.
            if (isAdd) {
                vo = new GeneralLedgerVO();
                vo.setTransactionType(transactionType);
                vo.setCustomerId(customerId);
            } else {
                vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
                if (vo == null) {
                    CommonUI.showNoData(parent);
                    return null;
                }
            }
            // The flow has a single step, the debit and credit pane, built on the same vo that the
            // finish action is given.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWGLDebitCreditPane(vo, chinaAccount, isAdd));
            UpdateFinishAction finishAction =
                    new AbstractFinishAction(vo, parent) {

                        // Saves through add or update depending on isAdd, then rereads the entry
                        // by the number the server returns. The returned object therefore reflects
                        // what the server stored, not the object that was edited.
                        public Object submitToServer() throws ServerActionException {
                            String glNumber = "";
                            if (isAdd) {
                                glNumber = AccountingServerActionManager.getInstance().
                                        addNewGeneralLedger((GeneralLedgerVO) this.vo);
                            } else {
                                glNumber = AccountingServerActionManager.getInstance().updateGeneralLedger((GeneralLedgerVO)
                                        this.vo);
                            }
                            return AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
                        }

                        public ClientUI getDetailUI() {
                            return new GLDetailUI(GLActionManager.isCNglStyle());
                        }
                    };
            return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("GLActionManager.UpdateMessage",
                    vo.getTransactionNumber()), steps, finishAction);
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
            return null;
        }
    }

    /**
     * Each of these four lookups returns the collection of matching ledger transactions by asking
     * for rows 0 through Integer.MAX_VALUE. On a server error the message is shown and null is
     * returned, so callers must handle null.
     */
    public static Collection getTransactionCountByAPNumber(String apNumber) {
        try {
            return AccountingServerActionManager.getInstance().findTransactionByDMNumber(apNumber, 0, Integer.MAX_VALUE);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    public static Collection getTransactionCountByPONumber(String poNumber) {
        try {
            return AccountingServerActionManager.getInstance().findTransactionByPONumber(poNumber, 0, Integer.MAX_VALUE);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    public static Collection getTransactionCountByMPONumber(String poNumber) {
        try {
            return AccountingServerActionManager.getInstance().findTransactionByMPONumber(poNumber, 0, Integer.MAX_VALUE);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    public static Collection getTransactionCountBySONumber(String soNumber) {
        try {
            return AccountingServerActionManager.getInstance().findTransactionBySONumber(soNumber, 0, Integer.MAX_VALUE);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }

    public static void showTransactionTypesUI(String id) {
        TransactionTypesDetailUI ui = new TransactionTypesDetailUI();
        // Passing true asks for every type including "J", so a journal type can be shown too. This
        // call bypasses the cache.
        ui.setVO(getTransactionType(true), id);
        MainUI.getInstance().showTab(ui);
    }

    /**
     * With showJType true, the server is queried on every call and its result is returned as is.
     * With false, the result comes from ALL_GL_TYPE, which is loaded on first use. If that load
     * fails, the error is shown and an empty list is cached, so later calls return empty without
     * asking the server again until clearCache runs.
     */
    public static Collection getTransactionType(boolean showJType) {
        try {
            if (showJType) {
                return AccountingServerActionManager.getInstance().findAllAccountingTransactionTypes(showJType, 0,
                        Integer.MAX_VALUE);
            } else {
                if (ALL_GL_TYPE == null) {
                    try {
                        Collection result = AccountingServerActionManager.getInstance().
                                findAllAccountingTransactionTypes(showJType, 0, Integer.MAX_VALUE);
                        if (result != null) {
                            ALL_GL_TYPE = result;
                        } else {
                            ALL_GL_TYPE = new ArrayList();
                        }
                    } catch (ServerActionException ex) {
                        ClientUtil.showException(ex);
                        ALL_GL_TYPE = new ArrayList();
                    }
                    ALL_GL_TYPE_MAP = new HashMap<String, String>();
                    // Removes "J" entries from the loaded collection itself, so the collection the
                    // server call returns must support removal through its iterator. For example,
                    // types A, J and S leave A and S in the list, and A and S with their
                    // descriptions in the map.
                    for (Iterator it = ALL_GL_TYPE.iterator(); it.hasNext(); ) {
                        AccountingTransactionTypeVO type = (AccountingTransactionTypeVO) it.next();
                        if (type.getTransactionType().equals("J")) {
                            it.remove();
                        } else {
                            ALL_GL_TYPE_MAP.put(type.getTransactionType(), type.getDescription());
                        }
                    }
                }
                return ALL_GL_TYPE;
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return new ArrayList();
        }
    }

    /**
     * Returns "" for a null-like code, for "J", and for any code the cache does not know. Calling
     * getTransactionType(false) first makes sure the map is built, loading it from the server if
     * needed.
     */
    public static String getGLTypeDescByID(String glType) {
        if (ClientUtil.isNullObject(glType)) {
            return "";
        }
        getTransactionType(false);
        String result = ALL_GL_TYPE_MAP.get(glType);
        if (ClientUtil.isNullObject(result)) {
            return "";
        }
        return result;
    }

    public static boolean isAccountsExist(String accountNumber){
        if (AccountPickPane.getAccount(accountNumber)!=null){
            return true;
        }
        return false;
    }

    /**
     * Makes the same existence test as isAccountsExist. When the account is missing, it shows a
     * message naming the typed text and moves focus back to the field.
     */
    public static boolean isAccountsExistAndShowMessage(AccountPickPane accountNumber, Component parent){
        boolean result = (AccountPickPane.getAccount(accountNumber.getText())!=null);
        if (!result) {
            CommonUI.showMessage(parent, AccountingUtil.getString("GLActionManager.ChartAccountsdoesnotexist",
                    accountNumber.getText()));
                accountNumber.getTextField().requestFocus();
        }
        return result;
    }

    /**
     * Does the same lookup as getDetailUI, but opens the view as a tab itself and reports missing
     * data and errors against parent.
     */
    public static void showGLDetailUI(Component parent, String glNumber) {
        try {
            GeneralLedgerVO vo = AccountingServerActionManager.getInstance()
                    .getGeneralLedgerByPk(glNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return;
            }
            GLDetailUI ui = new GLDetailUI(isCNglStyle());
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Builds the balance search pane with the given account, unit and month, then clicks its
     * search button in code. This method does not place the pane anywhere itself.
     */
    public static void showGLLedgerUI(String accountNumber, String compayUnit, String month) {

        GLHomePageSearchBalance pane = new GLHomePageSearchBalance(accountNumber, compayUnit, month);
        pane.getSearchButton().doClick();
    }

    public static void clearCache() {
        ALL_GL_TYPE = null;
        ALL_GL_TYPE_MAP = null;
    }

    /**
     * Returns true only when a configuration exists and its GL style equals
     * Constant.GLStyle.CNSTYLE. A missing configuration gives false, and a server error is shown
     * and also gives false. The value is not cached, so each call reaches the server.
     */
    public static boolean isCNglStyle() {
        try {
            AccountingConfigurationVO conf =
                    CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
            if (conf == null) {
                return false;
            }
            if (!conf.getGlStyle().equals(Constant.GLStyle.CNSTYLE)) {
                return false;
            }
            return true;
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return false;
        }
    }
}
