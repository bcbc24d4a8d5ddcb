/*
 * Looks up one RMA by the number typed into the field, which starts as "RMA", and opens it in an
 * RmaUI filled with the server's record.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class RmaHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane
{
	public RmaHomePageLookupSearchPane()
	{
        super(SalesUtil.getString("RmaHomePageLookupSearchPane.Super"), false);
        getTextField().setText("RMA");
	}

	@Override
	protected ClientUI getSearchResultUI(String input) throws ServerActionException
	{
		try
		{
			ReturnMaterialAuthorizationVO vo = SalesServerActionManager.getInstance().findRmaById(input);
			if (vo != null)
			{
				RmaUI ui = new RmaUI();
				ui.setVO(vo);

				return ui;
			}

			// No RMA came back, so the user is told which number was not found and null is
			// returned in place of a UI.
			CommonUI.showMessage(this, SalesUtil.getString("RmaHomePageLookupSearchPane.NoRMAwithnumber0found", input));
			return null;
		}
		catch (ServerActionException ex)
		{
			// A server failure is printed and ends with the same null result as a missing RMA, but
			// without a message to the user.
			ex.printStackTrace();
		}

		return null;
	}
}
