/*
 * Abstract list of ReturnToVendorItemListResult rows with a fixed header title, handing row
 * actions to RTVItemActionManager and left abstract for subclasses to finish; unlike
 * RTVItemDueOpenListUI, it names no configuration file.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;

public abstract class RTVItemListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		  return new RTVItemActionManager( this );
	  }

    @Override
    public String getHeaderTitle() {
        return PurchasingUtil.getString("RTVItemListUI.ReturnText"); //$NON-NLS-1$
    }
	
	public Class getVOClass() {
	   return ReturnToVendorItemListResult.class;
	}
}
