/*
 * Serves as the base for lists of RTV shipper summary rows. Subclasses provide the server queries,
 * and this class sets RtvShipperListResult as the row type, an RTVShipperActionManager over the
 * list for actions, and the same header label the item list uses.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class RtvShipperListResultListUI extends AbstractListUI{

    protected Class getVOClass(){
        return RtvShipperListResult.class;
    }

    public String getHeaderTitle(){
        return WareHouseUtil.getString("RtvShipperListResultListUI.RTVShipper");
    }

    public AbstractActionManager createActionManager(){
        return new RTVShipperActionManager(this);
    }
}
