/*
 * Takes a CSR number, checks that the request exists, and opens its update wizard from
 * SGCustomerServiceRequestActionManager.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SGCustomerServiceRequestHomePageUpdatePane extends HomePageSingleTextFieldSearchPane {

	public SGCustomerServiceRequestHomePageUpdatePane() {
		super(SalesUtil.getString("SGCustomerServiceRequestHomePageUpdatePane.UpdateCustomerServiceRequest"), false);
	}

	@Override
	public ClientUI getSearchResultUI(String input) throws ServerActionException {
		// An unknown number gives a null VO. That case shows a message and returns null before any
		// wizard is built.
		SGCustomerServiceRequestVO vo = SalesServerActionManager.getInstance().getSGCustomerServiceRequest(input);
		if (vo == null){
			ClientUtil.showMessage(this, SalesUtil.getString("SGCustomerServiceRequestHomePageUpdatePane.ThisCSRNumberisNotExist"));
			return null;
		}
		// createUpdateUI fetches the request again by number. It returns null if that second fetch
		// throws.
		ClientUI ui = SGCustomerServiceRequestActionManager.createUpdateUI(this, input);
		
		return ui;
	}
}
