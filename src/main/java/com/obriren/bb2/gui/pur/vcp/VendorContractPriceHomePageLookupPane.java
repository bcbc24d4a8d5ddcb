/*
 * Single text field search that looks up one vendor contract price by contract number. A match
 * returns a filled VendorContractPriceUI; no match shows a no-data message and returns null.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Find a vendor contract price by contract number
 */
public class VendorContractPriceHomePageLookupPane extends HomePageSingleTextFieldSearchPane
{

    public VendorContractPriceHomePageLookupPane()
    {
        super(SalesUtil.getString("ContractPriceHomePageLookupPane.2LookUPVCP"), false);
        // The field starts out holding the text VCP rather than being empty.
        getTextField().setText("VCP");
    }

    /**
     * The input is passed to the server as typed; a ServerActionException from the lookup reaches
     * the caller.
     */
    protected ClientUI getSearchResultUI(String input) throws ServerActionException
    {
    	VendorContractPriceVO vo = 
        				PurchasingServerActionManager.getInstance().getVendorContractPriceById(input);
        if (vo == null)
        {
            CommonUI.showNoData(this);
            return null;
        }
        else
        {
            VendorContractPriceUI ui = new VendorContractPriceUI();
            ui.setVO(vo);
            return ui;
        }
    }



}
