/*
 * Abstract list of SalesCodeVO rows that routes its actions to SalesCodeActionManager; subclasses
 * such as the home-page search result provide the server queries.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;

/**
 * Sales code list ui
 */
@SuppressWarnings("serial")
public abstract class SalesCodeListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new SalesCodeActionManager(this);
    }

    public String getHeaderTitle() {
        return SalesUtil.getString("SalesCodeListUI.ReturnText");
    }

    protected Class getVOClass() {
        return SalesCodeVO.class;
    }
}
