/*
 * Shows one drawing type's DWF upload settings as a read-only detail tab. A caller builds the
 * window and then passes a DwfUploadSettingsVO to setVO. setVO titles the window with the
 * translated drawing type and copies each setting into fields that init has made non-editable. The
 * edit button opens DwfServerSettingsEditUI in update mode on the same VO object, and that editor
 * opens a new instance of this view after saving. retrieveVO reloads by the drawing type held in
 * vo, so it needs setVO to have run first.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.PartFromTextField;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DwfServerSettingUI
	extends ClientUI
	implements DetailUI
{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit|close");
	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	TableLayout borderLayout2 = new TableLayout(10, 5, true);
	JLabel jLabel1 = new JLabel();
	PartFromTextField txtDocumentType = new PartFromTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtServerIP = new JTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtServerPort = new JTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtUserName = new JTextField();
	JLabel jLabel5 = new JLabel();
	/**
	 * Declared as JTextField but built as a JPasswordField, so the stored password is masked while
	 * setVO can still fill it through setText.
	 */
	JTextField txtPassword = new JPasswordField();
	JLabel jLabel6 = new JLabel();
	JTextField txtPath = new JTextField();
	JLabel jLabel7 = new JLabel();
	/**
	 * Receives the VO's isSaveToFtp flag through setValue rather than as text.
	 */
	BooleanTextField txtSaveToFtp = new BooleanTextField();
	JLabel jLabel8 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtRemarks = new JTextArea();
	/**
	 * Unlike the other labels, this one gets its text at construction; init only adds it to the
	 * panel.
	 */
	JLabel lbLocalPath = new JLabel(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.LocalPath") + ":");
	JTextField txtLocalPath = new JTextField();

	/**
	 * Holds the settings last passed to setVO and is null until then; the edit button hands this
	 * same object to the editor, which writes its changes into it.
	 */
	DwfUploadSettingsVO vo = null;

	public DwfServerSettingUI()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Ignores key and reloads by the drawing type of the VO currently shown, so it needs setVO to
	 * have been called with a non-null VO first.
	 */
	public Object retrieveVO(Object key)
		throws ServerActionException
	{
		return CompanySettingServerActionManager.getInstance()
				.getDwfUploadSettingsVO(vo.getDrawingType());
	}

	public Object getLookUpPK(String text)
	{
		return null;
	}

	public void setVO(DwfUploadSettingsVO vo)
	{
		// A null argument is ignored, leaving the previous VO and field contents in place.
		if (vo == null)
			return;
		this.vo = vo;
		// The translation key is the raw drawing type with spaces turned into underscores, e.g.
		// "Shop Drawing" looks up "DrawingTypeComboBox.Shop_Drawing"; the drawing type field below
		// still shows the raw value.
		String key = ClientUtil.replaceStringNew(vo.getDrawingType(), " ", "_");
		String type = BB2Translator.getString("DrawingTypeComboBox." + key);
		setTitle(CompanySettingsUtil.getString("DwfServerSettingUI.Title",type));
		txtDocumentType.setText(vo.getDrawingType());
		txtSaveToFtp.setValue(vo.isSaveToFtp());
		txtPassword.setText(vo.getUserPassword());
		txtPath.setText(vo.getFtpPath());
		txtLocalPath.setText(vo.getLocalPath());
		txtRemarks.setText(vo.getRemarks());
		txtServerIP.setText(vo.getServerIp());
		txtServerPort.setText(vo.getServerPort());
		txtUserName.setText(vo.getUserName());
	}

	private void init()
	{
		// Every data field is set non-editable below, so this view only displays; changes go
		// through the editor opened by the edit button.
		this.setLayout(layout);
		this.mainPane.setLayout(borderLayout1);
		this.mainPane.setBorder(BorderFactory
				.createEmptyBorder(3, 10, 0, 10));
		this.jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		this.jPanel1.setLayout(borderLayout2);
		jLabel1.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.DrawingType") + ":");
		txtDocumentType.setEditable(false);
		txtDocumentType.setText("");
		jLabel2.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"));
		txtServerIP.setText("");
		txtServerIP.setEditable(false);
		jLabel3.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"));
		txtServerPort.setText("");
		txtServerPort.setEditable(false);
		jLabel4.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"));
		txtUserName.setText("");
		txtUserName.setEditable(false);
		jLabel5.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.Password"));
		txtPassword.setEditable(false);
		jLabel6.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.FTPPath") + ":");
		txtPath.setText("");
		txtPath.setEditable(false);
		txtLocalPath.setEditable(false);
		jLabel7.setText(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.SaveTOFTP") + ":");
		txtSaveToFtp.setText("");
		txtSaveToFtp.setEditable(false);
		jLabel8.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.Remarks"));
		txtRemarks.setEditable(false);
		txtRemarks.setText("");
		txtRemarks.setLineWrap(true);
		txtRemarks.setWrapStyleWord(true);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(jTabbedPane1, BorderLayout.CENTER);
		this.jTabbedPane1.add(jPanel1, CompanySettingsUtil.getString("DocumentServerSettingUI.General"));
		// Components go in as label, field pairs in display order; a new setting should be added
		// as a pair at its intended position.
		this.jPanel1.add(jLabel1, null);
		this.jPanel1.add(txtDocumentType, null);
		this.jPanel1.add(jLabel2, null);
		this.jPanel1.add(txtServerIP, null);
		this.jPanel1.add(jLabel3, null);
		this.jPanel1.add(txtServerPort, null);
		this.jPanel1.add(jLabel4, null);
		this.jPanel1.add(txtUserName, null);
		this.jPanel1.add(jLabel5, null);
		this.jPanel1.add(txtPassword, null);
		this.jPanel1.add(jLabel6, null);
		this.jPanel1.add(txtPath, null);

		this.jPanel1.add(lbLocalPath, null);
		this.jPanel1.add(txtLocalPath, null);

		this.jPanel1.add(jLabel7, null);
		this.jPanel1.add(txtSaveToFtp, null);
		this.jPanel1.add(jLabel8, null);
		this.jPanel1.add(jScrollPane1, null);
		// Remarks sits in the scroll pane's viewport so long wrapped text scrolls instead of
		// growing the panel.
		this.jScrollPane1.getViewport().add(txtRemarks, null);
		this.add(buttonPane, BorderLayout.SOUTH);

		// Opens the editor in update mode through its no-argument constructor, on the shared vo;
		// this view is not disposed and stays as its own tab.
		buttonPane.getUpdateButton().addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						DwfServerSettingsEditUI ui = new DwfServerSettingsEditUI();
						ui.setVO(vo);
						MainUI.getInstance().showTab(ui);
					}
				});
	}
}
