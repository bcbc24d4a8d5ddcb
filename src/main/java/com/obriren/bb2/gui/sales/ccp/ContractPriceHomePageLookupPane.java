/*
 * Home-page lookup that fetches one contract price by the typed ID and opens it in a
 * ContractPriceUI.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ContractPriceHomePageLookupPane extends
		HomePageSingleTextFieldSearchPane {

	public ContractPriceHomePageLookupPane() 
	{
		super(SalesUtil.getString("ContractPriceHomePageLookupPane.2LookUP"), false);
		
		// The field starts pre-filled with "CP" for the user to complete.
		getTextField().setText("CP");
	}

	@Override
	protected ClientUI getSearchResultUI(String input)
			throws ServerActionException {

		ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(input);
		// When no contract matches, a no-data message is shown and null is returned instead of a
		// result UI.
		if(vo == null){
			CommonUI.showNoData(this);
			return null;
		}
		else{
			ContractPriceUI ui = new ContractPriceUI();
			ui.setVO(vo);
			return ui;
		}
	}

}
