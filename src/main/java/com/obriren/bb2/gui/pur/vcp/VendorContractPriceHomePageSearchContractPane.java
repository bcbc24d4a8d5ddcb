/*
 * Builds the home-page pane that searches vendor contract prices by contract number, accepting an
 * empty field. A search returns a VendorContractPriceListUI whose page query and total count both
 * use the entered text. The title and header are then set on that list.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * <p>Title: Vendor Contract Price</p>
 */
public class VendorContractPriceHomePageSearchContractPane extends HomePageSingleTextFieldSearchPane
{

    public VendorContractPriceHomePageSearchContractPane()
    {
        // canEmpty true: an empty field is searched too, not rejected with a message.
        super(SalesUtil.getString("ContractPriceHomePageSearchContractPane.2SearchbyContractNumber"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
        final String fInput = input;
        // Only the data source is replaced here; the columns come from VendorContractPriceListUI
        // itself.
        VendorContractPriceListUI ui =  new VendorContractPriceListUI()
        {
            public Collection queryFromServer(int startIndex, int length) throws ServerActionException
            {
                return PurchasingServerActionManager.getInstance().findVendorContractsByContractNumber(fInput, startIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return PurchasingServerActionManager.getInstance().getVendorContractsCountByContractNumber(fInput);
            }
        };
        // The title and the header title are set separately, both from the same text key.
        ui.setTitle(SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice"));
        ui.setHeaderTitle(SalesUtil.getString("ContractPriceHomePageSearchContractPane.VendorContractprice"));
        return ui;
    }
}
