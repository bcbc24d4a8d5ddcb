/*
 * Gives the customer-type or vendor-type list its add, detail, edit and delete actions, and adds
 * static entry points that fetch a type from the address server and open it in a main-window tab.
 * The list's isCustomer flag picks which add pane and dialog title are used. Detail, edit and
 * delete act on the row's record or on its id from getIi. Editing goes through
 * showCustomerVendorTypeUpdateUI, which builds a one-step update wizard whose finish action saves
 * the record and reads it back. The static methods catch server failures and show them to the
 * parent component instead of throwing them.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class CustomerVendorTypeActionManager extends AbstractActionManager{
    /**
     * Kept with its own type, beside the base class's copy, so that isCustomer can be read when
     * the add dialog is built.
     */
    private CustomerVendorTypeListUI ui;

    public CustomerVendorTypeActionManager(CustomerVendorTypeListUI ui) {
        super(ui);
        this.ui = ui;
    }

    protected ClientUI getAddUI(){
        // The list's flag decides both the kind of type the pane creates and the dialog title.
        return AddUI.createAddDialog(new CustomerVendorTypeAddPane(ui.isCustomer()),
                                     ui.isCustomer() ? AddressUtil.getString("CustomerVendorTypeUI.2AddCustomerType") : AddressUtil.getString("CustomerVendorTypeUI.2AddVendorType"));
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException{
        // This local ui hides the field of the same name, so the field is not touched here.
        CustomerVendorTypeUI ui = new CustomerVendorTypeUI();
        // The record is fetched again by its id instead of reusing the list row, so the detail tab
        // shows the server's current copy.
        CustomerVendorTypeVO o = AddressServerActionManager.getInstance().
                                 getCustomerVendorTypeByID(((CustomerVendorTypeVO)vo).
                                 getIi());
        ui.setVO(o);
        return ui;
    }

    protected void deleteVO(Object vo) throws ServerActionException{
        AddressServerActionManager.getInstance().deleteCustomerVendorType(((CustomerVendorTypeVO)vo));
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException{
        // The list is the parent, so load errors are shown over it; on failure the helper has
        // already shown the error and returns null.
        return showCustomerVendorTypeUpdateUI(getListUI(),
                                              ((CustomerVendorTypeVO)vo).getIi());
    }

    protected boolean isDeletable() {
        // Delete is offered for every customer or vendor type, with no per-record check.
        return true;
    }

    public static void showCustomerVendorTypeUI(Component parent, int id) {
        // Any server error is shown as a message to parent; no tab opens and nothing is thrown.
        try {
            CustomerVendorTypeVO vo = AddressServerActionManager.getInstance().
                                      getCustomerVendorTypeByID(id);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    public static void showCustomerTypeUI(Component parent, String customerType) {
        try {
            // Looks the record up by its type letter instead of its id.
            CustomerVendorTypeVO vo = AddressServerActionManager.getInstance().getCustomerTypeByType(customerType);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    public static void showVendorTypeUI(Component parent, String vendorType) {
        try {
            CustomerVendorTypeVO vo = AddressServerActionManager.getInstance().getVendorTypeByType(vendorType);
            showCustomerVendorTypeUI(parent, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The open step shared by all three public show methods: it builds a fresh detail UI, fills it
     * and shows it as a main-window tab.
     */
    private static void showCustomerVendorTypeUI(Component parent, CustomerVendorTypeVO vo) {
        CustomerVendorTypeUI ui = new CustomerVendorTypeUI();
        ui.setVO(vo);
        MainUI.getInstance().showTab(ui);
    }

    /**
     * Builds the update UI but does not show it; callers decide where it goes. Returns null when
     * the record cannot be loaded, after the error has been shown.
     */
    public static ClientUI showCustomerVendorTypeUpdateUI(Component parent, int id) {
        try {
            CustomerVendorTypeVO vo = AddressServerActionManager.getInstance().
                                      getCustomerVendorTypeByID(id);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWCustomerVendorTypePane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,
                    parent) {
                public Object submitToServer() throws ServerActionException {
                    // The update's result is used only for its id, and the record is then read
                    // again by that id, so the detail view after finishing shows what the server
                    // stored.
                    CustomerVendorTypeVO result = AddressServerActionManager.
                                        getInstance().updateCustomerVendorType((
                            CustomerVendorTypeVO) this.vo);
                    return AddressServerActionManager.getInstance().
                            getCustomerVendorTypeByID(result.getIi());
                }

                public ClientUI getDetailUI() {
                    return new CustomerVendorTypeUI();
                }

            };
            // A record counts as a customer type when its customer type is set, and as a vendor
            // type otherwise.
            boolean isCustomer = vo.getCustomerType() != null;
            String title = isCustomer ?  AddressUtil.getString("CustomerVendorTypeActionManager.Customer") : AddressUtil.getString("CustomerVendorTypeActionManager.Vendor");
            // If the resource strings read "Update" and "Customer" and the customer type is "A",
            // the title becomes "Update Customer A".
            ClientUI ui = UpdateUIFactory.createUpdateUI(AddressUtil.getString("CustomerVendorTypeActionManager.Update") + " " + title + " " + (isCustomer ? vo.getCustomerType() : vo.getVendorType()), steps, finishAction);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
