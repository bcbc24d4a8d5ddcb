/*
 * Abstract list of shipper item rows, built without a quick-search box, whose rows are
 * ShipperItemListResult objects handled by a ShipperItemActionManager bound to this list.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ShipperItemListUI extends AbstractListUI {

    public ShipperItemListUI(){
        // false: the list has no quick-search box.
        super(false);
    }

	public AbstractActionManager createActionManager() {
		return new ShipperItemActionManager(this);
	}
	
	protected Class getVOClass() {
		return ShipperItemListResult.class;
	}
}
