/*
 * Builds the home-page pane that searches vendor contract prices by vendor (address) ID and
 * returns a paged list UI for the results. The entered text is captured once and reused by both
 * the page query and the count query, so the row count and the pages come from the same search.
 * The result list defines its own table columns: contract number and vendor ID get dedicated
 * renderers, and the other vendor fields are shown as plain values.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.swing.renderer.VendorContractPriceRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * <p>Title: Vendor Contract Price module</p>
 */
public class VendorContractPriceHomePageSearchByIDPane extends HomePageSingleTextFieldSearchPane {
    
    /**
     * canEmpty true: an empty field is searched too, not rejected with a message.
     */
    public VendorContractPriceHomePageSearchByIDPane() {
        super(PurchasingUtil.getString("VendorContractPriceHomePageSearchByIDPane.2SearchByVendorID"), true);
    }

    /**
     * return vendor contract price by vendor id (address id)
     * @param input String
     * @throws ServerActionException
     * @return ClientUI
     */
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // The parameter is not final, so it is copied into a final local that the anonymous
        // subclass below can capture.
        final String fInput = input;
        // The anonymous subclass replaces the data source, the table columns and the header title.
        // The null constructor argument is passed through as is.
        ClientUI ui = new VendorContractPriceVendorListUI(null) {

            // Returns one page of matching contracts. startIndex and length are handed to the
            // server unchanged, so a request with 0 and 20 asks for the first twenty matches.
            public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findVendorContractsByAddressId(fInput, startIndex, length);
            }


            // Uses the same fInput as queryFromServer, so the total it returns matches the rows
            // that paging can reach.
            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getVendorContractsByAddressIdCount(fInput);
            }
            
            // Builds a table with one attribute per column, added in this order: contract number,
            // vendor ID, name, city, state, country, address and comments.
            public TTable createTable()
            {
                HyperElementTable table = new HyperElementTable();
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                // Each property key is this prefix plus a path, so the first column reads
                // "bb2.pk.contractNumber".
                String prefix = "bb2.";
                att.add(HyperElementTable.createClientProperty(prefix + "pk.contractNumber",
                        SalesUtil.getString("ContractPriceHomePageSearchContractPane.Contract#"), false,
                        new VendorContractPriceRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.id",
                        SalesUtil.getString("ContractPriceCustomerListUI.VendorID"), false,
                        new VendorRenderer()));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.name",
                        SalesUtil.getString("ContractPriceCustomerListUI.VendorName"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.city",
                        SalesUtil.getString("ContractPriceCustomerListUI.City"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.state",
                        SalesUtil.getString("ContractPriceCustomerListUI.State"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.country",
                        SalesUtil.getString("ContractPriceCustomerListUI.Country"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.address",
                        SalesUtil.getString("ContractPriceCustomerListUI.Address"), false));
                att.add(HyperElementTable.createClientProperty(prefix + "vendorInfo.comments",
                        SalesUtil.getString("ContractPriceCustomerListUI.Comments"), false));

                // The attributes are registered for BB2Node, so the columns apply to result rows
                // that are BB2Node elements.
                table.registerElementClassAttributes(BB2Node.class, att);
                table.initExtendColumn();

                return table;
            }


            // Uses the same header text key as the contract-number search pane, so both searches
            // show the same heading.
            public String getHeaderTitle() {
                return SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice");
            }


        };
        return ui;
    }
    
    
}
