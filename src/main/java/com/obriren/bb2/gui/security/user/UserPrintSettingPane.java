/*
 * Builds the print settings for one user: a print language chooser and two checkboxes for
 * including roles and permissions. checkInputAndGetData reloads the user, roles, permissions and
 * linked employee from the servers. It stores them as the data UserPrintGenerator reads, and the
 * generator also reads the checkboxes directly. The dialog title, file name and print locale come
 * from this pane as well.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Collection;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class UserPrintSettingPane extends PrintSettingPane {

    JLabel lbLanguage = new JLabel(PurchasingUtil.getString("PurchaseOrderPrintSettingPane.Language"));
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel jLabel3 = new JLabel();
    /**
     * UserPrintGenerator reads cbRole and cbPermission directly from this package; both start
     * selected, so roles and permissions print by default.
     */
    JCheckBox cbRole = new JCheckBox("", true);
    JLabel jLabel4 = new JLabel();
    JCheckBox cbPermission = new JCheckBox("", true);

    UserUI ui;

    public UserPrintSettingPane(UserUI ui) {
        this.ui = ui;
        init();
    }

    private void init() {
        setLayout(new TableLayout());
        jLabel3.setText(SecurityUtil.getString("UserPrintSettingPane.Roles"));
        jLabel4.setText(SecurityUtil.getString("UserPrintSettingPane.Permissions"));
        add(lbLanguage, null);
        add(txtLanguage, null);
        add(jLabel3, null);
        add(cbRole, null);
        add(jLabel4, null);
        add(cbPermission, null);
    }

    public boolean isRolesPrinted() {
        return cbRole.isSelected();
    }

    public boolean isPermissionPrinted() {
        return cbPermission.isSelected();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        // The user name comes from the open UserUI, not from anything entered in this pane.
        String userName = ui.vo.getUserVo().getUserName();
        BizboxUserVO tempvo = null;
        Collection<RoleListResult> roles = null;
        Collection<String> permissions = null;
        // A case-insensitive match with the logged-in user selects the self-service calls; any
        // other user is loaded by name.
        if (ClientContext.getUserName().equalsIgnoreCase(userName)) {
            tempvo = SecurityServerActionManager.getInstance().getUserBySelf();

            // The range 0 to Integer.MAX_VALUE asks for every role in one page, labelled in the
            // client's language rather than the one chosen for printing.
            roles = SecurityServerActionManager.getInstance().
                    findRolesBySelf(ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
            permissions = SecurityServerActionManager.getInstance().findPermissionsBySelf();
        } else {
            tempvo = SecurityServerActionManager.getInstance().getUserByPk(userName);

            roles = SecurityServerActionManager.getInstance().
                    findRolesByUser(userName, ClientContext.getLanguageCode(), 0, Integer.MAX_VALUE);
            permissions = SecurityServerActionManager.getInstance().findPermissionsByUser(userName);
        }
        EmployeeCardVO employee = null;
        // The employee is looked up only for a non-null user with a non-blank refId.
        if (tempvo != null && tempvo.getRefId() != null && !"".equals(tempvo.getRefId().trim())) {
            employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(tempvo.getRefId());
        }

        // Always returns true; server failures surface as exceptions instead.
        data = new UserUIVO(tempvo, roles, employee, permissions);
        return true;
    }

    @Override
    public String getPrintDialogTitle() {
        return SecurityUtil.getString("UserPrintSettingPane.UserPrint");
    }

    @Override
    public String getPrintFileName() {
        // The PDF file is named after the user name.
        return ui.vo.getUserVo().getUserName();
    }

    @Override
    public Locale getSelectedLocale() {
        return txtLanguage.getSelectedLocale();
    }
}
