/*
 * Base for lists of RMA items: subclasses supply the server queries, while this class fixes the
 * row type to RMAItemListResult and hands row actions to an RmaItemActionManager.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;

public abstract class RmaItemListUI extends AbstractListUI
{
	@Override
	protected AbstractActionManager createActionManager()
	{
		return new RmaItemActionManager(this);
	}

	@Override
	public String getHeaderTitle()
	{
        return SalesUtil.getString("RmaItemListUI.ReturnText");
	}

	@Override
	protected Class getVOClass()
	{
		return RMAItemListResult.class;
	}
}
