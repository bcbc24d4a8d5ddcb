/*
 * Home page add pane whose button opens a manufacturing RFQ add form built as RfqAddPane with
 * true, using manufacturing strings for the title and button.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqAddPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class MRfqHomePageAddMRfqPane extends HomePageAddPane {

	public MRfqHomePageAddMRfqPane() {
		super();
	}

	@Override
	public AddActionPane getAddActionPane(){
		// A new form is built on each call.
		return new RfqAddPane(true);
	}
	
	@Override
	public String getAddUiTitle(){
		return ManufacturingUtil.getString("MPurchasingHomePage.AddMRFQ");
	}
	
	@Override
	public String getButtonText() {
		return ManufacturingUtil.getString("MPurchasingHomePage.2AddMRFQ");
	}
}
