package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * List UI for VendorContractPriceVendorVO.
 *
 */
public abstract class VendorContractPriceVendorListUI extends AbstractListUI {
    /**
     * May be null; the action manager then treats Add as creating a new contract.
     */
    VendorContractPriceUI ui=null;    //parent ui.
    public VendorContractPriceVendorListUI(VendorContractPriceUI ui) {
        this.ui=ui;
    }

    /**
     * Return the header Title
     * @return String
     */
    public String getHeaderTitle(){
        return "Contract Price Vendors";
    }

    /**
     * Return the VO class
     * @return Class --- VendorContractPriceVendorVO
     */
    protected  Class getVOClass(){
        return VendorContractPriceVendorVO.class;
    }

    /**
     * Find pagination data from server.
     * @param searchText String - search text
     * @param firstIndex int
     * @param length int
     * @return Collection of VendorContractPriceVendorVO
     * @throws ServerActionException
     */
    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // Quick search looks up contracts by vendor address ID, not within the parent contract.
        return PurchasingServerActionManager.getInstance().findVendorContractsByAddressId(searchText, firstIndex, length);
    }

    /**
     * Get number of matching records on server.
     * @param searchText String - partial vendor id
     * @return int
     * @throws ServerActionException
     */
    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        // Must count the same query as getDataOnQuickSearch so paging totals match.
        return PurchasingServerActionManager.getInstance().getVendorContractsByAddressIdCount(searchText);
    }

    /**
     * @param searchText String
     * @return String - quick search pane title.
     */
    public String getQuickSearchTitle(String searchText) {
        return SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice") + searchText;
    }

    /**
     * Overwrite the createTable method
     * @return TTable - contract vendor table.
     */
    public TTable createTable(){
        HyperElementTable table =new HyperElementTable();

        ArrayList<ElementAttribute> att=new ArrayList<>();
        // Each column key is the attribute path with the "bb2." prefix the table expects.
        String prefix="bb2.";
        //vendorInfo.id
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.id",SalesUtil.getString("ContractPriceCustomerListUI.VendorID"),false, new VendorRenderer()));
        //vendorInfo.name
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.name",SalesUtil.getString("ContractPriceCustomerListUI.VendorName"),false));
        //vendorInfo.city
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.city",SalesUtil.getString("ContractPriceCustomerListUI.City"),false));
        //vendorInfo.state
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.state",SalesUtil.getString("ContractPriceCustomerListUI.State"),false));
        //vendorInfo.country
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.country",SalesUtil.getString("ContractPriceCustomerListUI.Country"),false));
        //vendorInfo.address
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.address",SalesUtil.getString("ContractPriceCustomerListUI.Address"),false));
        //vendorInfo.comments
        att.add(HyperElementTable.createClientProperty(prefix+"vendorInfo.comments",SalesUtil.getString("ContractPriceCustomerListUI.Comments"),false));

        // Columns are registered for BB2Node, so rows must be wrapped in that node type to show.
        table.registerElementClassAttributes(BB2Node.class,att);
        // Called after registering the attributes so the extra columns are built from the full
        // list.
        table.initExtendColumn();
        return table;
    }

    /**
     * @return AbstractActionManager to handle add action/update action/delete action.
     */
    public AbstractActionManager getActionManager() {
        return new VendorContractPriceVendorActionManager(this);
    }
}
