/*
 * Abstract base for lists of company units: it removes the quick search pane from the inherited
 * operation pane and tells the base list which action manager and value object class to use.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

/**
 * company unit list UI
 */
public abstract class CompanyUnitListUI extends AbstractListUI
{

    public CompanyUnitListUI()
    {
        getOperationPane().deleteQuickSearchPane();
    }

    @Override
    protected AbstractActionManager createActionManager()
    {
        return new CompanyUnitActionManager(this);
    }

    @Override
    protected Class getVOClass()
    {
        return CompanyUnitVO.class;
    }

}//end CompanyUnitListUI
