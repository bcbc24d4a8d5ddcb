/*
 * Looks up a single estimated payable by the number typed in one text field, which starts filled
 * with the year-based "EP" search prefix. When the server finds no record, a no-data notice is
 * shown and null is returned; otherwise the record is shown in an account payable detail view.
 */
package com.obriren.bb2.gui.acc.ep;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APDetailUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class EPHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane  {
    public EPHomePageLookupSearchPane(){
        super(AccountingUtil.getString("EPHomePageLookupSearchPane.LookupEstimatedPayable"), false);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("EP"));
    }

	@Override
	public ClientUI getSearchResultUI(String input) throws ServerActionException {
		 AccountsPayableVO vo   = AccountingServerActionManager.getInstance().findEPByPk(input);
	        if ( vo == null ){
	            CommonUI.showNoData(this);
	            return null;
	        }
	        APDetailUI ui;
	        
	        // The detail view is built with true and then given the found record before it is
	        // returned.
	        ui = new APDetailUI(true );

	        ui.setVO(vo);
	        
	        return ui;
	}

}
