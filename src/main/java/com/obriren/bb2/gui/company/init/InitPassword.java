/*
 * Wizard step where the logged-in user sets a new password. The constructor loads the company
 * settings for the minimum length, builds a grid with the user name and two password fields, and
 * fills in the current user name. checkError compares the two entries, enforces the minimum length
 * when the settings loaded, and rejects an empty password. saveUIData sends the password to the
 * server, clears the user cache and updates the client's stored password. After setIsNext(false),
 * the next save skips all of this and returns true.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class InitPassword extends AbstractWizardPage {
	private JPanel mainPane = new JPanel();

	private BorderLayout layout = new BorderLayout();

	private TableLayout layout2 = new TableLayout(10, 5, false);

	private JLabel lbUserName = new JLabel();

	private JLabel newPwd = new JLabel();

	private JLabel lbNewPwd2 = new JLabel();

	private DisplayTextField txtName = new DisplayTextField();

	private JPasswordField txtNewPassword1 = new JPasswordField();

	private JPasswordField txtNewPassword2 = new JPasswordField();
	
	private CompanyVO companyVO =  null;
	/**
	 * Set false through setIsNext to make the next saveUIData return true without changing the
	 * password; both successful paths of saveUIData reset it to true.
	 */
	private boolean isNext = true;
	private boolean passwordChanged = false;

	public InitPassword() {
		try {
			// A failure is shown to the user but does not stop the page from being built.
			companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
		init();
		txtNewPassword1.requestFocus();
		txtName.setText(ClientContext.getUserName());
	}

	private void init() {
		txtName.setColumns(20);
		lbUserName.setText(BB2Translator.getString("MainUIMenuBar.UserName"));
		newPwd.setText(BB2Translator.getString("MainUIMenuBar.NewPassword"));
		lbNewPwd2.setText(BB2Translator.getString("MainUIMenuBar.ConfirmNewPassword"));

		centerPane.setLayout(layout);
		centerPane.add(mainPane, BorderLayout.CENTER);
		mainPane.setLayout(layout2);

		// A throwaway text field supplies the default preferred size, so both password fields get
		// the size of a plain text field.
		JTextField tempPreferredSize = new JTextField();
		txtNewPassword1.setPreferredSize(tempPreferredSize.getPreferredSize());
		txtNewPassword2.setPreferredSize(tempPreferredSize.getPreferredSize());

		mainPane.add(lbUserName);
		mainPane.add(txtName);

		mainPane.add(newPwd);
		mainPane.add(txtNewPassword1);

		mainPane.add(lbNewPwd2);
		mainPane.add(txtNewPassword2);
		mainPane.add(new JLabel(" "));
		mainPane.add(new JLabel(CompanySettingsUtil.getString("InitPassword.MinimumPasswordLength")));
		ClientUtil.setRequisiteLabel(newPwd);
		ClientUtil.setRequisiteLabel(lbNewPwd2);
	}

	@Override
	public Vector<String> checkError() {
		Vector<String> errors = new Vector<String>();
		// With a minimum of 6, entering "abc" twice gives only the too-short message; leaving both
		// empty gives the too-short and the empty message, since 0 < 6.
		if (!(new String(txtNewPassword1.getPassword()))
				.equals(new String(txtNewPassword2.getPassword())))
			errors.add(CompanySettingsUtil.getString("InitPassword.ErrorUnmatchedNewPassword"));
		// companyVO stays null when loading the company settings failed
		if (companyVO != null && txtNewPassword1.getPassword().length < companyVO.getPasswordMinLength()) {
			txtNewPassword1.requestFocus();
			errors.add(CompanySettingsUtil.getString("InitPassword.ErrorPasswordShort",companyVO.getPasswordMinLength()+""));
		}
		if(txtNewPassword1.getPassword().length==0){
			txtNewPassword1.requestFocus();
			errors.add(CompanySettingsUtil.getString("InitPassword.ErrorPasswordNull"));
		}
		return errors;
	}

	@Override
	public String getInitStep() {
		return "SetupPassword";
	}

	@Override
	public void initUIData() throws Exception {
	}

	@Override
	public boolean saveUIData() {
		if(!isNext){
			isNext = true;
			return true;
		}
		try {
			// The same text goes to the server and to ClientContext, so the client's copy matches
			// the password just set.
			SecurityServerActionManager.getInstance().updateMyPassword(new String(txtNewPassword1.getPassword()));
			UserActionManager.clearCache();
			ClientContext.setPassword(new String(txtNewPassword1.getPassword()));
			passwordChanged = true;
			isNext = true;
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
	}

	@Override
	public boolean showErrorMessage() {
		return true;
	}

	public void setIsNext(boolean next){
		isNext = next;
	}
	@Override
	public Vector<String> checkWaring() {
		return null;
	}

	@Override
	public boolean showWaringMessage() {
		return true;
	}

	@Override
	public String getDecription() {		
		return CompanySettingsUtil.getString("InitPassword.Decription");
	}
	
	
	public String getInitName(){
		return CompanySettingsUtil.getString("InitPassword.InitName");
	}
	@Override
	public String getRemark() {
		return null;
	}
}
