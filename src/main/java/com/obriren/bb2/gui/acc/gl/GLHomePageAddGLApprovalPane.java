/*
 * Home-page entry that opens a GL approval add form: the base pane gets a GLApprovalAddPane and
 * localized title and button text from these overrides.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * Class GLHomePageAddGLApprovalPane 
 *
 */
public class GLHomePageAddGLApprovalPane extends HomePageAddPane
{

	public GLHomePageAddGLApprovalPane()
	{
	}

	@Override
	public AddActionPane getAddActionPane() {
		// A new pane is built on every call, so no form state carries over between uses.
		return new GLApprovalAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil
		.getString("GLHomePageAddGLApprovalPane.AddGLApproval");
	}

	@Override
	public String getButtonText() {
		// The button text uses the same resource key as the title.
		return AccountingUtil
                .getString("GLHomePageAddGLApprovalPane.AddGLApproval");
	}
	
	
	
}
