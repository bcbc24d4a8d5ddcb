/*
 * Supplies the generic list screen with what it needs for purchase order boilerplates: the record
 * class it lists, a localized header title, and a BPActionManager bound to this list for its
 * actions.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;

/**
 * Purchase Order Boilerplate List
 */
public abstract class BPListUI extends AbstractListUI {

    @Override
    protected AbstractActionManager createActionManager() {
        return new BPActionManager(BPListUI.this);
    }

    @Override
    protected Class getVOClass() {
        return PurchaseOrderBoilerplateVO.class;
    }

    @Override
    public String getHeaderTitle() {
        return PurchasingUtil.getString("BPListUI.PurchaseOrderBoilerplate");
    }
}
