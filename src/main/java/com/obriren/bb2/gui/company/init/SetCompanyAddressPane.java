/*
 * Lets the user set the company's ID and name, either by typing them or by picking a department
 * address whose name then fills the name field. Saving validates both fields, creates the address
 * on the server when the ID is new, moves the company settings to that ID and writes the name
 * back, keeping the server's returned CompanyVO in vo. checkError reads that vo, so setVO or a
 * successful saveUIData must run before it.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CVAddressTarget;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetCompanyAddressPane extends javax.swing.JPanel implements
		InitializePane {

	private JTextField txtId = new JTextField();
	private BB2UIButton btnPicker = new BB2UIButton(IconStore.PICK_PN_ICON);
	private JTextField txtName = new JTextField();
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0,
			5));
	private BB2UIButton btnAdd = new BB2UIButton("Set Company ID");
	private JPanel mainPane = new JPanel(new TableLayout());
	private JPanel idPane = new JPanel(new BorderLayout());

	CompanyVO vo = null;

	public SetCompanyAddressPane() {

		mainPane.add(new JLabel("ID:"));
		idPane.add(txtId);
		idPane.add(btnPicker, BorderLayout.EAST);
		mainPane.add(idPane);
		mainPane.add(new JLabel("Name:"));
		mainPane.add(txtName);
		mainPane.add(new JLabel(""));

		setLayout(new BorderLayout());
		add(mainPane);
		buttonPane.add(btnAdd);

		btnPicker.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				try {
					pickId();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}

		});

	}

	/**
	 * Only a non-null pick with a non-empty string form is applied; the ID is set even when no
	 * address VO comes back, in which case the name field keeps its old text.
	 */
	private void pickId() throws Exception {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
				new CVAddressTarget(Constant.CVAddressType.DEPARTMENT),false);
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		if (result != null && !result.toString().isEmpty()) {
			txtId.setText(result.toString());
			CustomerVendorAddressVO cvo = CVAddressActionManager.getAddressVO(
					this, Constant.CVAddressType.DEPARTMENT, result.toString());
			if (cvo != null)
				txtName.setText(cvo.getName());
		}
	}

	private void add() throws Exception {
		saveUIData();
	}

	/**
	 * Copies the company's ID and display name into the fields; vo must not be null.
	 */
	public void setVO(CompanyVO vo) {
		this.vo = vo;
		txtId.setText(vo.getId());
		txtName.setText(vo.getCompanyName());
	}

	public void initUIData() {
	}

	/**
	 * Returns false when the ID or name is blank. A server failure is shown to the user and
	 * also returns false.
	 */
	public boolean saveUIData() {
		try {
			String id = txtId.getText();
			String name = txtName.getText();
			// The fields are not trimmed, so an ID or name made only of spaces passes this check.
			if (id.isEmpty() || name.isEmpty()) {
				CommonUI.showMessage(this, "ID or Name is empty");
				return false;
			}
			if (!CVAddressActionManager.isAddressExistent(id)) {
				CustomerVendorAddressVO newVO = new CustomerVendorAddressVO();
				newVO.setId(id);
				newVO.setName(name);

				// The address is created as a department when the company keeps separate
				// customer/vendor addresses, otherwise as a general customer/vendor address; an ID
				// that already exists is reused untouched.
				if (CompanySettingsUtil.isSeparateCVAddress(this))
					AddressServerActionManager.getInstance().addDepartment(
							newVO);
				else
					AddressServerActionManager.getInstance()
							.addCustomerVendorAddress(newVO);
			}
			CompanySettingServerActionManager.getInstance().updateCompanyId(
					txtId.getText());
			// Clearing the cache between the ID update and the re-read below lets
			// getCompanySettings return settings that carry the new ID, and the name change is
			// then applied to those settings.
			CompanySettingServerActionManager.clearCache();

			vo = CompanySettingServerActionManager.getInstance()
					.getCompanySettings();
			vo.setCompanyName(txtName.getText());
			// vo is replaced by the server's returned copy, which checkError later inspects.
			vo = CompanySettingServerActionManager.getInstance()
					.updateCompanySettings(vo);

			PrintPageEvents.clearCache();

		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
		return true;
	}

	@Override
	public String checkError() {
		// Returns an empty string, not null, when an ID is set.
		if (vo.getCompanyId() == null || vo.getCompanyId().isEmpty())
			return "Company ID is Empty";
		return "";
	}

	public String getInitStep() {
		return "SetCompanyId";
	}
}
