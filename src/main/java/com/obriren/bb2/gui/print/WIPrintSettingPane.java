package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * Print settings of a work instruction window: the language, and whether the general
 * information of the work instruction is printed on every page or on the first page only.
 */
@SuppressWarnings("serial")
public class WIPrintSettingPane extends DefaultPrintSettingPane {

	/**
	 * Holds the every-page choice for the general information of the work instruction.
	 */
	private YesNoComboBox txtPrintInfos = new YesNoComboBox(false);

	public WIPrintSettingPane(Component parent, boolean needPrintXls) {
		super(parent, needPrintXls);
		add(new JLabel(BB2Translator.getString("WIPrintSettingPane.PrintInfosOnEveryPage")));
		add(txtPrintInfos);
		// The key PRINT_INFOS must match wherever this option is read back from the print options.
		addPrintOption("PRINT_INFOS", txtPrintInfos);
	}

	public YesNoComboBox getTxtPrintInfos() {
		return txtPrintInfos;
	}
}
