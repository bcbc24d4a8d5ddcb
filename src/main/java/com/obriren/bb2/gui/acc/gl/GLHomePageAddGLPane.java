/*
 * Home-page entry that opens a GL add form, supplying a GLAddPane plus localized title and button
 * text to the base pane.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Class GLHomePageAddGLPane 
 *
 */
public class GLHomePageAddGLPane extends HomePageAddPane
{

	public GLHomePageAddGLPane()
	{
	}

	@Override
	public AddActionPane getAddActionPane() {
		// A fresh pane is returned on every call.
		return new GLAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil
		.getString("GLHomePage.AddGeneralLedger");
	}

	@Override
	public String getButtonText() {
		// The button text uses a different resource key from the title.
		return AccountingUtil
                .getString("GLHomePage.2AddGLTransaction");
	}
	
	
	
}
