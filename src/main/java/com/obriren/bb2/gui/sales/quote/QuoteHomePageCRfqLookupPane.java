/*
 * Looks up a single customer RFQ by the text typed into one field and opens it in a CRfqUI, or
 * tells the user that it does not exist.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class QuoteHomePageCRfqLookupPane extends HomePageSingleTextFieldSearchPane {

	public QuoteHomePageCRfqLookupPane() {
		super(SalesUtil.getString(
				"QuoteHomePageByPNSearchPane.2LookUpCustomerRFQ"),false); //$NON-NLS-1$
	}

	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		SGCustRequestForQuoteResult vo = SalesServerActionManager
				.getInstance().getSGCustRequestForQuoteResult(input);
		// When there is no match, the message joins the prefix text, the raw input and the suffix
		// text, and no UI is returned.
		if (vo == null) {
			CommonUI.showMessage(this, SalesUtil
					.getString("QuoteHomePageByPNSearchPane.CustomerRFQ") //$NON-NLS-1$
					+ input
					+ SalesUtil
							.getString("QuoteHomePageByPNSearchPane.doesnotexist")); //$NON-NLS-1$
			return null;
		} else {
			CRfqUI ui = new CRfqUI();
			ui.setVO(vo);
			return ui;
		}
	}

}
