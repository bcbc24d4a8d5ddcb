/*
 * Add-dialog form that creates a sales code either for an outside company address or for an
 * internal employee, chosen with a pair of radio buttons. A shared listener keeps only the chosen
 * source's picker active, and in employee mode it fills the address field with the company id.
 * check() trims the fields, limits the id length, requires the id and the chosen source, and
 * verifies on the server that the source exists. add() runs check() and then asks the server to
 * create the record, keeping the returned value object. getFollowingUI() opens the update wizard
 * for that record, so it depends on a successful add() first.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * SalesCode add pane
 */
@SuppressWarnings("serial")
public class SalesCodeAddPane extends AddActionPane {
	/**
	 * The sales code id; check() rejects more than five characters after trimming.
	 */
	private JTextField txtID = new JTextField();
	/**
	 * Picker limited to vendor addresses; in employee mode it is read-only and holds the company
	 * id.
	 */
	private AddressBrowserPickPane txtAddressID = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	private EmployeePickerPane txtEmpID = new EmployeePickerPane();
	private JRadioButton rbAddress = new JRadioButton(SalesUtil.getString("SalesCodeAddPane.OutsideCompany"));
	private JRadioButton rbEmployee = new JRadioButton(SalesUtil.getString("SalesCodeAddPane.InternalEmployee"));
	/**
	 * Set by add() from the server's reply; it stays null until an add succeeds and is read by
	 * getFollowingUI().
	 */
	private SalesCodeVO vo = null;

	public SalesCodeAddPane() {
		// -2.0 = preferred size, -1.0 = fill
		double[] rows = { -2.0, -2.0, -2.0, 100,
				-2.0, 80 };
		// Rows 3 and 5 get fixed heights of 100 and 80 for the two help texts, and the last column
		// fills the remaining width so the pickers stretch.
		double[] columns = { -2.0, -2.0, -1.0 };
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		layout.setVGap(0);
		layout.setHGap(10);
		setLayout(layout);

		add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("SalesCodeAddPane.ID"))), "0,0");
		// The constraint "1,0,2,0" spans columns 1 through 2 of row 0.
		add(txtID, "1,0,2,0");

		// Row 1 holds only blank labels and acts as a spacer.
		add(new JLabel(" "), "0,1");
		add(new JLabel(" "), "1,1,2,1");

		// The ButtonGroup lets only one source be selected at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(rbAddress);
		group.add(rbEmployee);

		add(rbAddress, "0,2");
		add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("SalesCodeAddPane.AddressID"))), "1,2");
		add(txtAddressID, "2,2");

		String outsideCompanyHelp = SalesUtil.getString("SalesCodeAddPane.OutsideHelp");
		JTextAreaLabel txtOutsideHelp = new JTextAreaLabel(outsideCompanyHelp);
		txtOutsideHelp.setBorder(null);
		add(txtOutsideHelp, "1,3,2,3");

		add(rbEmployee, "0,4");
		add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("SalesCodeAddPane.EmployeeID"))), "1,4");
		add(txtEmpID, "2,4");

		String insideCompanyHelp = SalesUtil.getString("SalesCodeAddPane.InsideHelp");
		JTextAreaLabel txtInsideHelp = new JTextAreaLabel(insideCompanyHelp);
		txtInsideHelp.setBorder(null);
		add(txtInsideHelp, "1,5,2,5");

		// Ignores its event, so it can also be called directly with null. It moves focus,
		// refreshes the field borders and revalidates the layout.
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtAddressID.setEditable(rbAddress.isSelected());
				txtAddressID.getButton().setEnabled(rbAddress.isSelected());
				txtEmpID.setEnabled(rbEmployee.isSelected());
				if (rbAddress.isSelected()) {
					txtAddressID.getTextField().requestFocus();
				} else {
					// In employee mode the address value becomes the company id read from the
					// company settings.
					txtAddressID.getTextField().setText(
							CompanySettingServerActionManager.getInstance().getCompanyId());
					txtEmpID.requestFocus();
				}
				ClientUtil.setTextFieldBorder(SalesCodeAddPane.this);
				revalidate();
			}
		};
		rbAddress.addActionListener(al);
		rbEmployee.addActionListener(al);

		// Calling setSelected fires no ActionListener, so the listener is run by hand to apply the
		// initial address-mode state.
		rbAddress.setSelected(true);
		al.actionPerformed(null);
	}

	public JTextField getTxtID() {
		return txtID;
	}

	public boolean check() {
		ClientUtil.trimWindowTextFields(this);
		// Runs after trimming; for example "AB123" (5 characters) passes while "AB1234" (6) shows
		// the message.
		if (txtID.getText().length() > 5) {
			CommonUI.showMessage(this, SalesUtil.getString("SalesCodeAddPane.TheIDshouldbelessthan"));
			txtID.requestFocus();
			return false;
		}
		// At most one of the two branches runs because the group allows one selection, and each
		// branch repeats the required-id check with its own source field.
		if (rbAddress.isSelected()) {
			String addressID = txtAddressID.getText();

			if (!CommonUI.showInputRequired(new JTextField[] { txtID, txtAddressID.getTextField() }, new String[] {
					StringUtil.removeLastColon(SalesUtil.getString("SalesCodeAddPane.ID")),
					StringUtil.removeLastColon(SalesUtil.getString("SalesCodeAddPane.AddressID")) })) {
				return false;
			}

			try {
				// Runs only after the required check, so an empty id never reaches the server.
				if (!AddressServerActionManager.getInstance().isAddressExistent(addressID)) {
					CommonUI.showMessage(this, SalesUtil.getString("SalesCodeAddPane.AddressNotExist"));
					txtAddressID.getTextField().requestFocus();
					return false;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
				txtAddressID.getTextField().requestFocus();
				return false;
			}
		}

		if (rbEmployee.isSelected()) {
			String employeeID = txtEmpID.getText();

			if (!CommonUI.showInputRequired(new JTextField[] { txtID, txtEmpID.getTextField() }, new String[] {
					StringUtil.removeLastColon(SalesUtil.getString("SalesCodeAddPane.ID")),
					StringUtil.removeLastColon(SalesUtil.getString("SalesCodeAddPane.EmployeeID")) })) {
				return false;
			}

			try {
				// Same pattern as the address branch, checking the employee id instead.
				if (!HRServerActionManager.getInstance().isEmployeeExistent(employeeID)) {
					CommonUI.showMessage(this, SalesUtil.getString("SalesCodeAddPane.EmployeeNotExist"));
					txtEmpID.requestFocus();
					return false;
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
				txtEmpID.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * If check() fails, this returns false without calling the server and vo keeps its value.
	 * Exceptions from the server create calls propagate to the caller.
	 */
	public boolean add() throws Exception {
		boolean isOK = check();
		if (isOK) {
			if (rbAddress.isSelected()) {
				vo = SalesServerActionManager.getInstance().addSalesCodeByAddressId(txtID.getText(),
						txtAddressID.getText());
			}
			if (rbEmployee.isSelected()) {
				vo = SalesServerActionManager.getInstance().addSalesCodeByEmployeeId(txtID.getText(),
						txtEmpID.getText());
			}
		}
		return isOK;

	}

	/**
	 * Needs vo from a successful add(); createUpdateUI may return null.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return SalesCodeActionManager.createUpdateUI(this, vo.getSalesCodeId());
	}
}
