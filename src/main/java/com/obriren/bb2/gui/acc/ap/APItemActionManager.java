/*
 * Supplies the row actions for the accounts-payable item list. Opening a row fetches the full
 * payable from the accounting server and shows it in an APDetailUI, while adding, updating and
 * deleting are all switched off.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

public class APItemActionManager extends AbstractActionManager {

    public APItemActionManager(AbstractListUI list) {
        super(list);
    }

    /**
     * The row object is cast to APItemListResult, and its AP number keys a fresh server lookup; a
     * ServerActionException from that lookup passes straight to the caller.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        AccountsPayableVO apItem = AccountingServerActionManager.getInstance().findAPByPk(((APItemListResult)vo).getApNumber());
        APDetailUI apDetailUI = new APDetailUI();
        apDetailUI.setVO(apItem);
        return apDetailUI;
    }

    /**
     * All three checks return false, so the base manager offers no delete, update or add, and
     * getAddUI returns null to match.
     */
    protected boolean isDeletable() {
        return false; 
    }

    protected boolean isUpdateable() {
        return false; 
    }

    protected boolean isAddable() {
        return false;
    }

    protected ClientUI getAddUI() {
        return null;
    }
}
