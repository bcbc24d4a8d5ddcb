/*
 * Looks up one AR payment run by the exact key typed in, starting from a year-based prefix for
 * AR_PAYMENT_RUN. A match opens ARPaymentRunDetailUI, and a miss shows a message.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARCashierHomePagePaymentRunLookupPane extends HomePageSingleTextFieldSearchPane {

    public ARCashierHomePagePaymentRunLookupPane() {
        // This pane passes false to the base, while the pattern searches in this package pass
        // true.
        super(AccountingUtil.getString("ARCashierHomePagePaymentRunLookupPane.2LookUpPaymentRun") , false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("AR_PAYMENT_RUN"));
    }

    @Override
    protected ClientUI getSearchResultUI (String input) throws ServerActionException {
		ARPaymentRunVO vo = AccountingServerActionManager.getInstance().getARPaymentRunByPk(input);
		// A null from the server means no run has that key. The message is shown over this pane
		// and null is returned, so no result UI opens.
		if (null == vo ) {
			String msg =  AccountingUtil.getString("ARCashierHomePagePaymentRunLookupPane.NoData");
			CommonUI.showMessage(this, msg);
			return null;
		} else {
			ARPaymentRunDetailUI ui = new ARPaymentRunDetailUI();
			ui.setVO(vo);
			return ui;
		}
    }
}
