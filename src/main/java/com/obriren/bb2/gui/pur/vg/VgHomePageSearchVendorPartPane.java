/*
 * A home-page search pane that collects seven vendor-part criteria in parallel rows of labels and
 * input components and turns them into a paged vendor-part list. getSearchResultUI builds an
 * anonymous VendorPartListUI whose getters read the entered values by index. The indexes line up
 * with the order of the labels and components passed to the constructor: 0 address, 1 supply-chain
 * part text, 2 and 3 supply-chain part type and from, 4 part number, 5 and 6 part type and from.
 * Those seven values feed both the server count and the paged fetch, and also build the list
 * header.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class VgHomePageSearchVendorPartPane extends HomePageMultiRowSearchPane {
    /**
     * Both constructors end by assigning this field, so the CUSTOMER default never survives
     * construction.
     */
    private String type = Constant.CVAddressType.CUSTOMER;

    /**
     * With no argument the address picker in row 0 is built for vendor addresses.
     */
    public VgHomePageSearchVendorPartPane() {
        this(Constant.CVAddressType.VENDOR);
    }

    public VgHomePageSearchVendorPartPane(String type) {
        // The label array and the component array must stay the same length and in the same order,
        // because the result list reads each value back by its position.
        super(new String[]{PurchasingUtil.getString("VgHomePageSearchVendorPartPane.AddressID"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPart"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPartType"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPartFrom"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.Part"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.PartType"),
                        PurchasingUtil.getString("VgHomePageSearchVendorPartPane.PartFrom")},
                new JComponent[]{new AddressBrowserPickPane(type), new JTextField(), new PartTypeWithAllComboBox(),
                        new PartFromComboBox(), new PartNumberBrowsePane(),
                        new PartTypeWithAllComboBox(), new PartFromComboBox()},
                PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SearchSupplyChainParts"));
        // Assigned only after super, since Java allows no field assignment before the superclass
        // constructor call.
        this.type = type;
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        VendorPartListUI ui = new VendorPartListUI() {
            {
                // The instance initializer removes the list's own quick-search pane, so this
                // pane's criteria are the only filter on the results.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getVendorPartNumber() {
                return (String) getValue(1);
            }

            public String getVendorPartType() {
                return (String) getValue(2);
            }

            public String getVendorPartFrom() {
                return (String) getValue(3);
            }

            public String getPartNumber() {
                return (String) getValue(4);
            }

            public String getPartType() {
                return (String) getValue(5);
            }

            public String getPartFrom() {
                return (String) getValue(6);
            }

            public String getVendorID() {
                return (String) getValue(0);
            }

            // The count and the paged fetch pass the same seven criteria in the same order, so the
            // total count agrees with the pages that queryFromServer returns.
            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getVendorPartsCount(getVendorPartNumber(), getVendorPartType(), getVendorPartFrom(), getVendorID(), getPartNumber(), getPartType(), getPartFrom());
            }

            // firstIndex and maxLength are passed through unchanged from the list's paging.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findVendorParts(getVendorPartNumber(), getVendorPartType(), getVendorPartFrom(), getVendorID(), getPartNumber(), getPartType(), getPartFrom(), firstIndex, maxLength);
            }

            // The title starts with a fixed label and appends a label and value for each non-empty
            // criterion, in a fixed order. For example, vendor ID V1 and part P9 with the rest
            // empty gives "<SupplyChainParts> <AddressID> V1 <Part> P9".
            public String getHeaderTitle() {
                String title = PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainParts");
                if (!ClientUtil.isNullObject(getVendorID()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.AddressID") + " " + getVendorID();
                if (!ClientUtil.isNullObject(getVendorPartNumber()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPart") + " " + getVendorPartNumber();
                if (!ClientUtil.isNullObject(getVendorPartType()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPartType") + " " + getVendorPartType();
                if (!ClientUtil.isNullObject(getVendorPartFrom()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.SupplyChainPartFrom") + " " + getVendorPartFrom();
                if (!ClientUtil.isNullObject(getPartNumber()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.Part") + " " + getPartNumber();
                if (!ClientUtil.isNullObject(getPartType()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.PartType") + " " + getPartType();
                if (!ClientUtil.isNullObject(getPartFrom()))
                    title += " " + PurchasingUtil.getString("VgHomePageSearchVendorPartPane.PartFrom") + " " + getPartFrom();
                return title;
            }
        };

        return ui;
    }
}
