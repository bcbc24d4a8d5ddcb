/*
 * Opens one quote, found by the id typed in, in a QuoteUI. The single field starts with "Q" so the
 * user types the rest.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class QuoteHomePageLookupSearchPane extends
		HomePageSingleTextFieldSearchPane {

	public QuoteHomePageLookupSearchPane() {
		super(SalesUtil.getString("QuoteHomePageLookupSearchPane.Super"), false); //$NON-NLS-1$
		getTextField().setText("Q");//$NON-NLS-1$
	}

	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {
		QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(	input);
		// For an unknown id, the message is formatted with the input and null is returned instead
		// of a UI.
		if (vo == null) {
			CommonUI
					.showMessage(
							this,
							SalesUtil
									.getString(
											"QuoteHomePageLookupSearchPane.NoQuotewithnumber0found",	input));//$NON-NLS-1$
			return null;
		} else {
			QuoteUI ui = new QuoteUI();
			ui.setVO(vo);
			return ui;
		}
	}
}
