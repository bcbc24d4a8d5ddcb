/*
 * Home-page single-field lookup that opens the detail window for the boilerplate whose primary key
 * equals the typed text.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARBPHomePageLookupPane
  extends HomePageSingleTextFieldSearchPane {
	public ARBPHomePageLookupPane() {
		super(AccountingUtil.getString("ARBPHomePageLookupPane.2LookUp"),false);
	}

	/**
	 * Returns null and opens no window in two cases: when no record matches, after a message, and
	 * when the server call fails, after the error dialog. The exception is caught here, not
	 * rethrown.
	 */
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
	    try {
		          ARBoilerplateVO vo = AccountingServerActionManager.getInstance().
		              getArBPByPk(input);
		          if(vo==null){
		            CommonUI.showMessage(this,AccountingUtil.getString("ARBPHomePageLookupPane.ThisARBPisNoExist"));
		            return null;
		          }
		        ARBPDetailUI  ui = new ARBPDetailUI();
		          ui.setVO(vo);
		          return ui;
	        }
	        catch (ServerActionException ex) {
	          ClientUtil.showException(ex);
	          return null;
	        }
	  }
}
