/*
 * A wizard page for the company ID and name. initUIData fills the fields from fresh server
 * settings, and the picker can fill both fields from an existing department address. checkError
 * and saveUIData both depend on isNext, which is set through setIsNext. Moving forward requires
 * both fields, while moving back skips the checks and skips the save when a field is blank.
 * saveUIData resets isNext to true on every call.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step that sets the company ID and name. Saving creates a department or customer/vendor
 * address for the ID when none exists yet, then stores the ID and name in the company settings.
 */
public class InitCompanyAddressPane extends AbstractWizardPage {

	private JTextField txtId = new JTextField();

	private BB2UIButton btnPicker = new BB2UIButton(IconStore.PICK_PN_ICON);

	private JTextField txtName = new JTextField();

	private JPanel mainPane = new JPanel(new TableLayout());

	private JPanel idPane = new JPanel(new BorderLayout());

	/**
	 * Holds the last settings read; after a save it holds the copy the server returns.
	 */
	private CompanyVO vo = null;

	/**
	 * False while the wizard moves back from this page: then a blank ID or name is no error and
	 * nothing is saved.
	 */
	private boolean isNext = true;

	public InitCompanyAddressPane() {
		centerPane.setLayout(new BorderLayout());
		centerPane.add(mainPane);

		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyAddressPane.ID")));
		idPane.add(txtId);
		idPane.add(btnPicker, BorderLayout.EAST);
		mainPane.add(idPane);
		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitCompanyAddressPane.Name")));
		mainPane.add(txtName);

		btnPicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					pickId();
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}
			}
		});
	}

	/**
	 * Picks an existing department address; its name fills the name field. A cancelled pick leaves
	 * both fields unchanged.
	 */
	private void pickId() throws Exception {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new CVAddressTarget(
				Constant.CVAddressType.DEPARTMENT), false);
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		// A null or empty selection counts as a cancelled pick.
		if (result != null && !result.toString().isEmpty()) {
			txtId.setText(result.toString());
			CustomerVendorAddressVO cvo = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.DEPARTMENT,
					result.toString());
			// When no address is found, the ID is still set and the name is left as it was.
			if (cvo != null)
				txtName.setText(cvo.getName());
		}
	}

	public void setVO(CompanyVO vo) {
		this.vo = vo;
		// With a null vo, the fields keep their current text.
		if (vo == null) {
			return;
		}
		txtId.setText(vo.getId());
		txtName.setText(vo.getCompanyName());
	}

	public void initUIData() throws Exception {
		// The cache is cleared so the settings come from the server and not from an earlier copy.
		CompanySettingServerActionManager.clearCache();
		setVO(CompanySettingServerActionManager.getInstance().getCompanySettings());
	}

	/**
	 * Returns false when the server refuses the change; the error is shown to the user.
	 */
	public boolean saveUIData() {
		String id = txtId.getText().trim();
		String name = txtName.getText().trim();
		// Moving back with both fields filled does not return here; it falls through and saves.
		if (!isNext && ("".equals(id) || "".equals(name))) {
			isNext = true;
			return true;
		}
		isNext = true;
		try {
			// An address is made only for a new ID, so an existing address keeps its own name. The
			// company setting decides whether it goes to the department list or the
			// customer/vendor list.
			if (!CVAddressActionManager.isAddressExistent(id)) {
				CustomerVendorAddressVO newVO = new CustomerVendorAddressVO();
				newVO.setId(id);
				newVO.setName(name);
				if (CompanySettingsUtil.isSeparateCVAddress(this))
					AddressServerActionManager.getInstance().addDepartment(newVO);
				else
					AddressServerActionManager.getInstance().addCustomerVendorAddress(newVO);
			}
			// The ID is stored first and the cache is cleared, so the settings read next already
			// carry the new ID; the name is then set on that copy and saved.
			CompanySettingServerActionManager.getInstance().updateCompanyId(id);
			CompanySettingServerActionManager.clearCache();

			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			vo.setCompanyName(name);
			vo = CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
			CompanySettingServerActionManager.clearCache();
			// Print data may carry the company name.
			PrintPageEvents.clearCache();
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	public Vector<String> checkError() {
		Vector<String> errors = new Vector<String>();
		if (!isNext) {
			return errors;
		}
		// Both fields are checked, so both messages can appear together; text made only of spaces
		// counts as blank.
		if ("".equals(txtId.getText().trim())) {
			errors.add(CompanySettingsUtil.getString("InitCompanyAddressPane.ErrorInputID"));
		}
		if ("".equals(txtName.getText().trim())) {
			errors.add(CompanySettingsUtil.getString("InitCompanyAddressPane.ErrorInputName"));
		}
		return errors;
	}

	public void setIsNext(boolean next) {
		isNext = next;
	}

	public Vector<String> checkWaring() {
		// Returns null, not an empty vector, because this page has no warnings.
		return null;
	}

	public String getInitStep() {
		return "SetCompanyId";
	}

	public boolean showErrorMessage() {
		return true;
	}

	public boolean showWaringMessage() {
		return true;
	}

	public String getDecription() {
		return CompanySettingsUtil.getString("InitCompanyAddressPane.Decription");
	}

	public String getRemark() {
		return CompanySettingsUtil.getString("InitCompanyAddressPane.Remark");
	}
}
