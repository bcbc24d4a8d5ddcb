package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * The preferences window of the main window: the pages of the preferences panel (display) and
 * the fonts. OK applies them and closes.
 */
public class PreferencesUI extends JDialog {

	public PreferencesUI(Window parent) {
		// Application modal: the other windows of the client are blocked until this dialog closes.
		super(parent, ModalityType.APPLICATION_MODAL);
		// The initializer adds the font page and makes OK and Cancel also close this dialog, in
		// addition to what the buttons already do.
		final com.obriren.bb2.gui.base.PreferencesUI pages = new com.obriren.bb2.gui.base.PreferencesUI() {
			{
				addPage(BB2Translator.getString("PreferencesUI.Font"), new PreferencesUIFontPane());
				ActionListener close = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PreferencesUI.this.dispose();
					}
				};
				buttonPane.getOkButton().addActionListener(close);
				buttonPane.getCancelButton().addActionListener(close);
			}
		};
		// The title is taken after the pages are built.
		setTitle(pages.getTitle());
		setContentPane(pages);
		setSize(600, 450);
		ClientUtil.setupWindow(this);
	}
}
