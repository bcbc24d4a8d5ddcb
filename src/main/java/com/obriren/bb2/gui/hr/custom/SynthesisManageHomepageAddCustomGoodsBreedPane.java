/*
 * Homepage entry that opens a new CustomGoodsBreedAddPane and uses that pane's static title for
 * the window and for the button.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddCustomGoodsBreedPane extends HomePageAddPane {
	@Override
	public AddActionPane getAddActionPane() {
		return new CustomGoodsBreedAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return CustomGoodsBreedAddPane.getTitle();
	}

	@Override
	public String getButtonText() {
		// Swing renders text that starts with <html> as HTML, so a title X shows as blue text
		// through "<html><font color=blue>X</font></html>".
		return "<html><font color=blue>"+CustomGoodsBreedAddPane.getTitle()+"</font></html>";
	}
}
