/*
 * Home-page button that opens the account category view in balance sheet format by delegating to
 * AccountCategoryActionManager with this pane and the "BS" type.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Class GLHomePageBalanceSheetAccountCategoryPane 
 * Balance Sheet Format
 *
 */
public class GLHomePageBalanceSheetAccountCategoryPane extends HomePageBaseSearchPane
{

	public GLHomePageBalanceSheetAccountCategoryPane()
	{
		super(AccountingUtil.getString("GLHomePageAccountCategoryPane.ButtonTitle"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		// The UI built by the manager is returned unchanged to the base pane.
		return AccountCategoryActionManager.createAccountCategoryUI(this,"BS");
	}

	

	
	
	
}
