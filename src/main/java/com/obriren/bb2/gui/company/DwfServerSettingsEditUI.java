/*
 * Edits or creates the DWF upload settings for one drawing type, saving either to an FTP server or
 * to a local path. The isAdd flag set at construction decides the title, the highlight border,
 * whether the drawing type can change and which server call OK makes. A VO must reach setVO before
 * OK is pressed, since the OK handler writes every field into it. The radio buttons drive
 * setComponentEditable, which unlocks only the chosen destination's fields. check validates just
 * those fields; after a successful save the window closes and a DwfServerSettingUI tab shows the
 * saved VO.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DwfUploadSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DwfServerSettingsEditUI
		extends ClientUI
		implements DetailUI
{
	private ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditUIButtonPane();
	private DrawingTypeComboBox txtDrawingType = new DrawingTypeComboBox();
	private JTextField txtServerIP = new JTextField();
	private JTextField txtServerPort = new JTextField();
	private JTextField txtUserName = new JTextField();
	private JTextField txtPassword = new JPasswordField();
	private JTextField txtPath = new JTextField();
	private JTextField txtLocalPath = new JTextField();
	private JTextArea txtRemarks = new JTextArea();

	/**
	 * The VO being edited; in update mode it is the same object the view tab showed, and the OK
	 * handler overwrites its fields before the server call.
	 */
	private DwfUploadSettingsVO vo = null;

	private JRadioButton rbSaveToFTP = new JRadioButton();

	private JRadioButton rbSaveToLocal = new JRadioButton();

	private JPanel ftpPane = new JPanel();

	private JPanel localPane = new JPanel();

	private JPanel mainPane = new JPanel();

	private JPanel centerPane = new JPanel();

	/**
	 * True when creating settings for a drawing type that has none; fixed at construction and read
	 * by init, setVO, check and the OK handler.
	 */
	private boolean isAdd = false;

	public DwfServerSettingsEditUI()
	{
		this(false);
	}

	public DwfServerSettingsEditUI(boolean isAdd)
	{
		// Must be assigned before init, because init reads it to mark the drawing type label as
		// required or to disable the combo box.
		this.isAdd = isAdd;
		init();
		this.setTitle(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.UpdateDrawingServerSettings"));
		ClientUtil.setupWindow(this);
		if (!isAdd)
		{
			ClientUtil.setUpdateHighlightBorder(this);
		}
		else
		{
			ClientUtil.setAddHighlightBorder(this);
		}
	}

	public Object retrieveVO(Object key) throws ServerActionException
	{
		// Ignores key and asks for the settings stored under an empty drawing type string.
		return CompanySettingServerActionManager.getInstance()
				.getDwfUploadSettingsVO(""); 
	}

	public Object getLookUpPK(String text)
	{
		return null;
	}

	public void setVO(DwfUploadSettingsVO vo)
	{
		if (vo == null)
			return;
		this.vo = vo;
		// Every VO field is copied into the form first; the branch below may then override the
		// port, and it chooses which destination radio button is selected.
		txtDrawingType.setSelectedItem(vo.getDrawingType());
		txtPassword.setText(vo.getUserPassword());
		txtPath.setText(vo.getFtpPath());
		txtLocalPath.setText(vo.getLocalPath());
		txtRemarks.setText(vo.getRemarks());
		txtServerIP.setText(vo.getServerIp());
		txtServerPort.setText(vo.getServerPort());
		txtUserName.setText(vo.getUserName());

		if (isAdd)
		{
			setTitle(CompanySettingsUtil.getString("DwfServerSettingsEditUI.AddDWFDocumentServerSettingfor",
					vo.getDrawingType()));
			rbSaveToFTP.setSelected(true);
			// New settings default to FTP on port 21, the standard FTP control port, replacing
			// whatever port the VO carried.
			txtServerPort.setText("21"); 
		}
		else
		{
			setTitle(CompanySettingsUtil.getString("DwfServerSettingsEditUI.UpdateDWFDocumentServerSettingfor",
					vo.getDrawingType()));
			// For existing settings the stored flag picks the radio button, e.g. isSaveToFtp false
			// selects rbSaveToLocal, which leaves only the local path editable.
			if (vo.isSaveToFtp())
				rbSaveToFTP.setSelected(true);
			else
				rbSaveToLocal.setSelected(true);
		}
		// Runs after the radio selection is made so the editable fields match it.
		setComponentEditable();
	}

	private void init()
	{
		setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory
				.createEmptyBorder(10, 10, 10, 10));
		mainPane.setLayout(new TableLayoutEx(new double[] {
				-2.0, -1.0 },
				new double[] {
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0 }, 5, 5));
		// ftpPane declares six rows, one for the radio button and one for each of the five fields
		// added below; localPane's two rows hold its radio button and the local path.
		ftpPane.setLayout(new TableLayoutEx(new double[] {
				-2.0, -1.0 },
				new double[] {
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0,
						-2.0 }, 5, 5));
		localPane.setLayout(new TableLayoutEx(new double[] {
				-2.0, -1.0 },
				new double[] {
						-2.0,
						-2.0 }, 5, 5));
		localPane.setBorder(ClientUtil.createTitleBorder(""));
		ftpPane.setBorder(ClientUtil.createTitleBorder(""));
		txtRemarks.setLineWrap(true);
		txtRemarks.setWrapStyleWord(true);
		txtRemarks.setRows(3);

		rbSaveToFTP.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToFTP"));
		rbSaveToLocal.setText(CompanySettingsUtil.getString("DocumentServerSettingUI.SaveToLocal"));

		JLabel lbDrawingType = new JLabel(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.DrawingType") + ":");
		// In add mode the type is a required choice; in update mode the combo box is disabled so
		// an edit cannot move settings to another drawing type.
		if (isAdd)
		{
			ClientUtil.setRequisiteLabel(lbDrawingType);
		}
		else
		{
			txtDrawingType.setEnabled(false);
		}
		// The group keeps at most one destination selected; the labels marked as required below
		// match the fields check insists on.
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(rbSaveToFTP);
		btGroup.add(rbSaveToLocal);
		ftpPane.add(rbSaveToFTP, "0,0"); 
		ftpPane.add(new JLabel(ClientUtil.
				getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"))),
				"0,1"); 
		ftpPane.add(txtServerIP, "1,1"); 
		ftpPane.add(new JLabel(ClientUtil.
				getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"))),
				"0,2"); 
		ftpPane.add(txtServerPort, "1,2"); 
		ftpPane.add(new JLabel(ClientUtil.
				getRequisiteLabelString(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"))),
				"0,3"); 
		ftpPane.add(txtUserName, "1,3"); 
		// Password is the one FTP field without the required marker, and check does not test it.
		ftpPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Password")), "0,4"); 
		ftpPane.add(txtPassword, "1,4"); 
		ftpPane.add(new JLabel(ClientUtil.
				getRequisiteLabelString(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.FTPPath") + ":")), "0,5"); 
		ftpPane.add(txtPath, "1,5"); 

		localPane.add(rbSaveToLocal, "0,0"); 
		localPane.add(new JLabel(ClientUtil.
				getRequisiteLabelString(CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.LocalPath") + ":")),
				"0,1"); 
		localPane.add(txtLocalPath, "1,1");

		mainPane.add(lbDrawingType, "0,0");
		mainPane.add(txtDrawingType, "1,0");
		mainPane.add(localPane, "0,1,1,1");
		mainPane.add(ftpPane, "0,2,1,2"); 
		mainPane.add(new JLabel(CompanySettingsUtil.getString("DocumentServerSettingUI.Remarks")), "0,3"); 
		mainPane.add(new JScrollPane(txtRemarks), "1,3,1,6"); 

		centerPane
				.setLayout(new BorderLayout());
		centerPane.add(mainPane, BorderLayout.CENTER);
		centerPane.setBorder(BorderFactory
				.createEmptyBorder(20, 20, 20, 20));
		this.add(centerPane, BorderLayout.CENTER);

		this.add(buttonPane, BorderLayout.SOUTH);

		rbSaveToFTP.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setComponentEditable();
			}

		});

		rbSaveToLocal.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setComponentEditable();
			}

		});

		buttonPane.getOkButton().addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Nothing is saved unless check passes; the form values are then written
						// into vo before the server call, so a failed call leaves vo changed while
						// the window stays open for another try.
						if (check())
						{
							vo.setDrawingType(txtDrawingType
									.getSelectedItem()
									.toString());
							vo.setServerIp(txtServerIP.getText()
									.toString());
							vo.setServerPort(txtServerPort
									.getText()
									.toString());
							vo.setUserName(txtUserName
									.getText()
									.toString());
							vo.setUserPassword(txtPassword
									.getText()
									.toString());
							vo.setFtpPath(txtPath
									.getText().toString());
							vo.setSaveToFtp(rbSaveToFTP
									.isSelected());
							vo.setRemarks(txtRemarks
									.getText()
									.toString());
							vo.setLocalPath(txtLocalPath
									.getText()
									.toString());

							if (isAdd)
							{
								try
								{
									// In add mode vo is replaced by the object the server returns,
									// so the view opened below shows that result.
									vo = CompanySettingServerActionManager
											.getInstance()
											.addDwfUploadSettings(vo);
								} catch (ServerActionException e1)
								{
									ClientUtil
											.showException(e1);
									return;
								}
							} else
							{
								try
								{
									CompanySettingServerActionManager
											.getInstance()
											.updateDwfUploadSettings(vo);
								} catch (ServerActionException e1)
								{
									ClientUtil
											.showException(e1);
									return;
								}
							}
							// After a successful add or update the editor closes and a new
							// DwfServerSettingUI tab shows vo.
							dispose();
							DwfServerSettingUI ui = new DwfServerSettingUI();
							ui.setVO(vo);
							MainUI.getInstance().showTab(
									ui);
						}
					}
				});
	}

	public boolean check()
	{
		// In add mode an empty drawing type selection stops the save with a message and moves
		// focus to the combo box.
		if (isAdd
				&& txtDrawingType
						.getSelectedItem()
						.toString()
						.equalsIgnoreCase("")) 
		{
			CommonUI.showMessage(this,CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.Typerequred")); 
			txtDrawingType.requestFocus();
			return false;
		}
		// Only the chosen destination's fields are required: IP, port, user name and FTP path for
		// FTP, otherwise the local path; the first field that isNullString flags ends the check
		// with false.
		if (rbSaveToFTP.isSelected())
		{
			if (ClientUtil
					.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerIP"),
							txtServerIP, this))
				return false;
			if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.ServerPort"),
					txtServerPort, this))
				return false;
			if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.UserName"),
					txtUserName, this))
				return false;
			if (ClientUtil.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.FTPPath"), txtPath,
					this))
				return false;
		} else
		{
			if (ClientUtil
					.isNullString(CompanySettingsUtil.getString("DocumentServerSettingUI.LocalPath"), txtLocalPath,
							this))
				return false;
		}
		// Updates need a confirmation; any result other than 0 from the dialog cancels the save.
		if (!isAdd)
		{ 
			int count = CommonUI.showWarningConfirm(this, 
					CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.SuretoChange"), 
					JOptionPane.YES_NO_OPTION);
			if (count != 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Unlocks the five FTP fields when FTP is chosen and the local path otherwise; with FTP
	 * selected, for example, the local path is locked.
	 */
	private void setComponentEditable()
	{
		setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtPassword, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtPath, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());

		// Forces the local radio button on whenever FTP is off, so a form with neither selected
		// ends up in local mode.
		rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
		revalidate();
	}

	/**
	 * The border changes with the editable state so locked fields look different from ones the
	 * user can type in.
	 */
	private void setTextFieldEditable(JTextField textField, boolean editable)
	{
		textField.setEditable(editable);
		textField.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL
				: UnderlineBorder.INSTANCE);
	}
}
