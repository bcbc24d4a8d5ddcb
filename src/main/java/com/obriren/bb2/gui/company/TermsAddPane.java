/*
 * Dialog content for storing a terms-and-conditions PDF under an order type. The user picks the
 * order type in a TermsGeneralPane and picks a file with the open button, which fills the
 * extension, length and path fields. add then either updates the server record that already exists
 * for that order type or creates a new one, and clears the TermsActionManager cache in both cases.
 * getFollowingUI opens the saved record's detail tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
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

import twaver.TWaverUtil;

public class TermsAddPane extends AddActionPane {

	TermsGeneralPane generalPane = new TermsGeneralPane(true, true);

	JLabel lbLogo = new JLabel(CompanySettingsUtil
			.getString("TermsAddPane.TermFile"));
	JTextField txtLogo = new JTextField(15);
	OpenFileButton btnLogo = new OpenFileButton();
	JPanel logoPane = new JPanel(new BorderLayout());

	/**
	 * Set by add. getFollowingUI reads its order type, so it must run after a successful add.
	 */
	TermsConditionVO vo;
	/**
	 * Chosen with the open button. It stays null until a file is picked, and add treats null as
	 * missing input.
	 */
	File file;

	public TermsAddPane() {
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {

		this.setLayout(new BorderLayout());
		this.add(generalPane);
		JPanel noticePane = new JPanel(new BorderLayout());
		noticePane.add(new JLabel(CompanySettingsUtil
				.getString("TermsAddPane.red")));
		this.add(noticePane, BorderLayout.SOUTH);
		generalPane.add(lbLogo);

		generalPane.add(logoPane);
		logoPane.add(txtLogo);
		logoPane.add(btnLogo, BorderLayout.EAST);

		// Marks the order type and file labels as required.
		ClientUtil.setRequisiteLabel(generalPane.lbLogoName);
		ClientUtil.setRequisiteLabel(lbLogo);

		btnLogo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file = FileChooserManager.getSelectedPdfFile(btnLogo);
				if (file != null) {
					generalPane.txtExtension.setText(ClientUtil
							.getFileExtension(file));
					generalPane.txtLength.setText(ClientUtil.getNumberString(Long
							.valueOf(file.length())));
					txtLogo.setText(file.getAbsolutePath());
				}
			}

		});

	}

	public boolean add() throws Exception {
		String logoName = generalPane.getLogoName();
		if (file == null) {
			CommonUI.showMessage(this, CompanySettingsUtil
					.getString("TermsAddPane.MissingTermFile"));
			txtLogo.requestFocus();
			return false;
		}

		// When a record already exists for this order type, it is overwritten in place instead of
		// adding a duplicate.
		vo = CompanySettingServerActionManager.getInstance()
				.getTermsConditionsByOrderType(logoName);
		if (vo != null) {
			vo.setExtension(generalPane.txtExtension.getText());
			// The length field holds a grouped number, so commas are removed before parsing:
			// "12,345" becomes 12345.
			vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(
					",", "")));
			vo.setDocument(TWaverUtil.getByteArrayFromURL(file.toURI().toURL()
					.toString()));
			vo.setSummary(generalPane.txtSummary.getText());
			CompanySettingServerActionManager.getInstance()
					.updateTermsCondition(vo);
			// Clears the cache so the next lookup by order type does not return the old cached
			// document.
			TermsActionManager.clearCache();
			return true;
		}

		vo = new TermsConditionVO();

		// A null ID marks the record as new.
		vo.setIi(null);
		vo.setOrderType(logoName);
		vo.setExtension(generalPane.txtExtension.getText());
		vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(",",
				"")));
		vo.setDocument(TWaverUtil.getByteArrayFromURL(file.toURI().toURL()
				.toString()));
		vo.setSummary(generalPane.txtSummary.getText());

		CompanySettingServerActionManager.getInstance().addTermsConditions(vo);
		TermsActionManager.clearCache();
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		TermsActionManager.showDetailUI(this, vo.getOrderType());
		return null;
	}

	public static final String ADD_TITLE = CompanySettingsUtil
			.getString("TermsAddPane.2AddTerms");
}
