/*
 * Dialog pane for saving a print logo: the user picks a type name and a file, and add() stores
 * them on the server. If a logo with that name already exists, it is updated instead of added, so
 * each name holds one logo. After a save, the cache in PrintLogoActionManager is cleared, and
 * getFollowingUI opens the saved logo's detail tab.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import twaver.TWaverUtil;

public class PrintLogoAddPane extends AddActionPane {
	PrintLogoGeneralPane generalPane = new PrintLogoGeneralPane(true);

	JLabel lbLogo = new JLabel(CompanySettingsUtil.getString("PrintLogoAddPane.Logo")); //$NON-NLS-1$

	JTextField txtLogo = new JTextField(15);

	OpenFileButton btnLogo = new OpenFileButton();
	
	JPanel logoPane = new JPanel(new BorderLayout());

	JLabel lbNote = new JLabel(CompanySettingsUtil.getString("PrintLogoAddPane.note")); //$NON-NLS-1$
	
	public static final String ADD_TITLE = CompanySettingsUtil.getString("PrintLogoAddPane.2AddPrintLogo"); //$NON-NLS-1$
	
	public PrintLogoAddPane() {
		init();
	}
	
	private void init() {
		setLayout(new BorderLayout());
		add(generalPane);
		add(lbNote, BorderLayout.SOUTH);
		generalPane.add(lbLogo);
		generalPane.add(logoPane);
		logoPane.add(txtLogo);
		logoPane.add(btnLogo, BorderLayout.EAST);
		ClientUtil.setRequisiteLabel(generalPane.lbLogoName);
		ClientUtil.setRequisiteLabel(lbLogo);
		btnLogo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The "Logo" type accepts only images; every other type also accepts PDF files.
				FileFilter[] filters;
				if (generalPane.getLogoName().equals("Logo")) { //$NON-NLS-1$
					filters = new FileFilter[] { FileChooserManager.IMAGE_FILTER };
				} else {
					filters = new FileFilter[] { FileChooserManager.PDF_FILTER, FileChooserManager.IMAGE_FILTER };
				}
				// add() reads the chosen file from the file field; txtLogo only shows its path,
				// and the extension and length fields are filled from the same file.
				file = FileChooserManager.getSelectedFile(btnLogo, filters);
				if (file != null) {
					generalPane.txtExtension.setText(ClientUtil.getFileExtension(file));
					generalPane.txtLength.setText(ClientUtil.getNumberString(file.length()));
					txtLogo.setText(file.getAbsolutePath());
				}
			}
		});
	}
	/**
	 * Stays null until a file is chosen; add() refuses to save while it is null.
	 */
	File file;
	/**
	 * Holds the last saved logo so getFollowingUI can find its name; only add() sets it.
	 */
	PrintLogoVO vo;
	
	@Override
	public boolean add() throws Exception {
		String logoName = generalPane.getLogoName();
		if (file == null) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("PrintLogoAddPane.MissingLogoFile")); //$NON-NLS-1$
			txtLogo.requestFocus();
			return false;
		}
		vo = CompanySettingServerActionManager.getInstance().getPrintLogoByName(logoName);
		if (vo != null) {
			vo.setExtension(generalPane.txtExtension.getText());
			// Commas are removed from the displayed length before parsing, so a grouped figure
			// such as 12,345 becomes 12345.
			vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The bytes are read through the file's URL at save time, so they reflect the file as
			// it is now; the length was taken when the file was chosen.
			vo.setLogo(TWaverUtil.getByteArrayFromURL(file.toURI().toURL().toString()));
			CompanySettingServerActionManager.getInstance().updatePrintLogo(vo);
			PrintLogoActionManager.clearCache();
			return true;
		} else {
			vo = new PrintLogoVO();
			vo.setLogoName(logoName);
			vo.setExtension(generalPane.txtExtension.getText());
			vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			vo.setLogo(TWaverUtil.getByteArrayFromURL(file.toURI().toURL().toString()));
			CompanySettingServerActionManager.getInstance().addPrintLogo(vo);
			PrintLogoActionManager.clearCache();
			return true;
		}
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Opens the tab itself and returns null, so no further UI is handed back.
		PrintLogoActionManager.showDetailUI(this, vo.getLogoName());
		return null;
	}
}
