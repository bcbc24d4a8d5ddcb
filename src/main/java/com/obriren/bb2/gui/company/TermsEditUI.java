/*
 * Edit tab for one existing terms-and-conditions record. The constructor fills a TermsGeneralPane
 * from the given VO, with the order type read-only and the summary editable. The OK button writes
 * the summary, plus the new document if one was picked, into that same VO. It then saves the VO,
 * clears the TermsActionManager cache, opens the detail tab and closes this tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.TWaverUtil;

public class TermsEditUI extends ClientUI {
	JPanel mainPane = new JPanel(new BorderLayout(5, 5));
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help|okWithoutClose,addCancel");

	TermsGeneralPane generalPane = new TermsGeneralPane(false, true);

	JLabel lbLogo = new JLabel(CompanySettingsUtil
			.getString("TermsEditUI.TermFile"));
	JTextField txtLogo = new JTextField(15);
	OpenFileButton btnLogo = new OpenFileButton();
	JPanel logoPane = new JPanel(new BorderLayout(5, 5));

	private TermsConditionVO vo = null;

	/**
	 * Null until a file is picked. ok_action checks it to decide whether to replace the stored
	 * document.
	 */
	File file;

	public TermsEditUI(TermsConditionVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			generalPane.setVO(vo);
		}

		this.setTitle(CompanySettingsUtil.getString("TermsEditUI.UpdateTerm"));

		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);

	}

	private void init() {
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(generalPane);
		generalPane.add(lbLogo);

		generalPane.add(logoPane);
		logoPane.add(txtLogo);
		logoPane.add(btnLogo, BorderLayout.EAST);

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

		windowButtonPane.getOkButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ok_action();
					}
				});

	}

	/**
	 * Changes the VO passed to the constructor, so that VO must be non-null.
	 */
	private void ok_action() {

		try {
			
				// Without a new file, the stored document, length and extension stay as they were.
				// If only the summary changes, the old document bytes are sent back unchanged.
				if(file !=null){
					// Commas are removed from the grouped length text first, so "2,048" is stored
					// as 2048.
					vo.setLength(new Integer(generalPane.txtLength.getText().replaceAll(
					",", "")));
					vo.setExtension(generalPane.txtExtension.getText());
					vo.setDocument(TWaverUtil.getByteArrayFromURL(file.toURI()
							.toString()));
				}				
				vo.setSummary(generalPane.txtSummary.getText());
			CompanySettingServerActionManager.getInstance().updateTermsCondition(vo);
			// Cleared before the detail tab opens so later cached lookups of this order type load
			// the updated document.
			TermsActionManager.clearCache();
			TermsActionManager.showDetailUI(this, vo.getOrderType());
			this.dispose();
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}

	}
}
