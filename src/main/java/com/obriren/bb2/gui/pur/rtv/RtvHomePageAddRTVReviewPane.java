/*
 * Home-page entry that opens a return-to-vendor review add pane; its titles come from purchasing
 * resource strings, and the button text is wrapped in HTML so it shows in blue.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class RtvHomePageAddRTVReviewPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		return new RTVReviewAddPane();
	}

	public String getAddUiTitle() {
		return PurchasingUtil.getString("PurchaseOrderHomePage.2AddRTVApproval");
	}

	public String getButtonText() {
		return "<html><font color=blue>" + PurchasingUtil.getString("PurchaseOrderHomePage.AddRTVApproval") + "</font></html>";
	}

}
