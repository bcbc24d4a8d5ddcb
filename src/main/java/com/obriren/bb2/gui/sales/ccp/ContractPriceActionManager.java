/*
 * Supplies the contract price list's add, detail, edit, delete and customer-address actions. Its
 * rows hold either a ContractPriceVO or a ContractPriceCustomerVO. Each handler reduces either
 * kind to a contract number and, except for direct deletes, reloads the full ContractPriceVO
 * through SalesServerActionManager before acting. Static helpers open a contract detail tab, a
 * list of contracts for an address id, or an edit UI from a contract number alone.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

/**
 * 
 * Description: the action manager class of ContractPriceList
 */
public class ContractPriceActionManager extends AbstractActionManager {
    /**
     * The customer ActionListener
     */
    private ActionListener customerAction = null;

    /**
     * Constructor.
     * 
     * @param ui
     *            the AbstractListUI.
     */
    public ContractPriceActionManager(AbstractListUI ui) {
        super(ui);
        // The listener is built once per manager and handed out by getCustomerAction. It reads the
        // list UI lazily, when it fires.
        customerAction = new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                AbstractListUI ui = getListUI();

                // Acts only when exactly one row is selected; with zero or several rows it does
                // nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);

                    // The row's last cell holds its value object. Only ContractPriceCustomerVO
                    // rows carry a customer id, so contract-only rows are ignored.
                    Object o = currentRow.get(currentRow.size() - 1);

                    if (o instanceof ContractPriceCustomerVO) {
                        ContractPriceCustomerVO vo = (ContractPriceCustomerVO) o;
                        String customerID = vo.getPk().getId();

                        CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
                    }

                }

            }

        };
    }

    /**
     * Get the add panel.
     * 
     * @return ClientUI the add panel.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new ContractPriceAddPane(), SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));
    }

    /**
     * Delete a ContractPrice.
     * 
     * @param keyObject
     *            keyObject the object to delete.
     * @throws ServerActionException
     *             the ServerActionException.
     */
    protected void deleteVO(Object keyObject) throws ServerActionException {
        // A contract row is deleted directly. A customer row deletes the whole contract it belongs
        // to, after loading that contract by number. Any other key type is ignored.
        if (keyObject instanceof ContractPriceVO) {

            SalesServerActionManager.getInstance().deleteContractPrice((ContractPriceVO) keyObject);
        } else if (keyObject instanceof ContractPriceCustomerVO) {

            ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(
                    ((ContractPriceCustomerVO) keyObject).getPk().getContractNumber());
            SalesServerActionManager.getInstance().deleteContractPrice(vo);
        }
    }

    /**
     * Get the detail panel.
     * 
     * @param vo
     *            the vonject.
     * @return ClientUI the detail panel.
     */

    protected ClientUI getDetailUI(Object vo) {
        // Stays null when vo is neither supported type, and is then passed to the server lookup as
        // is.
        String cpNumber = null;

        if (vo instanceof ContractPriceVO) {
            cpNumber = ((ContractPriceVO) vo).getContractNumber();
        } else if (vo instanceof ContractPriceCustomerVO) {
            cpNumber = ((ContractPriceCustomerVO) vo).getPk().getContractNumber();
        }

        try {
            ContractPriceVO returnVO = SalesServerActionManager.getInstance().getContractPriceById(cpNumber);
            ContractPriceUI control = new ContractPriceUI();
            control.setVO(returnVO);

            return control;
        } catch (Exception e) {
            e.printStackTrace();
            CommonUI.showException(getListUI(), e);
            return null;
        }

    }

    /**
     * get the edit panel
     * 
     * @param vo
     *            the vo.
     * @return ClientUI the edit panel.
     */
    protected ClientUI getEditUI(Object vo) {
        String cpNumber = null;

        if (vo instanceof ContractPriceVO) {
            cpNumber = ((ContractPriceVO) vo).getContractNumber();
        } else if (vo instanceof ContractPriceCustomerVO) {
            cpNumber = ((ContractPriceCustomerVO) vo).getPk().getContractNumber();
        }

        // Editing shares createUpdateUI with outside callers, which loads the contract and returns
        // null after showing the error if the load fails.
        return createUpdateUI(getListUI(), cpNumber);
    }

    /**
     * Get the ActionListener which can invoke the CustomerVendorAddressUI.
     * 
     * @return the ActionListener.
     */
    public ActionListener getCustomerAction() {
        return customerAction;
    }

    /**
     * Does the same load as getDetailUI, but opens the result as a MainUI tab and reports errors
     * against the given parent.
     */
    public static void showDetailUI(Component parent, String cpNumber) {
        try {
            ContractPriceVO returnVO = SalesServerActionManager.getInstance().getContractPriceById(cpNumber);
            ContractPriceUI control = new ContractPriceUI();
            control.setVO(returnVO);
            MainUI.getInstance().showTab(control);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUI.showException(parent, e);
        }
    }

    public static void showContracts(final String id) {
        // Paging and the total count use the fixed id captured here, while quick search uses the
        // key the user types. Both go through the by-address-id server queries.
        ContractPriceByIDListUI ui = new ContractPriceByIDListUI() {

            @Override
            public int getCountOnQuickSearch(String key) throws ServerActionException {
                return SalesServerActionManager.getInstance().getContractsByAddressIdCount(key);
            }

            @Override
            public Collection getDataOnQuickSearch(String key, int startIndex, int length) throws ServerActionException {
                return SalesServerActionManager.getInstance().findContractsByAddressId(key, startIndex, length);
            }

            @Override
            public String getQuickSearchTitle(String key) {
                return SalesUtil.getString("ContractPriceActionManager.HeaderTitle", key);
            }

            @Override
            public Collection queryFromServer(int start, int count) throws ServerActionException {
                return SalesServerActionManager.getInstance().findContractsByAddressId(id, start, count);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getContractsByAddressIdCount(id);
            }
        };

        ui.setTitle(SalesUtil.getString("ContractPriceActionManager.Title", id));
        ui.setHeaderTitle(SalesUtil.getString("ContractPriceActionManager.HeaderTitle", id));
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Only ServerActionException is caught; in that case the error is shown and null returned.
     */
    public static ClientUI createUpdateUI(Component parent, String cpNumber) {
        try {
            ContractPriceVO returnVO = SalesServerActionManager.getInstance().getContractPriceById(cpNumber);
            ContractPriceGeneralEditUI control = new ContractPriceGeneralEditUI();
            control.setVO(returnVO);
            return control;
        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
        }
        return null;
    }

}
