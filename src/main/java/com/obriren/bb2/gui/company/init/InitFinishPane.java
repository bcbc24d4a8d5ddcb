/*
 * Closing wizard page that shows a localized completion message at the top of its centre panel and
 * does no work of its own. Its checks return null, loading does nothing and saving always
 * succeeds; it reports the step "Finished", and showErrorMessage returns false while
 * showWaringMessage returns true.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InitFinishPane extends AbstractWizardPage {
	/**
	 * The message is read once, when the page is constructed.
	 */
	private String message = CompanySettingsUtil.getString("InitFinishPane.Message");

	private JPanel finishPane = new JPanel(new BorderLayout());
	
	public InitFinishPane(){
		centerPane.setLayout(new BorderLayout());
		centerPane.add(finishPane);	
		 finishPane.add(new JLabel(message),BorderLayout.NORTH);
	}
	@Override
	public Vector<String> checkError() {
		return null;
	}

	@Override
	public Vector<String> checkWaring() {
		return null;
	}

	@Override
	public String getInitStep() {
		return "Finished";
	}

	@Override
	public void initUIData() throws Exception{
	}

	@Override
	public boolean saveUIData() {
		return true;
	}

	@Override
	public boolean showErrorMessage() {
		return false;
	}

	@Override
	public boolean showWaringMessage() {
		return true;
	}

	@Override
	public String getDecription() {
		return null;
	}
	
	
	public String getInitName(){
		return CompanySettingsUtil.getString("InitFinish.InitName");
	}
	@Override
	public String getRemark() {
		return null;
	}
}
