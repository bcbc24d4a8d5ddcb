/*
 * Supplies the home page's add-RFQ entry: its button text, the add window's title, and a new
 * RfqAddPane built with false on each request.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class RfqHomePageAddRFQPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new RfqAddPane(false);
	}

	public String getAddUiTitle() {
		return PurchasingUtil.getString("RfqHomePage.AddRFQTitle");
	}

	public String getButtonText() {
		return PurchasingUtil.getString("RfqHomePage.2AddRFQ");
	}

}
