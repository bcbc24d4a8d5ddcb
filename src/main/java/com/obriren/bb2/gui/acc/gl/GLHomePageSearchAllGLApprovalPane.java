/*
 * Button pane that opens a paged list of all general ledger approvals. An anonymous
 * GLApprovalListUI supplies a page fetch by first index and maximum length, and a total count,
 * both taken from AccountingServerActionManager. Unlike the DetailThread panes, the built UI is
 * returned directly to the caller.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class GLHomePageSearchAllGLApprovalPane extends HomePageBaseSearchPane{
	public GLHomePageSearchAllGLApprovalPane(){
        super(AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.Super"));		
	}
	
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        GLApprovalListUI ui = new GLApprovalListUI(){

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// firstIndex and maxLength are passed through unchanged, so paging is decided by
				// the list UI that calls this.
				return AccountingServerActionManager.getInstance().findAllGeneralLedgerApproval(firstIndex, maxLength);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAllGeneralLedgerApprovalCount();
			}

        };
        
        // The window title and the header use the same text.
        ui.setTitle(AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.title"));
        ui.setHeaderTitle(AccountingUtil.getString("GLHomePageSearchAllGLApprovalPane.title"));
        return ui;
    }
	
}
