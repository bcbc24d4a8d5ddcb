/*
 * Home-page lookup box that fetches one boilerplate by the typed ID and opens its detail screen.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class QuoteBoilerPlateHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public QuoteBoilerPlateHomePageLookupSearchPane() {
		super(SalesUtil.getString("QuoteBoilerPlateHomePageLookupSearchPane.2LookUpQuoteBoilerplate"), false); //$NON-NLS-1$
	}
	
	 
	protected ClientUI getSearchResultUI(String input) throws ServerActionException{
		QuoteBoilerplateVO vo = SalesServerActionManager.getInstance().getQuoteBPByPk(input);
		// An unknown ID shows the no-data message and returns null, so no screen opens.
		if (vo == null) {
			CommonUI.showNoData(this);
			return null;
		}
		QuoteBoilerPlateUI ui = new QuoteBoilerPlateUI();
		ui.setVO(vo);
		return ui;
	}

}
