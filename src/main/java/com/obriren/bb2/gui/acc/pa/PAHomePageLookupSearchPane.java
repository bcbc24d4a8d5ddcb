/*
 * A home-page search pane that takes one key typed in its text field and fetches the matching
 * record through findEPByPk. A found record opens in a new APDetailUI; otherwise a no-data message
 * is shown. The field starts prefilled with ClientUtil's year-based search prefix for "PA".
 */
package com.obriren.bb2.gui.acc.pa;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APDetailUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class PAHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
	public PAHomePageLookupSearchPane() {
		super(AccountingUtil.getString("PAHomePageLookupSearchPane.LookupPA"), false);
		this.getTextField().setText(ClientUtil.getSearchPrefixWithYear("PA"));
	}
	@Override
	public ClientUI getSearchResultUI(String input) throws ServerActionException {
		AccountsPayableVO vo = AccountingServerActionManager.getInstance().findEPByPk(input);
		// Returning null yields no result UI after the message.
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		} else {
			APDetailUI ui = new APDetailUI(true);
			ui.setVO(vo);
			return ui;
		}
	}

}
