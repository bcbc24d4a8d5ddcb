/*
 * Home-page add pane for PO boilerplate: the button and the add screen's title come from the
 * resource bundle, and each call to getAddActionPane returns a new PBAddPane.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.bp.PBAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * @description 添加PO Boilerplate的HomePage Pane
 */
public class PurchaseOrderHomePageAddPOBpPane extends HomePageAddPane {
	public AddActionPane getAddActionPane(){
		return new PBAddPane();
	}
	
	public String getAddUiTitle() {
		return PurchasingUtil.getString("BoilerplateHomePage.2AddPurchaseOrderBP");
	}
	
	public String getButtonText() {
		return PurchasingUtil.getString("BoilerplateHomePage.POBoilerplate");
	}
	

}
