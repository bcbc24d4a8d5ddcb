/*
 * Abstract list of ReturnToVendorItemListResult rows used by the due and open home page panes,
 * which supply its server queries; its row actions go to RTVItemActionManager.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class RTVItemDueOpenListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new RTVItemActionManager( this );
	}

	public String getConfFileName() {
	  return "RTVItemDueOpenConf.xml";
	}

	public Class getVOClass() {
	   return ReturnToVendorItemListResult.class;
	}
}
