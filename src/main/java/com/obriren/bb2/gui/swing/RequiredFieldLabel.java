package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import javax.swing.JLabel;

/**
 * Note beside the buttons of an add or update form telling that marked fields must be filled; it
 * is marked the same way as the required field labels.
 */
@SuppressWarnings("serial")
public class RequiredFieldLabel extends JLabel {

	public RequiredFieldLabel() {
		// The note goes through the same marking helper as the required field labels, so both look
		// alike.
		super(ClientUtil.getRequisiteLabelString(BB2Translator.getString("RequiredFieldLabel.RequiredField")));
	}
}
