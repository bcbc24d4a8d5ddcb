/*
 * Supplies the add, detail and edit screens for rows of an RMA item list. Each row object is an
 * RMAItemListResult, so detail and edit use its RMA number to reach the whole RMA. Adding ignores
 * the selection and opens a dialog around a new RmaAddPane.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

public class RmaItemActionManager extends AbstractActionManager
{
	public RmaItemActionManager(RmaItemListUI ui)
	{
		super(ui);
	}

	@Override
	protected ClientUI getAddUI()
	{
		RmaAddPane pane = new RmaAddPane();

		return AddUI.createAddDialog(pane, SalesUtil.getString("RmaActionManager.AddNewRMA"));
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException
	{
		RMAItemListResult infoVO = (RMAItemListResult) vo;
		// The detail view is built from the full RMA fetched by the row's number, not from the row
		// object itself.
		ReturnMaterialAuthorizationVO rmaVO = SalesServerActionManager.getInstance().findRmaById(infoVO.getRmaNumber());
		RmaUI ui = new RmaUI();
		ui.setVO(rmaVO);

		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo)
	{
		RMAItemListResult infoVO = (RMAItemListResult) vo;
		return RmaActionManager.createUpdateUI(getListUI(), infoVO.getRmaNumber());
	}
}
