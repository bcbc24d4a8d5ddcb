/*
 * A home-page search pane that takes one typed value, asks the sales server for the matching RMA
 * review record and opens it in an RMAReviewUI. When the server returns nothing, a not-found
 * message quoting the typed value is shown instead.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class RMAReviewHomePageLookupByEmployeeIDPane extends
		HomePageSingleTextFieldSearchPane {
	public RMAReviewHomePageLookupByEmployeeIDPane() {
		super(SalesUtil.getString("RMAReviewHomePageLookupByEmployeeIDPane.Super"), false);
	}

	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		try {
			RMAReviewVO vo = SalesServerActionManager.getInstance().getRMAReview(input);
			// A null result means no review exists for the input, so no result UI is built and
			// null is returned.
			if (vo == null) {
				CommonUI.showMessage(this,
						PurchasingUtil.getString("POReviewHomePageLookupByEmployeeIDPane.POApprovalIDNotExistMessage",input));
				return null;
			} else {
				RMAReviewUI ui = new RMAReviewUI();
				ui.setVO(vo);
				return ui;
			}
		}catch(ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		return null;
	}
	
}
