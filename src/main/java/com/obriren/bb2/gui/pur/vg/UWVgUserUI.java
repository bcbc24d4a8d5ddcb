/*
 * A form panel used as an update step for a vendor group user. The constructor lays out seven
 * label and field pairs in a two-column table and fills the fields from the given VO when it is
 * non-null. beforeLeave gates the step: it trims the text fields, requires five of them, checks
 * that the vendor ID exists on the address server, validates the email, and then writes the edited
 * values back into that same VO. The remaining UpdateStep methods return fixed answers.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ChangePasswordBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWVgUserUI extends JPanel implements UpdateStep {
	JLabel lbID = new JLabel(PurchasingUtil.getString("VgSgDetailUI.ID"));
	AddressBrowserPickPane txtId = new AddressBrowserPickPane(false, Constant.CVAddressType.VENDOR);
	JLabel lbPassword = new JLabel(AddressUtil.getString("SGUserDetailUI.Password"));
	ChangePasswordBrowserPane txtPassword = new ChangePasswordBrowserPane();
	JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new DisplayTextField();
	JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
	JTextField txtFullName = new JTextField();
	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new JTextField();
	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
	JTextField txtFax = new JTextField();
	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	JTextField txtEmail = new JTextField();
	JButton btnReset = new BB2UIButton(AddressUtil.getString("SGUserDetailUI.Reset"),
			IconStore.RESET_ICON);
	
	double[] column = {-2, -1};
	/**
	 * There are eight row entries, and init places the seven label and field pairs at rows 0
	 * through 6.
	 */
	double[] row = {-2, -2, -2, -2, -2, -2, -2, -2};

	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);
	JPanel mainPane = new JPanel(tablelayout);
	
	VendorGroupUserVO vo = null;
	boolean isUpdate = false;
	
	public UWVgUserUI(VendorGroupUserVO vo) {
		// The layout is built first. With a null VO the fields stay empty, and beforeLeave has
		// nothing to write back into.
		init();
		this.vo = vo;
		if(vo != null) {
			txtId.setText(vo.getVendorId());
			txtEmail.setText(vo.getUserEmail());
			txtFax.setText(vo.getFax());
			txtFullName.setText(vo.getFullName());
			txtMobile.setText(vo.getMobile());
			txtPassword.setText(vo.getPassword());
			txtUserName.setText(vo.getUserName());
		}
	}
	
	private void init() {
		setLayout(new BorderLayout(5, 5));
		add(mainPane, BorderLayout.NORTH);
		mainPane.add(lbID, "0,0");
		mainPane.add(txtId, "1,0");
		mainPane.add(lbUserName, "0,1");
		mainPane.add(txtUserName, "1,1");
		mainPane.add(lbPassword, "0,2");
		mainPane.add(txtPassword, "1,2");
		mainPane.add(lbFullName, "0,3");
		mainPane.add(txtFullName, "1,3");
		mainPane.add(lbMobile, "0,4");
		mainPane.add(txtMobile, "1,4");
		mainPane.add(lbFax, "0,5");
		mainPane.add(txtFax, "1,5");
		mainPane.add(lbEmail, "0,6");
		mainPane.add(txtEmail, "1,6");
		
		// These five labels match the five fields that beforeLeave requires, in the same order.
		ClientUtil.setRequisiteLabel(new JLabel[]{
				lbID, lbUserName, lbPassword, lbFullName, lbEmail});
	}
	
	public void afterActive() {
		
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * This step supplies no title and no description of its own.
	 */
	public String getDescription() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// The fields and the display names are paired by position, so a field added to one array
		// needs its name at the same index in the other. The labels' trailing colons are removed
		// for the message.
		if (!CommonUI.showInputRequired(new JTextField[] { txtId.getTextField(), txtUserName,
				txtPassword.getTxtPassword(), txtFullName,
				txtEmail }, new String[] {
				StringUtil.removeLastColon(PurchasingUtil.getString("VgSgDetailUI.ID")),
				StringUtil.removeLastColon(AddressUtil
						.getString("SGUserDetailUI.UserName")),
				StringUtil.removeLastColon(AddressUtil
						.getString("SGUserDetailUI.Password")),
				StringUtil.removeLastColon(AddressUtil
						.getString("SGUserAddPane.FullName")),
				StringUtil.removeLastColon(AddressUtil
						.getString("SGUserDetailUI.Email")) }))
			return false;

		String id = txtId.getText();
		try{
			boolean isExist = AddressServerActionManager.getInstance().isAddressExistent(id);
			// A missing address shows the entered ID in the message and returns focus to the
			// picker.
			if(!isExist) {
				CommonUI.showMessage(this, AddressUtil.getString("UWVgUserUI.VendorIdNotExist", id));
				txtId.requestFocus();
				return false;
			}
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
		// The email is validated only after the address check, so at most one message is shown per
		// attempt.
		if (!StringUtil.isValidEmailAddress(txtEmail.getText())) {
			CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.IllegalEmailAccount"));
			txtEmail.requestFocus();
			return false;
		}
		// The VO is updated in place. The user name comes from a display field and is not copied
		// back.
		if (vo != null) {
			vo.setVendorId(txtId.getText());
			vo.setFax(txtFax.getText());
			vo.setFullName(txtFullName.getText());
			vo.setMobile(txtMobile.getText());
			vo.setPassword(txtPassword.getPassword().toString());
			vo.setUserEmail(txtEmail.getText());
		}
		return true;
	}
	
}
