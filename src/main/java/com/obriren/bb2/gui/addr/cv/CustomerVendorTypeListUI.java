/*
 * Paged table of all customer types or all vendor types, chosen by the isCustomer flag. That flag
 * picks the count query, the page query, the header title and which type column stays visible. It
 * is false until setCustomer is called, so the list shows vendor types by default. The table has
 * columns for id, customer type, vendor type and comments on BB2Node rows. Both type columns share
 * one heading, and setCustomer hides one of them. The action manager made here gets this list back
 * so its add dialog can read the same flag.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.CVTypeRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class CustomerVendorTypeListUI extends AbstractListUI {
    /**
     * Defaults to false, which means vendor types until setCustomer(true) is called.
     */
    private boolean isCustomer;

    public CustomerVendorTypeListUI() {
        // Removes the quick search pane, so this list has no quick search.
        this.getOperationPane().deleteQuickSearchPane();
    }

    protected AbstractActionManager createActionManager() {
        // Passes this list in so the manager can read isCustomer when it builds the add dialog.
        return new CustomerVendorTypeActionManager(this);
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
        // The property names given here are the column names that setCustomer later looks up to
        // hide a column.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii",
                AddressUtil.getString("CustomerVendorTypeListUI.ID"), false, new RightRenderer(),
                new Integer(4)));
        attributes.add(
                HyperElementTable.createClientProperty(
                        "bb2.customerType", AddressUtil.getString("CustomerVendorTypeListUI.Type"), false, new CVTypeRenderer(),
                        new Integer(8)));
        attributes.add(
                HyperElementTable.createClientProperty(
                                        "bb2.vendorType", AddressUtil.getString("CustomerVendorTypeListUI.Type"), false, new CVTypeRenderer(),
                                        new Integer(8)));
        attributes.add(
                HyperElementTable.createClientProperty(
                        "bb2.comments", AddressUtil.getString("CustomerVendorTypeListUI.Comments"), false, true,
                        new Integer(200)));
        // Registers the columns for BB2Node rows, the element class the table shows.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        // The count comes from the same kind as queryFromServer, so the count and the pages
        // describe one set.
        if(isCustomer)
            return AddressServerActionManager.getInstance().getAllCustomerTypeCount();
        else
            return AddressServerActionManager.getInstance().getAllVendorTypeCount();
    }

    protected Class getVOClass() {
        return CustomerVendorTypeVO.class;
    }

    public Collection queryFromServer(int firstIndex,
                                      int maxLength) throws
            ServerActionException {
        // firstIndex and maxLength go to the server unchanged for whichever kind the flag selects.
        if(isCustomer)
            return AddressServerActionManager.getInstance().
                    findAllCustomerType(firstIndex, maxLength);
        else
            return AddressServerActionManager.getInstance().
                    findAllVendorType(firstIndex, maxLength);
    }

    public String getHeaderTitle() {
        if(isCustomer)
            return AddressUtil.getString("CustomerVendorTypeListUI.AllCustomerType");
        else
            return AddressUtil.getString("CustomerVendorTypeListUI.AllVendorType");
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    /**
     * Hides the other kind's type column. Columns are only hidden here and never shown again, so a
     * second call with the other value leaves both type columns hidden.
     */
    public void setCustomer(boolean isCustomer) {
        this.isCustomer = isCustomer;
        if(!isCustomer)
            getTable().getColumnByName("bb2.customerType").setVisible(false);
        else
            getTable().getColumnByName("bb2.vendorType").setVisible(false);
    }

}
