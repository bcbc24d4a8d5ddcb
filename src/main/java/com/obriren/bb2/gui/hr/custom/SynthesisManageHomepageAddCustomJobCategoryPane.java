/*
 * Homepage entry that opens a new CustomJobCategoryAddPane and reuses that pane's static title for
 * the window and for the button.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class SynthesisManageHomepageAddCustomJobCategoryPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CustomJobCategoryAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return CustomJobCategoryAddPane.getTitle();
	}

	@Override
	public String getButtonText() {
		// The <html> wrapper makes Swing draw this caption as HTML, so the title appears in blue.
		return "<html><font color=blue>"+CustomJobCategoryAddPane.getTitle()+"</font></html>";
	}
}
