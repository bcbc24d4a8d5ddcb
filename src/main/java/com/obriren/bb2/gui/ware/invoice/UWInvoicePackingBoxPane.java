/*
 * Provides a wizard step with no fields, only a BorderLayout. It has an empty title and
 * description, always allows cancel and finish, and asks for confirmation before cancelling.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class UWInvoicePackingBoxPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();

	public UWInvoicePackingBoxPane() {
		try {
			init();
		} catch(Exception ex){ex.printStackTrace();}
	}

	private void init() {
		this.setLayout(layout);
	}

	@Override
	public void afterActive() {
	}

	@Override
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);	
		if(answer==JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public String getDescription() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public String getTitle() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		// Trims the step's text fields and always lets the user move on, since there is nothing to
		// validate.
		ClientUtil.trimWindowTextFields(this);
		return true;
	}
}
