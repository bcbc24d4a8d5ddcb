/*
 * Lists vendor contract prices found by a quick search on contract number. It pages through the
 * purchasing server with a start index and a length, and takes the match total from a separate
 * count call on the same text. The table shows contract number, name, currency, last-change date,
 * user and count, start and expiry dates, description and status, all read off BB2Node elements.
 * Actions on the rows go through a VendorContractPriceActionManager created for this list. The
 * class also supplies the tab title for a search.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorContractPriceRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class VendorContractPriceListUI extends AbstractListUI {

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    @Override
    protected Class getVOClass() {
        return VendorContractPriceVO.class;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength)
            throws ServerActionException {
        return null;
    }

    @Override
    public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                           int length) throws ServerActionException {
        // searchText, firstIndex and length are passed straight through, so the server call does
        // the paging. The count below uses the same text, so page totals line up with these
        // results.
        return PurchasingServerActionManager.getInstance()
                .findVendorContractsByContractNumber(
                        searchText, firstIndex, length);
    }

    @Override
    public int getCountOnQuickSearch(String searchText)
            throws ServerActionException {
        // Returns the total number of contracts matching the search text, independent of any page
        // window.
        return PurchasingServerActionManager
                .getInstance()
                .getVendorContractsCountByContractNumber(searchText);
    }



    @Override
    protected AbstractActionManager createActionManager() {
        return new VendorContractPriceActionManager(this);
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        String prefix = "bb2.";

        // The contract number column is drawn by VendorContractPriceRenderer. Every column key is
        // the "bb2." prefix plus a VO property name, and each passes false for the same flag.
        att
                .add(HyperElementTable
                        .createClientProperty(
                                prefix + "contractNumber",
                                SalesUtil
                                        .getString("ContractPriceHomePageSearchContractPane.Contract#"), false,new VendorContractPriceRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix
                + "contractName", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.ContractName"), false));

        att.add(HyperElementTable.createClientProperty(prefix + "currency", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.Currency"), false));

        att.add(HyperElementTable.createClientProperty(prefix
                + "lastChangeDate", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.LastChangeDate"), false));


        att.add(HyperElementTable.createClientProperty(prefix
                + "lastChangeUser", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.LastChangeUser"), false));



        att.add(HyperElementTable.createClientProperty(prefix
                + "lastChangeTimes", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.LastChangeTimes"), false));

        att.add(HyperElementTable.createClientProperty(prefix
                + "startDate", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.StartDate"), false));


        att.add(HyperElementTable.createClientProperty(prefix
                + "expireDate", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.ExpireDate"), false));


        att.add(HyperElementTable.createClientProperty(prefix
                + "description", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.Description"), false));

        // Status values are shown through StatusRenderer instead of as their raw values.
        att.add(HyperElementTable.createClientProperty(prefix
                + "status", SalesUtil
                .getString("ContractPriceHomePageSearchContractPane.Status"), false,new StatusRenderer()));

        // All ten columns are registered for BB2Node elements before the extended column setup
        // runs.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();

        return table;
    }

    @Override
    public String getQuickSearchTitle(String searchText) {
        // The tab title is the vendor contract price label, a single space, and then the search
        // text as typed.
        return SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice")
                + " " + searchText;
    }


}
