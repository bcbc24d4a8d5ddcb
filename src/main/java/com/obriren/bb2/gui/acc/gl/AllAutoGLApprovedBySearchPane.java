/*
 * A home-page search entry that, when run, returns a GLAutoApproveListUI listing every GL
 * auto-approve rule. An anonymous subclass pages through findAllGLAutoApproves and takes its total
 * from getAllGLAutoApproves.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllAutoGLApprovedBySearchPane extends HomePageBaseSearchPane {
	public AllAutoGLApprovedBySearchPane() {
		super(AccountingUtil.getString("GLHomePage.SystemGLType"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
		// The list UI asks queryFromServer for a page by start index and length, and asks
		// getTotalCount for the overall size. Both are overridden here with no filter.
		GLAutoApproveListUI ui =  new GLAutoApproveListUI() {
		    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		        return AccountingServerActionManager.getInstance().findAllGLAutoApproves(firstIndex,maxLength);
		    }

		    public int getTotalCount() throws ServerActionException {
		        return AccountingServerActionManager.getInstance().getAllGLAutoApproves();

		    }
		};
		// The window title and the header title use the same resource string.
		ui.setTitle(AccountingUtil.getString("AllAutoGLApprovedBySearchPane.AllSystemGLType"));
		ui.setHeaderTitle(AccountingUtil.getString("AllAutoGLApprovedBySearchPane.AllSystemGLType"));
		return ui;
	}
}
