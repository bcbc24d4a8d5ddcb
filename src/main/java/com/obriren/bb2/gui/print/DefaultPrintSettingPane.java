/*
 * Supplies a print settings pane whose only option is the output language, preselected from the
 * client's locale. The input check always passes, and both the print dialog title and the file
 * name are the title of the client window that holds the parent component. The shorter
 * constructors pass false for needPrintXls and true for printLogo to PrintSettingPane.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * The settings pane of windows that need no options besides the language: title and file name
 * come from the window that prints.
 */
public class DefaultPrintSettingPane extends PrintSettingPane {
	protected LanguageComboBox txtLanguage = new LanguageComboBox();
	private Component parent;

	public DefaultPrintSettingPane(Component parent) {
		this(parent, false);
	}

	public DefaultPrintSettingPane(Component parent, boolean needPrintXls) {
		this(parent, needPrintXls, true);
	}

	public DefaultPrintSettingPane(Component parent, boolean needPrintXls, boolean printLogo) {
		super(needPrintXls, printLogo);
		this.parent = parent;
		setLayout(new TableLayout());
		add(new JLabel(BB2Translator.getString("DefaultPrintSettingPane.Language")));
		add(txtLanguage);
		// Starts on the language the client currently runs in.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	public boolean checkInputAndGetData() throws Exception {
		// The language is the only input and needs no check, so this is always true.
		return true;
	}

	private String getTitle() {
		// Uses the parent itself when it is a ClientUI, otherwise the ClientUI that holds it. A
		// missing window or a null title gives "", so the title and the file name are never null.
		ClientUI ui = parent instanceof ClientUI ? (ClientUI) parent : ClientUtil.getClientUIForComponent(parent);
		return ui == null || ui.getTitle() == null ? "" : ui.getTitle();
	}

	public String getPrintDialogTitle() {
		return getTitle();
	}

	public String getPrintFileName() {
		return getTitle();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
}
