/*
 * Shows a read-only detail window for one user account and offers actions on that user. retrieveVO
 * fetches the user record, roles and permissions, plus the linked employee card when the account
 * has a reference id. It bundles them in a UserUIVO that it also stores in the vo field, and setVO
 * copies that bundle into the components of UserUIMainPane. The button listeners wired in init,
 * the password reset and the login/logout log views all read the stored vo, so they assume a user
 * has been loaded first. For printing, the settings pane must be built before the generator, which
 * reuses it.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.common.User2UserAgent;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.log.oper.LogListUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.LogServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class UserUI extends ClientUI implements DetailUI, PrintableDetailUI {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	/**
	 * Built with this window as argument; supplies the lookup, update and add buttons and a left
	 * pane where init places the extra buttons.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel generalPane = new JPanel();
	BorderLayout generalPaneLayout = new BorderLayout();
	/**
	 * The user currently shown, set by both retrieveVO and setVO and read by every action
	 * listener; it stays null until a user is loaded.
	 */
	UserUIVO vo;
	UserUIMainPane infoPane = new UserUIMainPane();
	BB2UIButton btnResetPassword = new BB2UIButton();

	public UserUI() {
		init();
		ClientUtil.setHighlightComponent(infoPane.generalPane.txtUserName);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setTitle(SecurityUtil.getString("UserUI.Title"));
		this.setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);
		generalPane.setLayout(generalPaneLayout);
		generalPaneLayout.setHgap(10);
		generalPaneLayout.setVgap(10);
		mainPaneLayout.setHgap(10);
		mainPaneLayout.setVgap(10);
		layout.setHgap(0);
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(infoPane, BorderLayout.CENTER);

		this.add(windowButtonPane, BorderLayout.SOUTH);

		btnResetPassword.setIcon(IconStore.RESET_ICON);
		btnResetPassword.setText(SecurityUtil.getString("UserUI.ResetPassword"));
		btnResetPassword.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetPasswordAction();
			}

		});
		// btnCopy is declared further down, but field initialisers run before the constructor
		// body, so it already exists when init runs here.
		windowButtonPane.getLeftButtonPane().add(btnResetPassword);
		windowButtonPane.getLeftButtonPane().add(btnCopy);
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Opens the update form for the shown user name in a tab, then disposes this
				// detail window.
				ClientUI ui = UserActionManager.createUpdateUI(UserUI.this, vo.getUserVo().getUserName());
				MainUI.getInstance().showTab(ui);
				UserUI.this.dispose();
			}

		});
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Add opens an empty new-user dialog that does not depend on the shown user.
				ClientUI ui = AddUI.createAddDialog(new AddUserUI(), SecurityUtil.getString("AddUserUI.AddNewUser"));
				MainUI.getInstance().showTab(ui);
			}

		});

		btnCopy.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Copy opens a new-user dialog prefilled from an agent carrying the shown user's
				// name as the source and that user's comment.
				User2UserAgent agent = new User2UserAgent();
				agent.setOriginalUserName(vo.getUserVo().getUserName());
				agent.setComments(vo.getUserVo().getComment());
				ClientUI ui = AddUI.createAddDialog(new AddUserUI(agent),
						SecurityUtil.getString("AddUserUI.AddNewUser"));
				MainUI.getInstance().showTab(ui);
			}

		});

		// Clicking the last-login or last-logout browser fields opens a log list limited to that
		// user's login or logout events.
		infoPane.generalPane.lastLogin.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				login_actionPerformed(e);
			}

		});
		infoPane.generalPane.lastLogout.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				logout_actionPerformed(e);
			}

		});
	}

	/**
	 * Asks for a new password in a masked field, checks its length against the company minimum
	 * fetched from the server, then sends it for the shown user. A cancelled prompt returns null
	 * and nothing happens. With a minimum of 8, entering "abc123" (6 characters) shows the
	 * too-short message naming 8 and sends nothing. A ServerActionException from either the
	 * settings fetch or the update is shown in a dialog.
	 */
	private void resetPasswordAction() {
		try {
			String newPassword = CommonUI.getInputText(new JPasswordField(), UserUI.this,
					SecurityUtil.getString("UserUI.InputNewPassword"));
			if (newPassword == null) {
				return;
			}
			CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
			// Only the length is checked here; with a minimum of 0, even an empty string passes
			// because 0 < 0 is false.
			if (newPassword.length() < companyVO.getPasswordMinLength()) {
				CommonUI.showMessage(
						UserUI.this,
						GeneralUtil.getString("ChangePasswordUI.TooShort",
								companyVO.getPasswordMinLength() + ""));
				return;
			}
			SecurityServerActionManager.getInstance().updateUserPassword(newPassword, vo.getUserVo().getUserName());
			CommonUI.showSuccess(UserUI.this);
		} catch (ServerActionException ex) {
			ClientUtil.showException(UserUI.this, ex);
		}
	}

	/**
	 * Loads everything the view needs for one user name. A null key reloads the user already
	 * shown, so vo must be set in that case; otherwise the key must be a String. When the server
	 * returns no user, the method returns null and vo keeps its old value.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getUserVo().getUserName();
		} else {
			pk = (String) key;
		}
		BizboxUserVO tempvo = null;
		Collection<RoleListResult> roles = null;
		Collection<String> permissions = null;
		// A key that matches the logged-in user ignoring case, such as "ADMIN" for user admin,
		// takes the self variants of the server calls. Roles are requested from index 0 with
		// Integer.MAX_VALUE as the length, so every role is fetched, in the client's language.
		if (ClientContext.getUserName().equalsIgnoreCase(pk)) {
			tempvo = SecurityServerActionManager.getInstance().getUserBySelf();
			roles = SecurityServerActionManager.getInstance().findRolesBySelf(ClientContext.getLanguageCode(), 0,
					Integer.MAX_VALUE);
			permissions = SecurityServerActionManager.getInstance().findPermissionsBySelf();
		} else {
			tempvo = SecurityServerActionManager.getInstance().getUserByPk(pk);
			roles = SecurityServerActionManager.getInstance().findRolesByUser(pk, ClientContext.getLanguageCode(), 0,
					Integer.MAX_VALUE);
			permissions = SecurityServerActionManager.getInstance().findPermissionsByUser(pk);
		}
		EmployeeCardVO employee = null;
		// The employee card and picture are fetched only when the reference id is non-null and not
		// blank after trimming; otherwise employee stays null.
		if (tempvo != null && tempvo.getRefId() != null && !"".equals(tempvo.getRefId().trim())) {
			employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(tempvo.getRefId());
		}
		// Roles and permissions are fetched before this check, so they are discarded when no user
		// comes back.
		if (tempvo != null) {
			UserUIVO temp = new UserUIVO(tempvo, roles, employee, permissions);
			vo = temp;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is used unchanged as the key, so retrieveVO receives the typed user name.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * Stores the bundle and pushes its values into the display components, formatting timestamps
	 * with ClientUtil.getTimeLocalString. The reset-password button is hidden when the shown user
	 * is the logged-in one. A null argument clears vo but leaves the components showing the
	 * previous user.
	 */
	public void setVO(UserUIVO vo) {
		this.vo = vo;
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getUserVo().getUserName());
			btnResetPassword.setVisible(!vo.isSelf());
			infoPane.generalPane.txtUserName.setText(vo.getUserVo().getUserName());
			infoPane.generalPane.txtPasswordLastChangeTime.setText(ClientUtil.getTimeLocalString(vo.getUserVo()
					.getLastChangePassword()));
			infoPane.generalPane.txtLastIPAddress.setText(vo.getUserVo().getIp());
			infoPane.generalPane.txtStatus.setStatus(vo.getUserVo().getStatus());
			infoPane.generalPane.txtCreateTime.setText(ClientUtil.getTimeLocalString(vo.getUserVo().getCreateTime()));
			infoPane.generalPane.txtLanIp.setText(vo.getUserVo().getLanIp());
			infoPane.generalPane.txtMacAddress.setText(vo.getUserVo().getMacAddress());
			infoPane.generalPane.lastLogin.setText(ClientUtil.getTimeLocalString(vo.getUserVo().getLastLogin()));
			infoPane.generalPane.lastLogout.setText(ClientUtil.getTimeLocalString(vo.getUserVo().getLastLogout()));
			infoPane.generalPane.txtExpireTime.setText(ClientUtil.getTimeLocalString(vo.getUserVo().getExpireDate()));
			infoPane.generalPane.txtLocked.setLockedStatus(vo.getUserVo().isLocked());
			String typeString = SecurityUtil.getUserTypeString(vo.getUserVo().getType());
			infoPane.generalPane.txtType.setText(typeString);
			infoPane.generalPane.txtRefId.setText(vo.getUserVo().getRefId());
			infoPane.generalPane.txtCompanyUnit.setText(vo.getUserVo().getCompanyUnitId());
			// canUpdateAnything is an int on the user record, and only the value 1 shows as true.
			infoPane.generalPane.txtCanUpdateAnything.setValue(1 == vo.getUserVo().getCanUpdateAnything());
			infoPane.generalPane.txtComment.setText(vo.getUserVo().getComment());
			// With an employee but no picture, the image label shows the no-picture text and is
			// disabled; without an employee, the label is left as it was.
			if (vo.getEmployee() != null) {
				if(vo.getEmployee().getPicture()!=null){
					infoPane.generalPane.lbImage.setIcon(vo.getEmployee().getPicture());
				}else{
					infoPane.generalPane.lbImage.setText(SecurityUtil.getString("UserUI.Nopicture"));
					infoPane.generalPane.lbImage.setEnabled(false);
				}
			}
			infoPane.roleTable.installTableData(vo.getRoles());
			infoPane.tree.installPermissionData(vo.getPermissions());
		}
	}

	/**
	 * Set by getConcretSettingPane and read by getConcretGenerator, so the settings pane must be
	 * requested first or the generator receives null or an earlier pane.
	 */
	UserPrintSettingPane settingPane;

	@Override
	public PrintSettingPane getConcretSettingPane() {
		settingPane = new UserPrintSettingPane(this);
		return settingPane;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		return new UserPrintGenerator(settingPane);
	}

	CopyButton btnCopy = new CopyButton();

	/**
	 * Opens a log-list tab showing only this user's "login" operations, with the quick-search pane
	 * removed. The paging query and the total count pass the same filters, and the flag is true
	 * when the user's type is 0. vo is read at query time, not when the tab is made, so loading
	 * another user in this window changes the later pages.
	 */
	public void login_actionPerformed(ActionEvent e) {
		LogListUI ui = new LogListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return LogServerActionManager.getInstance().findLogs(vo.getUserVo().getUserName(), "",
						vo.getUserVo().getType() == 0, "login", "", "", null, null, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCount(vo.getUserVo().getUserName(), "",
						vo.getUserVo().getType() == 0, "login", "", "", null, null);
			}

			@Override
			public String getHeaderTitle() {
				return SecurityUtil.getString("UserUI.AllOperationLogs");
			}

		};
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Works like the login list but filters on "logout" operations, under the same
	 * all-operation-logs header.
	 */
	public void logout_actionPerformed(ActionEvent e) {
		LogListUI ui = new LogListUI() {
			{
				getOperationPane().deleteQuickSearchPane();
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return LogServerActionManager.getInstance().findLogs(vo.getUserVo().getUserName(), "",
						vo.getUserVo().getType() == 0, "logout", "", "", null, null, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return LogServerActionManager.getInstance().getLogsCount(vo.getUserVo().getUserName(), "",
						vo.getUserVo().getType() == 0, "logout", "", "", null, null);
			}

			@Override
			public String getHeaderTitle() {
				return SecurityUtil.getString("UserUI.AllOperationLogs");
			}

		};
		MainUI.getInstance().showTab(ui);
	}

}
