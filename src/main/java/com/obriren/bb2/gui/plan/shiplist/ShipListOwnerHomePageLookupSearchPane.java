/*
 * Home-page search box that looks up a ship list owner by the typed name and returns a filled
 * ShipOwnerUI for it. getSearchResultUI returns null after telling the user why in each failure
 * case: empty input, no owner with that name, or a server error.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ShipListOwnerHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public ShipListOwnerHomePageLookupSearchPane() {
		super(PlanningUtil.getString("ShipListOwnerHomePageLookupSearchPane.2LookupShipListOwner"), false);
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		if (input.equals("")) {
			CommonUI.showMessage(this, PlanningUtil
					.getString("ShipListOwnerHomePageLookupSearchPane.Pleaseinputownername"));
			return null;
		}

		// The server error is reported here and not rethrown, so the caller sees a null result
		// just as for a missing owner.
		try {
			ShipListOwnerVO vo = PlanningServerActionManager
					.getInstance().getShipListOwnerByName(input);
			if (vo == null) {
				CommonUI.showMessage(this, PlanningUtil.getString(
						"ShipListOwnerHomePageLookupSearchPane.ShipListOwner0notfound", input));
				return null;
			}
			ShipOwnerUI ui = new ShipOwnerUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}
}
