/*
 * Home-page add pane whose add form is a new ContractPriceAddPane. Its dialog title and button
 * text come from the sales resource strings.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class ContractPriceHomePageAddContractPricePane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		// A fresh add pane is created on each call, so no form state carries over between adds.
		return new ContractPriceAddPane();
	}

	public String getAddUiTitle() {
		return SalesUtil.getString("ContractPriceHomePage.AddContractPriceTitle");
	}
	
	public String getButtonText() {
		return SalesUtil.getString("ContractPriceHomePage.2AddContractPrice");
	}

}
