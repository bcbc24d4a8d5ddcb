/*
 * Connects the ledger approval list to its add, detail, edit and delete screens, keying each
 * approval by employee ID. The detail screen shows the list row's GeneralLedgerApprovalVO as is.
 * The edit screen first rereads the approval from the server, so it works on the stored state
 * rather than the list row.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

public class GLApprovalActionManager extends AbstractActionManager {

    public GLApprovalActionManager(GLApprovalListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new GLApprovalAddPane(),
                AccountingUtil.getString("GLApprovalActionManager.addGLApproval"));
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        GLApprovalUI ui = new GLApprovalUI();
        ui.setVO((GeneralLedgerApprovalVO) vo);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object o) throws ServerActionException {
        GLApprovalListUI listUI = (GLApprovalListUI) getListUI();
        GeneralLedgerApprovalVO vo = (GeneralLedgerApprovalVO) o;
        // The edit view gets the list UI together with the freshly read approval, whereas the add
        // pane passes null as the list UI.
        vo = AccountingServerActionManager.getInstance().getGeneralLedgerApprovalByPk(vo.getEmployeeId());
        return new GLApprovalEditUI(listUI, vo);

    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        GeneralLedgerApprovalVO vo = (GeneralLedgerApprovalVO) o;
        // Deletion sends only the employee ID to the server.
        AccountingServerActionManager.getInstance().deleteGeneralLedgerApproval(vo.getEmployeeId());
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }
}
