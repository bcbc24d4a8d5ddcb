/*
 * Homepage entry that opens a new CustomGoodsRecordAddPane and reuses that pane's static title for
 * the window and for the button.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddCustomGoodsRecordPane extends HomePageAddPane {
	
	@Override
	public AddActionPane getAddActionPane() {
		return new CustomGoodsRecordAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return CustomGoodsRecordAddPane.getTitle();
	}

	@Override
	public String getButtonText() {
		// Because the text is wrapped in <html>, Swing draws the button caption as HTML, in blue.
		return "<html><font color=blue>"+CustomGoodsRecordAddPane.getTitle()+"</font></html>";
	}
}
