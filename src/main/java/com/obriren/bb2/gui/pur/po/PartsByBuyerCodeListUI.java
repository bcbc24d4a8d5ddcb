/*
 * Abstract list of parts whose rows are PartWithInventoryInfoListResult objects, using
 * DefaultActionManager for its actions; subclasses supply the rest of the list behaviour.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartWithInventoryInfoListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.DefaultActionManager;

public abstract class PartsByBuyerCodeListUI extends AbstractListUI {

	protected AbstractActionManager createActionManager() {
		return new DefaultActionManager(this);
	}
	protected Class getVOClass() {
		return PartWithInventoryInfoListResult.class;
	}
}
