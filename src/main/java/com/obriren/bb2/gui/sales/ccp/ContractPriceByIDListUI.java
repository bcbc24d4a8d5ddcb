/*
 * Abstract list view of contract price customer records, configured from the ContractPriceByID.xml
 * file and handled by the contract price action manager.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ContractPriceByIDListUI extends AbstractListUI
{
    public ContractPriceByIDListUI()
    {

    }

    protected AbstractActionManager createActionManager()
    {
        return new ContractPriceActionManager(this);
    }

    protected String getConfFileName()
    {
        return "ContractPriceByID.xml";
    }

    protected Class getVOClass()
    {
        return ContractPriceCustomerVO.class;
    }
}
