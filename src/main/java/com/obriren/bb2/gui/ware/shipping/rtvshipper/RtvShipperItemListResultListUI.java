/*
 * Serves as the base for lists of RTV shipper item rows. Subclasses supply the queries, and this
 * class sets the row type to RtvShipperItemListResult, the actions to an RTVShipperActionManager
 * bound to the list, and the header label.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public abstract class RtvShipperItemListResultListUI extends
    AbstractListUI{
    protected AbstractActionManager createActionManager(){
        return new RTVShipperActionManager(this);
    }
    protected Class getVOClass(){
    	return RtvShipperItemListResult.class;
    }
    public String getHeaderTitle(){
        return WareHouseUtil.getString("RtvShipperListResultListUI.RTVShipper");
    }
}
