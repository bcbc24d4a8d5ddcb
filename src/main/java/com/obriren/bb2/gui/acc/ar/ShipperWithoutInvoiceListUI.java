/*
 * An abstract list screen for shippers without invoices: its rows are ShipperInfoVO objects, and
 * ShipperWithoutInvoiceActionManager handles its actions.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ShipperWithoutInvoiceListUI extends AbstractListUI {

	public ShipperWithoutInvoiceListUI() {
		super(false);
	}


    public AbstractActionManager createActionManager() {
		return new ShipperWithoutInvoiceActionManager(this);
	}

	public Class getVOClass() {
		return ShipperInfoVO.class;
	}

    
}
