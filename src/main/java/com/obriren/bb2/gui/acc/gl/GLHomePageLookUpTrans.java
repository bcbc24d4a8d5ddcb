/*
 * Text-field search that looks up one general ledger entry by its primary key. It opens the entry
 * in a GLDetailUI, or shows a no-data message and returns null.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class GLHomePageLookUpTrans extends HomePageSingleTextFieldSearchPane{
    public GLHomePageLookUpTrans() {
        super(AccountingUtil.getString("GLHomePageLookUpTrans.2LookUpGLTransactionbyTrans"), false);
        // The field starts out holding "GL" before the user types.
        this.getTextField().setText("GL");
    }
    
    @Override
    public ClientUI getSearchResultUI(String text) throws ServerActionException {
        // The text goes to the lookup unchanged, with no trimming.
        GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(text);
        if(vo != null) {
            // The detail UI's layout flag comes from GLActionManager.isCNglStyle().
            GLDetailUI ui = new GLDetailUI((GLActionManager.isCNglStyle()));
            ui.setVO(vo);
            return ui;
        }
        else {
            CommonUI.showNoData(this);
            return null;
        }        
    }
}
