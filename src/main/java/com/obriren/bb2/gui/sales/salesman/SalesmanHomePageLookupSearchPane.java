/*
 * Opens one salesman's detail screen directly from an id typed on the home page, rather than a
 * list.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SalesmanHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane{
	public SalesmanHomePageLookupSearchPane(){
		super(SalesUtil.getString("SalesmanHomePageLookupSearchPane.Super"),false);
	}
	protected ClientUI getSearchResultUI(final String input)throws ServerActionException{
		// isInteger checks the text field, and a null return means no screen opens. Valid input is
		// then parsed into the id through getStringNumber.
		if(!ClientUtil.isInteger(SalesUtil.getString("SalesmanUI.SalesmanID"), getTextField(), this))
			return null;
		else{
			SalesmanVO vo = SalesServerActionManager.getInstance().getSalesmanByPk(new Integer(ClientUtil.getStringNumber(input)));
			// An unknown id shows a message that names the typed text and opens nothing.
			if(vo == null){
				CommonUI.showMessage(this, SalesUtil.getString("SalesmanHomePageLookupSearchPane.SalesmanIDnotexistMessage", input));
				return null;
			}
			SalesmanUI ui = new SalesmanUI();
			ui.setVO(vo);
			return ui;
		}
	}
}
