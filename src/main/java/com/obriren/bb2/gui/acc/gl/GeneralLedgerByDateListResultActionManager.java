/*
 * Handles actions for the by-date general ledger list, whose rows are
 * GeneralLedgerByDateListResult summaries that carry a GL number. Opening or editing a row uses
 * that number to reach the full ledger entry, through the accounting server or through
 * GLActionManager. Adding and updating are reported as unavailable, although getAddUI and
 * getEditUI still build dialogs.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

public class GeneralLedgerByDateListResultActionManager extends AbstractActionManager {

    @Override
    protected boolean isAddable() {
        return false;
    }

    @Override
    protected boolean isUpdateable() {
        return false;
    }

    public GeneralLedgerByDateListResultActionManager(GeneralLedgerListUI listUI) {
        super(listUI);
    }

    @Override
    protected ClientUI getDetailUI(Object vo) {
        try {
            // Loads the full entry from the server; a missing entry or a server error (after it is
            // shown) makes this return null, so no detail window opens.
            GeneralLedgerVO result = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(((GeneralLedgerByDateListResult) vo).getGlNumber());
            if (result == null) {
                return null;
            }
            // The detail window's layout style comes from GLActionManager.isCNglStyle.
            GLDetailUI ui = new GLDetailUI(GLActionManager.isCNglStyle());
            ui.setVO(result);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new GLAddPane(), AccountingUtil.getString("GLHomePage.2AddGeneralLedger"));
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        GeneralLedgerByDateListResult info = (GeneralLedgerByDateListResult) vo;
        // Builds the update UI from the list UI and the row's GL number.
        return GLActionManager.createUpdateUI(this.getListUI(), info.getGlNumber());
    }
}
