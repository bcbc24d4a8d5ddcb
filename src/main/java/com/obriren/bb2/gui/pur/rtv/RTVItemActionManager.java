/*
 * Action manager for lists of return-to-vendor item rows. Detail and edit both pull the RTV number
 * out of the selected row's item key, then open the whole RTV by that number. Add opens a dialog
 * around a fresh RtvAddPane.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

public class RTVItemActionManager extends AbstractActionManager {

	public RTVItemActionManager( AbstractListUI ui ) {
		super(ui);
	}

	protected void deleteVO(Object vo) throws ServerActionException {
	}

	public ClientUI getDetailUI(Object vo) throws ServerActionException {
		String rtvNumber = null;
		// ReturnToVendorByDateListResult rows are handled first; every other row is cast to
		// ReturnToVendorItemListResult, so any third row type fails with ClassCastException.
		if ( vo instanceof ReturnToVendorByDateListResult ) {
			rtvNumber = ((ReturnToVendorByDateListResult) vo).getRtvItemPk().getReturnToVendorNumber();
		}
		else {
			rtvNumber = ((ReturnToVendorItemListResult) vo).getRtvItemPk().getReturnToVendorNumber();
		}

		ReturnToVendorVO rtvVO = null;
		// A row with no RTV number yields null and makes no server call.
		if ( rtvNumber == null ) {
			return null;
		}

		rtvVO = PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);

		RTVUI ui = new RTVUI();
		ui.setVO(rtvVO);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String rtvNumber = null;
		if ( vo instanceof ReturnToVendorByDateListResult ) {
			rtvNumber = ((ReturnToVendorByDateListResult) vo).getRtvItemPk().getReturnToVendorNumber();
		}
		else {
			rtvNumber = ((ReturnToVendorItemListResult) vo).getRtvItemPk().getReturnToVendorNumber();
		}

		if ( rtvNumber == null ) {
			return null;
		}

		// Editing is delegated to RTVActionManager, passing this manager's list UI along with the
		// number.
		return RTVActionManager.createUpdateUI(super.getListUI(), rtvNumber);
	}

	@Override
	//this pops up a Dialog...
	public ClientUI getAddUI() {
		return AddUI.createAddDialog( new RtvAddPane(), PurchasingUtil.getString("RTVListUIActionManager.AddNewRTV") );
	}

}
