/*
 * First wizard page: shows a localized welcome message, formatted with the required-field marker
 * from ClientUtil, at the top of its centre panel. Its checks return null, loading does nothing,
 * saving always succeeds, both show methods return false, and the step is "Welcome".
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InitWelcomePane extends AbstractWizardPage {
	/**
	 * Resolved once, when the class loads, and shared by every instance.
	 */
	private static final String TITLEMESSAGE = CompanySettingsUtil.getString("InitWelcomePane.TitleMessage",ClientUtil.getRequisiteHTMLString());
	
	public InitWelcomePane(){
		JPanel finishPane = new JPanel(new BorderLayout());
		
		centerPane.setLayout(new BorderLayout());
		centerPane.add(finishPane);
		
		finishPane.add(new JLabel(TITLEMESSAGE),BorderLayout.NORTH);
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
		return "Welcome";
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
		return false;
	}

	@Override
	public String getDecription() {
		return null;
	}
	@Override
	public String getRemark() {
		return null;
	}
}
