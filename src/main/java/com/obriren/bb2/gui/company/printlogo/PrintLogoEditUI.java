/*
 * Window for replacing the file of an existing print logo: the name is shown read-only, and a new
 * PDF or image file must be chosen before OK does anything. On OK, the code reads the file's bytes
 * into the logo, sends the update to the server, clears the cache in PrintLogoActionManager, opens
 * the detail tab and closes this window, in that order.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import twaver.TWaverUtil;

public class PrintLogoEditUI extends ClientUI {
	JPanel mainPane = new JPanel(new BorderLayout(5, 5));

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel"); //$NON-NLS-1$

	PrintLogoGeneralPane generalPane = new PrintLogoGeneralPane(false);

	JLabel lbLogo = new JLabel(CompanySettingsUtil.getString("PrintLogoEditUI.Logo")); //$NON-NLS-1$

	JTextField txtLogo = new JTextField(15);

	OpenFileButton btnLogo = new OpenFileButton();

	JPanel logoPane = new JPanel(new BorderLayout(5, 5));

	JLabel lbNote = new JLabel(CompanySettingsUtil.getString("PrintLogoEditUI.note")); //$NON-NLS-1$

	/**
	 * Set by the constructor and changed in place by ok_action, so a logo must have been supplied
	 * before OK is pressed.
	 */
	private PrintLogoVO vo = null;

	private FileFilter[] filters = { FileChooserManager.PDF_FILTER, FileChooserManager.IMAGE_FILTER };

	/**
	 * Any failure while building the window is shown to the user instead of being thrown to the
	 * caller.
	 */
	public PrintLogoEditUI(PrintLogoVO vo) {
		try {
			this.vo = vo;
			init();
			if (vo != null) {
				generalPane.setVO(vo);
			}
			setTitle(CompanySettingsUtil.getString("PrintLogoEditUI.UpdatePrintLogo")); //$NON-NLS-1$
			ClientUtil.setupWindow(this);
			ClientUtil.setUpdateHighlightBorder(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(generalPane);
		mainPane.add(lbNote, BorderLayout.SOUTH);
		generalPane.add(lbLogo);
		generalPane.add(logoPane);
		logoPane.add(txtLogo);
		logoPane.add(btnLogo, BorderLayout.EAST);

		ClientUtil.setRequisiteLabel(generalPane.lbLogoName);
		ClientUtil.setRequisiteLabel(lbLogo);

		btnLogo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ok_action uses this file, not txtLogo's text; the extension and length fields
				// are refilled from the chosen file.
				file = FileChooserManager.getSelectedFile(btnLogo, filters);
				if (file != null) {
					generalPane.txtExtension.setText(ClientUtil.getFileExtension(file));
					generalPane.txtLength.setText(ClientUtil.getNumberString(file.length()));
					txtLogo.setText(file.getAbsolutePath());
				}
			}
		});

		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok_action();
			}
		});
	}

	/**
	 * Stays null until the user picks a file, so pressing OK without choosing one only shows a
	 * message.
	 */
	File file;

	private void ok_action() {
		if (file == null) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("PrintLogoEditUI.MissingLogoFile")); //$NON-NLS-1$
			txtLogo.requestFocus();
			return;
		}
		// Commas are stripped so that a grouped length such as 12,345 parses as 12345.
		vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		vo.setExtension(generalPane.txtExtension.getText());
		try {
			vo.setLogo(TWaverUtil.getByteArrayFromURL(file.toURI().toURL().toString()));
			CompanySettingServerActionManager.getInstance().updatePrintLogo(vo);
			// The cache is cleared before the detail tab opens, so later lookups by name fetch the
			// updated bytes and not the old cached copy.
			PrintLogoActionManager.clearCache();
			PrintLogoActionManager.showDetailUI(this, vo.getLogoName());
			// Reached only after a successful update; on a server or read error the window stays
			// open and the error is shown.
			dispose();
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			CommonUI.showException(this, ex);
		} catch (IOException e) {
			ClientUtil.showException(e);
		}
	}
}
