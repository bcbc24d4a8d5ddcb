/*
 * Actions for the customer list of one contract price: customers can be added and deleted but not
 * updated, and there is no detail window. The add dialog is built from the contract shown by the
 * owning list's contract window.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

public class ContractPriceCustomerActionManager extends AbstractActionManager 
{
    public ContractPriceCustomerActionManager(AbstractListUI ui) 
    {
        super(ui);
    }

    protected void deleteVO(Object vo) throws ServerActionException 
    {       
        SalesServerActionManager.getInstance().deleteContractPriceCustomer( (ContractPriceCustomerVO)vo);
        // The list is reloaded after each delete so the removed customer disappears.
        getListUI().refresh();
    }

    protected boolean isDeletable() 
    {  
        return true;
    }

    protected boolean isUpdateable() 
    {
        return false;
    }

    protected ClientUI getDetailUI(Object vo) 
    {
        return null;
    }

    protected ClientUI getAddUI()
    {
        // Expects the list to be a ContractPriceCustomerListUI whose ui already holds the contract
        // value object, which supplies the number and name for the add pane.
        ContractPriceVO vo = ((ContractPriceCustomerListUI)getListUI()).ui.vo;
        return AddUI.createAddDialog(new ContractPriceCustomerAddPane((ContractPriceCustomerListUI)getListUI(),vo.getContractNumber(), vo.getContractName()), SalesUtil.getString("ContractPriceCustomerActionManager.AddCustomer"));    
    }

    protected boolean hasDetailUI()
    {
        return false;
    }    
}
