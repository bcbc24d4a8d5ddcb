/*
 * Abstract list window whose rows are WOReceiverDetail objects; its constructor passes false to
 * the AbstractListUI constructor.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.WOReceiverDetail;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class WOReceiverItemListUI extends AbstractListUI {

    public WOReceiverItemListUI() {
        super(false);
    }

	  @Override
	  public Class getVOClass() {
	      return WOReceiverDetail.class;
	    }

}
