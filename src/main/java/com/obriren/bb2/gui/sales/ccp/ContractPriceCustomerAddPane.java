/*
 * Adds one customer to a contract price by customer ID. add() normalises the ID, then refuses it
 * if it is blank, if no address with that ID exists, or if the contract already lists it, showing
 * a message in each case. Otherwise it saves the link with the contract name and refreshes the
 * customer list.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;

public class ContractPriceCustomerAddPane extends AddActionPane
{
    String ccpNumber;
    String ccpName;
    ContractPriceCustomerListUI parent;
    JLabel lbCustomerID = new JLabel(SalesUtil.getString("ContractPriceCustomerAddPane.CustomerID"));
    AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
    
    public ContractPriceCustomerAddPane(ContractPriceCustomerListUI parent, String ccpNumber, String ccpName)
    {
        this.parent = parent;
        this.ccpNumber = ccpNumber;
        this.ccpName = ccpName;
        txtCustomerID.getTextField().setColumns(5);
        setLayout(new TableLayout());
        add(lbCustomerID);
        add(txtCustomerID);
    }

    public boolean add() throws Exception 
    {
        // IDs are trimmed and upper-cased before every check, so " abc " is looked up and stored
        // as "ABC".
        String id = txtCustomerID.getText().trim().toUpperCase();
        if ("".equalsIgnoreCase(id))
        {
            CommonUI.showMessage(this,
                SalesUtil.getString("ContractPriceCustomerAddPane.MissingCustomerID"));
            return false;
        }
        else if(!CVAddressActionManager.isAddressExistent(id))
        {
            CommonUI.showMessage(this,SalesUtil.getString("ContractPriceCustomerAddPane.CustomerIDdoesnotexist",id));
            return false;

        }
        // The key pairs this contract's number with the ID, so the duplicate check only looks
        // within this contract.
        ContractPriceCustomerPK pk = new ContractPriceCustomerPK(ccpNumber,id);
        if(SalesServerActionManager.getInstance().isContractPriceCustomerExistent(pk))
        {
            CommonUI.showMessage(this,SalesUtil.getString("ContractPriceCustomerAddPane.CustomerIDhasbeenexisted",id));
            return false;
        }
        ContractPriceCustomerVO vo = new ContractPriceCustomerVO();
        vo.setPk(pk);
        vo.setContractName(ccpName);
        vo = SalesServerActionManager.getInstance().addContractPriceCustomer(vo);
        // The parent list is refreshed right after the save so it shows the new customer.
        parent.refresh();
        return true;
    }

    /**
     * No follow-up window is returned; the refreshed list is the only visible result.
     */
    public ClientUI getFollowingUI() throws Exception 
    {
        return null;
    }
}
