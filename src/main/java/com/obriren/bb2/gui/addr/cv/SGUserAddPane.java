/*
 * Form for creating one client program user. It lays out labelled fields for customer id, user
 * name, password and confirmation, full name, mobile, fax and email. check validates them,
 * stopping at the first failing rule with a message and a false result. add runs check, copies the
 * fields into a value object, sends it to the server and opens the stored user in a detail tab.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SGUserAddPane extends AddActionPane {
	
	
	JLabel lbCustomerID = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerID"));
	AddressBrowserPickPane txtCustomerId = new AddressBrowserPickPane(true);
	
	JLabel lbPassword = new JLabel(AddressUtil.getString("SGUserDetailUI.Password"));
	JPasswordField txtPassword = new JPasswordField();
	
	JLabel lbCPassword = new JLabel(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword"));
	JPasswordField txtCPassword = new JPasswordField();
	
	JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new JTextField();
	
	JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));	
	JTextField txtFullName = new JTextField();
	
	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new JTextField();
	
	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));;
	JTextField txtFax = new JTextField();
	
	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	JTextField txtEmail = new JTextField();
	

	// -2.0 = preferred size, -1.0 = fill
	double[] column = { -2.0, -1.0 };
	/**
	 * Eight preferred-height rows, one for each label/field pair that init places at rows 0
	 * through 7; a new field needs a new row here as well.
	 */
	double[] row = { -2.0, -2.0,
			-2.0, -2.0,
			-2.0, -2.0,
			-2.0, -2.0};
	
	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);
	
	SgClientProgramUserVO vo = new SgClientProgramUserVO();

	public SGUserAddPane() {
		init();
	}

	private void init() {
		setLayout(tablelayout);

		add(lbCustomerID, "0,0");
		add(txtCustomerId, "1,0");
		
		
		add(lbUserName, "0,1");
		add(txtUserName,"1,1");
		
		add(lbPassword,"0,2");
		add(txtPassword,"1,2");
		
		add(lbCPassword,"0,3");
		add(txtCPassword,"1,3");
		
		add(lbFullName,"0,4");
		add(txtFullName,"1,4");
		
		add(lbMobile,"0,5");
		add(txtMobile,"1,5");
		
		add(lbFax,"0,6");
		add(txtFax,"1,6");
		
		add(lbEmail,"0,7");
		add(txtEmail,"1,7");
		
		// Only these six labels are marked required; mobile and fax may be left empty, which
		// matches the fields that check tests for input.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbCustomerID, 
													lbUserName,
													lbPassword,lbCPassword,
													lbFullName,lbEmail
	});
	}

	/**
	 * The rules run in this order: required input, user name not already on the server, each
	 * customer id existing, password equal to its confirmation, then a valid email. A server error
	 * during the name check is only printed, and validation carries on as if the name were free.
	 */
	public boolean check() throws ServerActionException {
		String id = txtCustomerId.getText(); 
		if (!CommonUI.showInputRequired(new JTextField[] { txtCustomerId
				.getTextField(), 
				txtUserName,
				txtPassword,txtCPassword,
				txtFullName,txtEmail}, new String[] {
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.CustomerID")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.UserName")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Password")),
				StringUtil.removeLastColon(PurchasingUtil.getString("VgUserAddPane.ConfirmPassword")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserAddPane.FullName")),
				StringUtil.removeLastColon(AddressUtil.getString("SGUserDetailUI.Email"))
			 }))
			return false;
		try {
			if(AddressServerActionManager.getInstance().isSgClientProgramUserExistent(txtUserName.getText()) ) {
				CommonUI.showMessage(this,AddressUtil.getString("SGUserAddPane.duplicate"));
				return false;
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		// The customer id field may hold several ids separated by commas; "A1,B2" is split into
		// "A1" and "B2" and each is looked up. The first missing id is named in the message, and
		// focus returns to the field.
		String[] ids = id.split(",");
		for (int i =0;i<ids.length;i++){
			boolean isExist = CVAddressActionManager.isAddressExistent(ids[i]);
			if ( !isExist) {
				CommonUI.showMessage(this,AddressUtil.getString("SGUserAddPane.CustmoerIdNotExist",ids[i]));
				txtCustomerId.requestFocus();
				return false;
			}
		}
		// The password fields return char arrays, so both are turned into strings before
		// comparing.
		String pwd = new String(txtPassword.getPassword());
		String cpwd = new String(txtCPassword.getPassword());
		if (!pwd.equals(cpwd)) {
			CommonUI.showWarning(this,QualityUtil.getString("VgUserAddPane.Theconfirmpassworddidnotmatch"));
			txtPassword.requestFocus();
			return false;
		}
		if (!StringUtil.isValidEmailAddress(txtEmail.getText())){
			CommonUI.showMessage(this,AddressUtil.getString("SGUserAddPane.IllegalEmailAccount"));
			txtEmail.requestFocus();
			return false;
	}
		return true;
	}

	@Override
	public boolean add() throws Exception {
		boolean isOK = check();
		// A second duplicate test, made by fetching the user by name, runs right before saving and
		// is skipped when check already failed.
		if (isOK && AddressServerActionManager.getInstance().getSgClientProgramUser(txtUserName.getText()) != null) {
			CommonUI.showMessage(this, AddressUtil.getString("SGUserAddPane.duplicate"));
			isOK = false;
		}
		
		if (isOK) {
			// The whole comma-separated customer id text is stored as typed, not the split list.
			vo.setCustID(txtCustomerId.getText());
			vo.setPassword(new String( txtPassword.getPassword()));
			vo.setUserName(txtUserName.getText());
			vo.setUserEmail(txtEmail.getText());
			vo.setFullName(txtFullName.getText());
			vo.setFax(txtFax.getText());
			vo.setMobile(txtMobile.getText());
			// The object returned by the server, not vo, is shown, so the detail tab displays what
			// was actually stored.
			SgClientProgramUserVO  userVO= (SgClientProgramUserVO) AddressServerActionManager.getInstance().addSgClientProgramUser(vo);

			SGUserDetailUI ui = new SGUserDetailUI();
			ui.setVO(userVO);
			MainUI.getInstance().showTab(ui);
		}
		
		return isOK;
	}

	/**
	 * No further screen follows a completed add.
	 */
	@Override
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}
}
