/*
 * Shows one client program user read-only, with password reset, edit, add, refresh and lookup
 * actions. setVO fills the fields from a value object. When the customer id holds a single id,
 * setVO also adds a second panel with that customer's address. retrieveVO and getLookUpPK let the
 * shared button pane load a user by name. Edit opens the update wizard from SGUserActionManager
 * and add opens a new SGUserAddPane dialog, each in a main window tab. Resetting the password asks
 * the server for a new one, copies it to the clipboard and then clicks refresh.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressWithPopupBrowserPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SGUserDetailUI extends ClientUI implements DetailUI {
	
	JLabel lbCustomerID = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerID"));
	AddressWithPopupBrowserPane txtCustomerId = new AddressWithPopupBrowserPane();
	
	JLabel lbPassword = new JLabel(AddressUtil.getString("SGUserDetailUI.Password"));
	JPasswordField txtPassword = new JPasswordField();
	
	JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
	JTextField txtUserName = new DisplayTextField();
	
	JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));	
	JTextField txtFullName = new DisplayTextField();
	
	JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
	JTextField txtMobile = new DisplayTextField();
	
	JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));;
	JTextField txtFax = new DisplayTextField();
	
	JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
	EmailBrowserPane txtEmail = new EmailBrowserPane();

	JLabel lbCustomerName = new JLabel(AddressUtil.getString("SGUserDetailUI.CustomerName"));
	JTextField txtCustomerName = new DisplayTextField();
	
	JLabel lbCustomerAddr1 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address1"));
	JTextField txtCustomerAddress1 = new DisplayTextField();
	
	JLabel lbCustomerAddr2 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address2"));
	JTextField txtCustomerAddress2 = new DisplayTextField();
	
	JLabel lbCustomerCity = new JLabel(AddressUtil.getString("SGUserDetailUI.City"));
	JTextField txtCustomerCity = new DisplayTextField();
	
	JLabel lbCustomerState = new JLabel(AddressUtil.getString("SGUserDetailUI.State"));
	JTextField txtCustomerState = new DisplayTextField();
	
	JLabel lbCustomerZip = new JLabel(AddressUtil.getString("SGUserDetailUI.Zip"));
	JTextField txtCustomerZip = new DisplayTextField();
	
	JLabel lbCustomerCountry = new JLabel(AddressUtil.getString("SGUserDetailUI.Country"));
	JTextField txtCustomerCountry = new DisplayTextField();

	JButton btnReset = new BB2UIButton(AddressUtil.getString("SGUserDetailUI.Reset"),IconStore.RESET_ICON);

	// -2.0 = preferred size, -1.0 = fill
	double[] column = { -2.0, -1.0 };
	/**
	 * Seven rows serve both panels: mainPane fills rows 0 to 6 with its seven fields, and
	 * addressPane fills rows 0 to 6 with its seven address fields.
	 */
	double[] row = { -2.0, -2.0,
			-2.0, -2.0,
			-2.0, -2.0,
			-2.0};
	
	/**
	 * mainPane and addressPane are both built with this same layout instance and place their
	 * components on the same two-column grid.
	 */
	TableLayoutEx tablelayout = new TableLayoutEx(column, row, 5, 5);
	
	JPanel mainPane = new JPanel(tablelayout);

	JPanel addressPane = new JPanel(tablelayout);

	/**
	 * Stays null until setVO runs; the edit and reset actions and retrieveVO with a null key all
	 * read its user name, so setVO must be called first.
	 */
	SgClientProgramUserVO vo = null;

	/**
	 * The string names the buttons to build; the edit listener below is attached to the button
	 * returned by getUpdateButton.
	 */
	ButtonPane buttonPane = ButtonPaneFactory
	.createButtonPane("help,refresh,edit,add,lookup|close");

	public SGUserDetailUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	void init() {
		
		setTitle(AddressUtil.getString("SGUserDetailUI.SGUserDetail"));
		setLayout(new BorderLayout());
		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
		// Holds the password field with the reset button on its east side, so both share the
		// single cell at column 1, row 2.
		JPanel pwdPane= new JPanel(new BorderLayout());
		
		mainPane.add(lbCustomerID, "0,0");
		mainPane.add(txtCustomerId, "1,0");
		mainPane.add(lbUserName, "0,1");
		mainPane.add(txtUserName,"1,1");
		mainPane.add(lbPassword,"0,2");
		mainPane.add(pwdPane,"1,2");
		mainPane.add(lbFullName,"0,3");
		mainPane.add(txtFullName,"1,3");
		mainPane.add(lbMobile,"0,4");
		mainPane.add(txtMobile,"1,4");
		mainPane.add(lbFax,"0,5");
		mainPane.add(txtFax,"1,5");
		mainPane.add(lbEmail,"0,6");
		mainPane.add(txtEmail,"1,6");
		
		// The password is shown masked and changes on screen only through a reset.
		txtPassword.setEditable(false);
		pwdPane.add(txtPassword);
		pwdPane.add(btnReset,BorderLayout.EAST);
		
		add(mainPane, BorderLayout.NORTH);
		add(buttonPane, BorderLayout.SOUTH);

		//Listeners
		btnReset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ResetPassWord();
			}
		});
		
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the update wizard for the user currently shown; if building it fails,
				// createUpdateUI shows the error and returns null.
				MainUI.getInstance().showTab(SGUserActionManager.createUpdateUI(SGUserDetailUI.this, vo));

			}

		});
		
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI.createAddDialog(new SGUserAddPane(), AddressUtil.getString("SGUserDetailUI.2AddSGUser")); 
				MainUI.getInstance().showTab(ui);
			}
		});
		
		
	}

	/**
	 * vo and its customer id must be non-null, since indexOf is called on the id.
	 */
	public void setVO(SgClientProgramUserVO vo) {
		this.vo = vo;
		
			txtEmail.setText(vo.getUserEmail());
			txtFax.setText(vo.getFax());
			txtFullName.setText(vo.getFullName());
			txtMobile.setText(vo.getMobile());
			txtPassword.setText(vo.getPassword());
			txtUserName.setText(vo.getUserName());
			txtCustomerId.setText(vo.getCustID());
			
			// address details are only shown for a single customer id
			if(vo.getCustID().indexOf(",") == -1){
				addressPane.setBorder(ClientUtil.createTitleBorder(AddressUtil.getString("SGUserDetailUI.AddressInfomation")));
				add(addressPane, BorderLayout.CENTER);
				
				addressPane.add(lbCustomerName, "0,0");
				addressPane.add(txtCustomerName, "1,0");
				addressPane.add(lbCustomerAddr1,"0,1");
				addressPane.add(txtCustomerAddress1, "1,1");
				addressPane.add(lbCustomerAddr2, "0,2");
				addressPane.add(txtCustomerAddress2, "1,2");
				addressPane.add(lbCustomerCity, "0,3");
				addressPane.add(txtCustomerCity, "1,3");
				addressPane.add(lbCustomerState, "0,4");
				addressPane.add(txtCustomerState, "1,4");
				addressPane.add(lbCustomerZip, "0,5");
				addressPane.add(txtCustomerZip, "1,5");
				addressPane.add(lbCustomerCountry, "0,6");
				addressPane.add(txtCustomerCountry, "1,6");
				
				// Address text is filled only when the value object carries address info;
				// otherwise the panel is shown with empty fields.
				if (vo.getCustomerAddressInfo()!= null){
					txtCustomerAddress1.setText(vo.getCustomerAddressInfo().getAddress());
					txtCustomerAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
					txtCustomerCity.setText(vo.getCustomerAddressInfo().getCity());
					txtCustomerCountry.setText(vo.getCustomerAddressInfo().getCountry());
					txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
					txtCustomerState.setText(vo.getCustomerAddressInfo().getState());
					txtCustomerZip.setText(vo.getCustomerAddressInfo().getZip());	
				}
			}
			// Seeds the lookup box with this user's name, so refresh and lookup start from the
			// same user.
			buttonPane.getLookUpPane().setLookupText(vo.getUserName());
	}

	/**
	 * Nothing happens unless the user answers yes. If the server call fails, the error is shown
	 * and the field and clipboard are left unchanged.
	 */
	void ResetPassWord(){
		String newPwd ="";
		if(JOptionPane.showConfirmDialog(this,AddressUtil.getString("SGUserDetailUI.suretoreset"),AddressUtil.getString("SGUserDetailUI.Selectanoption"),JOptionPane.YES_NO_OPTION)!= JOptionPane.YES_OPTION) return;
			
		try {
			newPwd = AddressServerActionManager.getInstance().resetSgClientProgramPassword(vo.getUserName());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			e.printStackTrace();
			return;
		} 
		 // The new password goes to the system clipboard before the message, which tells the user
		 // to paste it with Ctrl+V.
		 StringSelection selection = new StringSelection(newPwd);
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
		CommonUI.showMessage(this, AddressUtil.getString("SGUserDetailUI.Success")+newPwd+AddressUtil.getString("SGUserDetailUI.useCtrlVtoPaste"));
		txtPassword.setText(newPwd);
		// Triggers the button pane's refresh action after the reset, the same as if the user had
		// pressed it.
		buttonPane.getRefreshButton().doClick();
	}
	

	/**
	 * The lookup text is used as the key unchanged, i.e. as the user name.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A null key falls back to the user name of the shown vo; otherwise the key must be a String
	 * user name. For example, getLookUpPK("u1") gives "u1", and the user "u1" is fetched.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		
		String username= "";
		if (key !=null ) {
			username =(String) key;
		}else {
			username = vo.getUserName();
		}
		return AddressServerActionManager.getInstance().getSgClientProgramUser(username);
	}
}
