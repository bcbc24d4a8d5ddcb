/*
 * Adds one vendor to an existing vendor contract price. The contract number and name come from the
 * caller, and the vendor id comes from a vendor address picker. add() validates the id and checks
 * that the pair is new, then creates the link on the server and refreshes the parent vendor list.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;

/**
 * Dialog which let user input data and add vendor to contract.
 *
 */
public class VendorContractPriceVendorAddPane extends AddActionPane {

    /**
     * Contract number and name under which the new link is stored. They are fixed for the lifetime
     * of the pane.
     */
    String vcpNumber;
    String vcpName;
    VendorContractPriceVendorListUI parent;
    /**
     * constructor.
     * @param parent VendorContractPriceVendorListUI
     * @param vcpNumber String
     * @param vcpName String
     */
    public VendorContractPriceVendorAddPane(VendorContractPriceVendorListUI parent, String vcpNumber, String vcpName) {
        this.parent=parent;
        this.vcpNumber=vcpNumber;
        this.vcpName=vcpName;
        setLayout(new TableLayout());
        // The label and picker are field initializers declared below, but those run before this
        // constructor body, so they are already built here.
        add(lbVendorID);
        add(txtVendorID);
    }

    //ui field
    JLabel lbVendorID=new JLabel(PurchasingUtil.getString("VendorContractPriceVendorAddPane.VendorID"));
    AddressBrowserPickPane txtVendorID=new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);

    /**
     * add new record in DB.
     * @return boolean - successful or not.
     * @throws Exception
     */
    public boolean add() throws Exception {
        // Input is normalized before any check, so for example " v100 " becomes "V100". The
        // existence and duplicate checks then see the same id that is stored.
        String id=txtVendorID.getText().trim().toUpperCase();
        if ("".equalsIgnoreCase(id)) {
            CommonUI.showMessage(this,SalesUtil.getString("ContractPriceCustomerAddPane.MissingCustomerID"));
            return false;
        }
        if (CVAddressActionManager.isAddressExistent(id, Constant.CVAddressType.VENDOR)==false) {
            CommonUI.showMessage(this, SalesUtil.getString("ContractPriceCustomerAddPane.CustomerIDdoesnotexist",id));
            return false;
        }
        // The duplicate check uses the pair of contract number and vendor id, so it only rejects a
        // vendor already linked to this contract.
        VendorContractPriceVendorPK pk=new VendorContractPriceVendorPK(vcpNumber,id);
        if (PurchasingServerActionManager.getInstance().isVendorContractPriceVendorExistent(pk)) {
            CommonUI.showMessage(this, SalesUtil.getString("ContractPriceCustomerAddPane.CustomerIDhasbeenexisted",id));
            return false;
        }
        VendorContractPriceVendorVO vo=new VendorContractPriceVendorVO();
        vo.setPk(pk);  //set pk
        vo.setContractName(vcpName);   //set VCP name
        //add new item
        vo=PurchasingServerActionManager.getInstance().addVendorContractPriceVendor(vo);
        // The parent list is refreshed only after the server add returns. If that call throws,
        // add() throws before refreshing.
        parent.refresh();
        return true;
    }

    /**
     * There is no following UI
     * @return null
     * @throws Exception
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }

}
