package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.Component;

/**
 * Contract price vendor table action manager.
 *
 */
public class VendorContractPriceVendorActionManager extends AbstractActionManager {

    /**
     * constructor
     * @param list UI
     */
    public VendorContractPriceVendorActionManager(AbstractListUI list) {
        super(list);
    }

    /**
     * delete vendor.
     * @param vo Object - VendorContractPriceVendorVO
     * @throws ServerActionException
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        // Refreshes the list after the server delete so the removed vendor drops out of the table.
        PurchasingServerActionManager.getInstance().deleteVendorContractPriceVendor((VendorContractPriceVendorVO)vo);
        getListUI().refresh();
    }

    /**
     * Support delete action.
     * @return boolean
     */
    protected boolean isDeletable() {
        return true;
    }

    /**
     * Support update or edit action.
     * @return boolean
     */
    protected boolean isUpdateable() {
        return true;
    }

    /**
     * Vendor has no Detail UI.
     * @param vo Object
     * @return ClientUI
     */
    protected ClientUI getDetailUI(Object vo) {
        // Null means no detail view opens for a vendor row.
        return null;
    }

    /**
     * @return ClientUI Add dialog for VendorContractPrice add.
     */
    protected ClientUI getAddUI() {
        // A list with no parent detail UI offers to add a whole new contract instead of a vendor.
        if (((VendorContractPriceVendorListUI)getListUI()).ui==null) {
            //no parent detail UI: add a new contract price
            return AddUI.createAddDialog(new VendorContractPriceAddPane(),SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));
        }
        else {
           //work as calling from VendorContractPriceUI
           VendorContractPriceVO vo=((VendorContractPriceVendorListUI)getListUI()).ui.vo;
           // With a parent, the new vendor is tied to the parent's current contract number and
           // name.
           return AddUI.createAddDialog(new VendorContractPriceVendorAddPane((VendorContractPriceVendorListUI)getListUI(), vo.getContractNumber(), vo.getContractName()), PurchasingUtil.getString("VendorContractPriceVendorActionManager.AddVendor"));
        }
    }

    /**
     * @return ClientUI -- the contractPrice edit UI.
     * @param vo Object -- VendorContractPriceVO or VendorContractPriceVendorVO.
     */
    protected ClientUI getEditUI(Object vo) {
        String cpNumber=null;
        // Accepts either VO type; any other object leaves cpNumber null and it is passed on that
        // way.
        if (vo instanceof VendorContractPriceVO)
          cpNumber=((VendorContractPriceVO)vo).getContractNumber();
        else if (vo instanceof VendorContractPriceVendorVO)
          cpNumber=((VendorContractPriceVendorVO)vo).getPk().getContractNumber();

        //create and return update UI.
        return createUpdateUI(getListUI(), cpNumber);
    }

    /**
     * static function to create update UI.
     * @param parent Component
     * @param cpNumber String
     * @return ClientUI
     */
    public static ClientUI createUpdateUI(Component parent, String cpNumber) {
         // Server errors are shown against parent and null is returned, so callers must handle a
         // null UI.
         try{
             VendorContractPriceVO vo=PurchasingServerActionManager.getInstance().getVendorContractPriceById(cpNumber);
             VendorContractPriceGeneralEditUI ui=new VendorContractPriceGeneralEditUI();
             ui.setVO(vo);
             return ui;
         }
         catch(ServerActionException se) {
             ClientUtil.showException(parent, se);
             return null;
         }
    }
}
