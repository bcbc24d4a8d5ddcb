/*
 * Shows a scrollable dialog for editing a temporary worker's employee card and sends the edits to
 * the server. The constructor builds the form through init and then fills each control from the
 * given EmployeeCardVO. Pressing the update button runs beforeLeave, which trims and checks the
 * inputs and writes them back into that same vo. UpdateTemp then sends vo to
 * HRServerActionManager, reloads the saved card by the returned id and opens it in a TemporaryUI
 * tab. The updated flag links these steps, so the window closes only after the server update has
 * succeeded.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DepartmentComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EmployeeLevelComboBox;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class UpdateTemporaryUI extends ClientUI
{
	BorderLayout layout = new BorderLayout();
	/**
	 * The card being edited; beforeLeave overwrites its fields in place, so it keeps the edits
	 * even if the later server update fails.
	 */
	EmployeeCardVO vo = null;
	JLabel lbImage = new JLabel();

	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	JPanel infoPane = new JPanel();
	JLabel lbManager = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.Manager"));
	JTextField txtManager = new JTextField();
	JLabel lbSystemName = new JLabel();
	JTextField txtPosition = new JTextField();
	JDatePicker txtStartDate = new JDatePicker();
	JDatePicker txtTerminatedDate = new JDatePicker();
	JTextField txtEmail = new JTextField();
	JLabel lbFirstName = new JLabel();
	JTextField txtWorkAddress = new JTextField();
	JLabel lbLastName = new JLabel();
	JLabel lbUploadPicture = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.UploadPicture"));
	JTextField txtWorkPhone = new JTextField();
	JTextField txtFirstName = new JTextField();
	JLabel lbMiddleName = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.MiddleName"));
	JTextField txtMiddleName = new JTextField();

	JLabel jLabelGender = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Gender"));
	JPanel genderPane = new JPanel();
	JLabel jLabelMale = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Male"));
	JRadioButton btMale = new JRadioButton();
	JLabel jLabelFemale = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Female"));
	JRadioButton btFemale = new JRadioButton();

	JTextField txtLastName = new JTextField();
	DepartmentComboBox txtDepartment = new DepartmentComboBox();
	OpenFileButton btnUploadPicture = new OpenFileButton();
	JPanel picPanel = new JPanel();
	JTextField txtPhoneExtension = new JTextField();
	JTextField txtSystemUserName = new JTextField();
	JLabel lbMobile = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.Mobile"));
	JLabel lbTerminatedDate = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.TerminatedDate"));
	JTextField txtMobile = new JTextField();
	JLabel lbFax = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.Fax"));
	JTextField txtFax = new JTextField();

	JLabel jLabelBirth = new JLabel(HumanResourceUtil.getString("EmployeeUIGeneralPane.Birthday"));
	JDatePicker txtBirth = new JDatePicker();
	JLabel lbIDCardNumber = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.IDCard"));
	JTextField txtIDCardNumber = new JTextField();
	JLabel lbCompanyAddressBookName = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.CompanyAddressBookName"));
	JTextField txtCompanyAddressBookName = new JTextField();
	JLabel lbListInCompanyAddressBook = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.ListInCompanyAddressBook"));
	YesNoComboBox txtListInCompanyAddressBook = new YesNoComboBox();
	EmployeeLevelComboBox txtSecurityLevel = new EmployeeLevelComboBox();
	JTextField txtPicture = new JTextField();
	JTextField txtEmployeeID = new DisplayTextField();
	/**
	 * Null until the user picks a picture; it then holds the 100x150 thumbnail, not the original
	 * image, and that thumbnail is what beforeLeave stores in vo.
	 */
	ImageIcon icon = null;
	JLabel txtWaterPrint = new JLabel();
	JPanel helpPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	private JScrollPane scrollPane = new JScrollPane();
	private JPanel mPane = new JPanel(new BorderLayout());
	ButtonGroup btGroup = new ButtonGroup();
	YesNoComboBox txtIsTerminated = new YesNoComboBox();
	/**
	 * Set to true only after updateTemporaryEmployee returns without an exception, and never
	 * reset; the update button's listener reads it to decide whether to dispose.
	 */
	private boolean updated = false;

	public UpdateTemporaryUI(EmployeeCardVO vo)
	{
		this.vo = vo;
		// init must run first because it creates the layout the values below are shown in, and it
		// already reads vo's id for the title.
		this.init();
		txtWaterPrint.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		if (vo != null)
		{
			if (vo.getPicture() != null)
			{
				// The stored picture is scaled into a 100x150 thumbnail on a white fill before it
				// is shown.
				Icon icon = ClientUtil.getThumbnail(vo.getPicture().getImage(), 100, 150, Color.white);
				lbImage.setIcon(icon);
			}
			// A true gender flag selects Male and false selects Female, matching how beforeLeave
			// turns the radio buttons back into a boolean.
			if (vo.isGender())
			{
				btMale.setSelected(true);
			}
			else
			{
				btFemale.setSelected(true);
			}
			txtDepartment.setSelectedItem(vo.getDepartment());
			txtEmail.setText(vo.getEmail());
			txtEmployeeID.setText(vo.getId());
			txtFirstName.setText(vo.getFirstName());
			txtMiddleName.setText(vo.getMiddleName());
			txtLastName.setText(vo.getLastName());
			txtSystemUserName.setText(vo.getUserName());
			txtBirth.setSelectedDate(vo.getBirthDate());
			txtPhoneExtension.setText(vo.getExtension());
			txtMobile.setText(vo.getMobile());
			txtFax.setText(vo.getFax());
			txtIDCardNumber.setText(vo.getIdCard());
			txtSecurityLevel.setSelectedItem(vo.getSecurityLevel());
			txtStartDate.setSelectedDate(vo.getStartDate());
			txtWorkAddress.setText(vo.getWorkAddress());
			txtWorkPhone.setText(vo.getPhone());
			txtPosition.setText(vo.getPosition());
			txtManager.setText(vo.getManager());
			txtTerminatedDate.setSelectedDate(vo.getTerminatedDate());
			// The status is compared without regard to case, so "terminated" also shows YES; any
			// other status shows NO.
			if (vo.getStatus().equalsIgnoreCase("TERMINATED"))
			{
				txtIsTerminated.setSelectedItem("YES");
			}
			else
			{
				txtIsTerminated.setSelectedItem("NO");
			}
		}
	}

	/**
	 * Lays out the form on a two-column grid: labels in column 0 at preferred width, editors in
	 * column 1 filling the rest, 24 preferred-height rows, 5-pixel gaps. Constraints are
	 * "column,row" strings. vo must be non-null here because its id goes into the title.
	 */
	private void init()
	{
		this.setTitle(HumanResourceUtil.getString("UpdateTemporaryUI.UpdateTemporary") + " " + vo.getId());

		// -2.0 = preferred size, -1.0 = fill
		infoPane.setLayout(new TableLayoutEx(new double[]
		{ -2.0, -1.0 }, new double[]
		{ -2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0,
								-2.0, }, 5, 5));
		picPanel.setLayout(new BorderLayout());

		this.setLayout(layout);
		// Gender
		btGroup.add(btMale);
		btGroup.add(btFemale);
		genderPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		genderPane.add(btMale);
		genderPane.add(jLabelMale);
		genderPane.add(btFemale);
		genderPane.add(jLabelFemale);

		lbImage.setBorder(BorderFactory.createEmptyBorder());
		lbImage.setOpaque(true);
		lbImage.setHorizontalAlignment(SwingConstants.CENTER);
		lbImage.setHorizontalTextPosition(SwingConstants.CENTER);
		lbImage.setVerticalAlignment(SwingConstants.CENTER);
		lbImage.setVerticalTextPosition(SwingConstants.BOTTOM);

		mPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mPane.add(scrollPane);
		// Each scroll step moves the form 10 pixels.
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.setViewportView(mainPane);
		mainPane.setLayout(mainPaneLayout);

		Border border = BorderFactory.createEmptyBorder(5, 10, 0, 10);
		mainPane.setBorder(border);

		lbSystemName.setText(HumanResourceUtil.getString("UpdateTemporaryUI.SystemUserName"));
		lbFirstName.setText(HumanResourceUtil.getString("UpdateTemporaryUI.FirstName"));
		lbLastName.setText(HumanResourceUtil.getString("UpdateTemporaryUI.LastName"));
		// Last name, first name and system user name get the required-field marking, and these are
		// the same three fields beforeLeave rejects when empty.
		ClientUtil.setRequisiteLabel(lbLastName);
		ClientUtil.setRequisiteLabel(lbFirstName);
		ClientUtil.setRequisiteLabel(lbSystemName);

		this.add(mPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		infoPane.add(new JLabel(HumanResourceUtil.getString("TemporaryUI.ID")), "0,0");
		infoPane.add(txtEmployeeID, "1,0");

		infoPane.add(lbLastName, "0,1");
		infoPane.add(txtLastName, "1,1");
		infoPane.add(lbMiddleName, "0,2");
		infoPane.add(txtMiddleName, "1,2");
		infoPane.add(lbFirstName, "0,3");
		infoPane.add(txtFirstName, "1,3");
		infoPane.add(lbSystemName, "0,4");
		infoPane.add(txtSystemUserName, "1,4");
		infoPane.add(jLabelBirth, "0,5");
		infoPane.add(txtBirth, "1,5");
		infoPane.add(jLabelGender, "0,6");
		infoPane.add(genderPane, "1,6");
		infoPane.add(lbIDCardNumber, "0,7");
		infoPane.add(txtIDCardNumber, "1,7");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.E-mail")), "0,8");
		infoPane.add(txtEmail, "1,8");
		infoPane.add(lbMobile, "0,9");
		infoPane.add(txtMobile, "1,9");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.WorkAddress")), "0,10");
		infoPane.add(txtWorkAddress, "1,10");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.Department")), "0,11");
		infoPane.add(txtDepartment, "1,11");
		infoPane.add(lbManager, "0,12");
		infoPane.add(txtManager, "1,12");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.Position")), "0,13");
		infoPane.add(txtPosition, "1,13");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.WorkPhone")), "0,14");
		infoPane.add(txtWorkPhone, "1,14");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.PhoneExtension")), "0,15");
		infoPane.add(txtPhoneExtension, "1,15");
		infoPane.add(lbFax, "0,16");
		infoPane.add(txtFax, "1,16");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.StartDate")), "0,17");
		infoPane.add(txtStartDate, "1,17");
		infoPane.add(lbTerminatedDate, "0,18");
		infoPane.add(txtTerminatedDate, "1,18");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.ChangetoTerminated")), "0,19");
		infoPane.add(txtIsTerminated, "1,19");
		infoPane.add(new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.SecurityLevel")), "0,20");
		infoPane.add(txtSecurityLevel, "1,20");
		// The red notice sits alone in column 1 of row 21, directly above the upload row.
		JLabel lbNotice = new JLabel(HumanResourceUtil.getString("UpdateTemporaryUI.picture"));
		lbNotice.setForeground(Color.red);
		infoPane.add(lbNotice, "1,21");
		infoPane.add(lbUploadPicture, "0,22");
		infoPane.add(picPanel, "1,22");

		picPanel.add(txtPicture, BorderLayout.CENTER);
		picPanel.add(btnUploadPicture, BorderLayout.EAST);

		mainPane.add(infoPane, BorderLayout.CENTER);

		JPanel jp = new JPanel(new BorderLayout());
		jp.add(lbImage, BorderLayout.NORTH);
		mainPane.add(jp, BorderLayout.WEST);

		// upload picture button
		btnUploadPicture.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// The chooser returns null when no image is picked, and then the current picture
				// and path text stay unchanged.
				icon = FileChooserManager.getSelectedImageIcon(mainPane);
				if (icon != null)
				{
					// The path text is taken from the full icon's description before icon is
					// replaced by its thumbnail, which has no such description.
					txtPicture.setText(icon.getDescription());
					icon = ClientUtil.getThumbnail(icon.getImage(), 100, 150, Color.white);
					lbImage.setIcon(icon);
				}
			}
		});

		// button pane
		buttonPane.getOkButton().setText(HumanResourceUtil.getString("UpdateTemporaryUI.2Update"));
		// Alt+U triggers the renamed OK button.
		buttonPane.getOkButton().setMnemonic('U');
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// When validation fails, nothing is sent and the window stays open with the user's
				// edits.
				if (beforeLeave())
				{
					UpdateTemp();
					if (updated)
					{
						dispose();
					}
				}
			}

		});

		buttonPane.getLeftButtonPane().add(new JLabel("    "));
		buttonPane.getLeftButtonPane().add(helpPane, BorderLayout.WEST);
		helpPane.add(txtWaterPrint);
		txtWaterPrint.setOpaque(true);
		// The footer label pairs the required-field marker with its explanation, shown as HTML so
		// the marker keeps its own styling.
		txtWaterPrint.setText("<html>" + ClientUtil.getRequisiteHTMLString() + HumanResourceUtil.getString("UpdateTemporaryUI.Indicates"));
		ClientUtil.setupWindow(this);
		WindowUtil.setupWindow(this);
		buttonPane.getLeftButtonPane().setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.getRightPane().setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.getRightLeftButtonPane().setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.getRightButtonPane().setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.setBackground(ColorStore.BACKGROUND_UPDATE_UI);
		ClientUtil.setUpdateHighlightBorder(this);

	}

	public void afterActive()
	{

	}

	public boolean beforeCancel()
	{

		// Cancelling closes the window only when the user confirms with Yes; any other answer,
		// including closing the dialog, keeps it open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public String getDescription()
	{
		String key = "UWEmployeeGeneralPane.Description";
		// The description text is the localized message with vo's id filled in.
		String text = HumanResourceUtil.getString(key, vo.getId());
		return text;
	}

	@Override
	public String getTitle()
	{
		// The title is built from a different message key than the one init passes to setTitle.
		return HumanResourceUtil.getString("UWEmployeeGeneralPane.UpdateTemporary") + " " + vo.getId();
	}

	public void doHelp()
	{

	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	/**
	 * Returns false at the first failed check, which leaves vo untouched; only when every check
	 * passes are the form values copied into vo and true returned.
	 */
	public boolean beforeLeave()
	{
		// initial and check data is valid
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.FirstName"), txtFirstName, this))
		{
			return false;
		}
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.LastName"), txtLastName, this))
		{
			return false;
		}
		if (ClientUtil.isNullString(HumanResourceUtil.getString("UWEmployeeGeneralPane.SystemUserName"), txtSystemUserName, this))
		{
			return false;
		}
		// Marking the worker as terminated requires a terminated date. If it is missing, the
		// picker is prefilled with the current time and false is returned, so the user must press
		// update again to accept or change it.
		if (this.isTerminated() && ClientUtil.isNullDate(HumanResourceUtil.getString("UWEmployeeGeneralPane.TerminatedDate"), txtTerminatedDate, this))
		{
			// this is a to be terminated employee
			txtTerminatedDate.requestFocus();
			txtTerminatedDate.setSelectedDate(BB2TimeFactory.getBB2Time());
			return false;
		}
		else if (!ClientUtil.isNullObject(txtTerminatedDate.getSelectedDate()) && txtStartDate.getSelectedDate() != null && txtTerminatedDate.getSelectedDate().compareTo(txtStartDate.getSelectedDate()) < 0)
		{
			CommonUI.showMessage(txtTerminatedDate, HumanResourceUtil.getString("UWEmployeeGeneralPane.WrongTerminatedDate"));
			txtTerminatedDate.requestFocus();
			txtTerminatedDate.setSelectedDate(BB2TimeFactory.getBB2Time());
			return false;
		}

		if (vo != null)
		{
			vo.setDepartment(txtDepartment.getSelectedItem().toString());
			vo.setEmail(txtEmail.getText());
			vo.setExtension(txtPhoneExtension.getText());
			vo.setPosition(txtPosition.getText());
			vo.setManager(txtManager.getText());
			vo.setFirstName(txtFirstName.getText());
			vo.setMiddleName(txtMiddleName.getText());
			vo.setLastName(txtLastName.getText());
			vo.setPhone(txtWorkPhone.getText());
			// The picture in vo is replaced only when a new one was chosen in this dialog, so the
			// existing picture is kept otherwise.
			if (icon != null)
			{
				vo.setPicture(icon);
			}
			// The status is derived from the YES/NO box alone: YES gives "TERMINATED", anything
			// else gives "TEMPORARY WORKER", whatever the status was before.
			if (isTerminated())
			{
				vo.setStatus("TERMINATED");
			}
			else
			{
				vo.setStatus("TEMPORARY WORKER");
			}
			// Clearing the picker also clears the stored terminated date, because null is written
			// explicitly.
			if (!ClientUtil.isNullObject(txtTerminatedDate.getSelectedDate()))
			{
				vo.setTerminatedDate(txtTerminatedDate.getSelectedDate());
			}
			else
			{
				vo.setTerminatedDate(null);
			}

			// With neither button selected, gender stays false; with the ButtonGroup, at most one
			// of the two ifs can be true.
			boolean gender = false;
			if (btMale.isSelected())
			{
				gender = true;
			}
			if (btFemale.isSelected())
			{
				gender = false;
			}

			vo.setBirthDate(txtBirth.getDate());
			vo.setGender(gender);
			vo.setFax(txtFax.getText());
			vo.setMobile(txtMobile.getText());
			vo.setIdCard(txtIDCardNumber.getText());
			vo.setSecurityLevel(txtSecurityLevel.getSelectedItem().toString());
			vo.setStartDate(txtStartDate.getSelectedDate());
			vo.setUserName(txtSystemUserName.getText());
			vo.setWorkAddress(txtWorkAddress.getText());
		}
		return true;
	}

	private boolean isTerminated()
	{
		// Compares the selected item's text with "YES" without regard to case.
		return (txtIsTerminated.getSelectedItem().toString().equalsIgnoreCase("YES")) ? true : false;
	}

	/**
	 * Saves vo, reloads the record by the returned id and shows it in a new TemporaryUI tab. A
	 * failed update is shown to the user and nothing is reloaded.
	 */
	public void UpdateTemp()
	{
		String tempid = null;
		EmployeeCardVO tempvo = null;
		try
		{
			// The returned id is used below to fetch the saved card, so the tab shows the server's
			// copy rather than the local vo.
			tempid = HRServerActionManager.getInstance().updateTemporaryEmployee(vo);
			// Only this line sets the flag, so the OK listener disposes the window only on a
			// successful update.
			updated = true;
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
			e.printStackTrace();
			return;
		}
		// If this reload fails, the exception is shown and tempvo stays null, yet the TemporaryUI
		// tab below is still created and given that null value.
		try
		{
			tempvo = HRServerActionManager.getInstance().getEmployeeCardById(tempid);
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
			e.printStackTrace();
		}
		TemporaryUI ui = new TemporaryUI();
		ui.setVO(tempvo);
		MainUI.getInstance().showTab(ui);
	}

}
