/*
 * Defines a wizard step: loading and saving its data, reporting errors and warnings, and naming
 * its step.
 */
package com.obriren.bb2.gui.company.init;

import java.util.Vector;

public interface WizardPage {
	public void initUIData() throws Exception;

	public boolean saveUIData();

	public Vector<String> checkError();

	public String getInitStep();

	public boolean showErrorMessage();

	public Vector<String> checkWaring();

	public boolean showWaringMessage();
}
