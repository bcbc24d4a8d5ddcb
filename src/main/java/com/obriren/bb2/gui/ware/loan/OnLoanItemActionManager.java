/*
 * Handles the add, detail and edit actions for rows of an on-loan item list. Each row is cast to
 * OnLoanItemListResult. Detail and edit both use the row's loan number to work on the whole loan,
 * and adding is handed to OnLoanActionManager.createAddUI.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;

public class OnLoanItemActionManager extends AbstractActionManager {
    public OnLoanItemActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return OnLoanActionManager.createAddUI();
    }

    protected ClientUI getDetailUI(Object obj) throws ServerActionException {
        // The cast expects every list row to be an OnLoanItemListResult; any other object throws
        // ClassCastException.
        OnLoanItemListResult itemInfoVO = (OnLoanItemListResult) obj;

        String loanNumber = itemInfoVO.getLoanNumber();
        // Detail fetches the full loan again by its number, so the form shows the whole loan that
        // contains the row.
        OnLoanVO vo =
             WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(loanNumber);
        OnLoanUI onLoanUI = new OnLoanUI();
        onLoanUI.setVO(vo);
        return onLoanUI;

    }

    protected ClientUI getEditUI(Object obj) throws ServerActionException {
        OnLoanItemListResult itemInfoVO = (OnLoanItemListResult) obj;

        // Edit is handed to OnLoanActionManager along with the owning list UI and the loan number.
        return OnLoanActionManager.createUpdateUI(getListUI(), itemInfoVO.getLoanNumber());

    }
}
