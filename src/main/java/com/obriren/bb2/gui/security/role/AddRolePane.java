/*
 * Provides the form for creating a new role: an ID, a name, a description and a tree of
 * permissions to check. The add method validates the fields, upper-cases the ID and rejects IDs
 * already on the server. It then builds a single description for the client's current language,
 * collects the checked permissions and sends the role to the server. After a successful add,
 * getFollowingUI opens the edit screen for the role that was just stored.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleDescriptionPK;
import com.obriren.bb2.common.RoleDescriptionVO;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Add Role UI
 */
public class AddRolePane extends AddActionPane {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalPane = new JPanel();
    BorderLayout generalPaneLayout = new BorderLayout();
    JPanel centerPane = new JPanel();
    TableLayout borderLayout1 = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    JTextField txtDescription = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtID = new JTextField();
    JLabel jLabel4 = new JLabel();
    JScrollPane treeScroll = new JScrollPane();
    JTextField txtName = new JTextField();

    /**
     * Permission tree whose checked nodes become the new role's permissions; it is filled with no
     * existing permissions, so nothing starts checked.
     */
    RoleTree tree = new RoleTree(true);

    /**
     * Role being built; add fills it in place and getFollowingUI reads its ID afterwards, so the
     * two share this one object.
     */
    RoleVO vo = new RoleVO();

    /**
     * Role Add Dialog
     */
    public AddRolePane() {
        init();

        // Runs after init, which has already placed the tree inside its scroll pane.
        tree.installEditableData(null);
    }

    /**
     * Fills the TableLayout pane in label/field pairs, so each label must be added directly before
     * its own field.
     */
    private void init() {
        this.setLayout(new BorderLayout());
        mainPane.setLayout(mainPaneLayout);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHgap(10);
        generalPaneLayout.setVgap(10);
        mainPaneLayout.setHgap(10);
        mainPaneLayout.setVgap(10);
        layout.setHgap(0);
        centerPane.setLayout(borderLayout1);
        jLabel1.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString("AddRoleUI.ID")));
        txtDescription.setText("");
        jLabel3.setText(SecurityUtil.getString("AddRoleUI.Description"));
        txtID.setText("");
        txtID.setColumns(55);
        jLabel4.setText(ClientUtil.getRequisiteLabelString(SecurityUtil.getString("AddRoleUI.Premissions")));
        centerPane.setBorder(ClientUtil.createTitleBorder(SecurityUtil.getString("AddRoleUI.GeneralInfo"), new Insets(3, 10, 10, 10)));
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(jLabel1, null);
        centerPane.add(txtID, null);
        centerPane.add(new JLabel(ClientUtil.getRequisiteLabelString(SecurityUtil.getString("RoleUI.RoleName"))));
        centerPane.add(txtName);
        centerPane.add(jLabel3, null);
        centerPane.add(txtDescription, null);
        centerPane.add(jLabel4, null);
        centerPane.add(treeScroll, null);
        treeScroll.getViewport().add(tree, null);
    }

    @Override
    public boolean add() throws Exception {
        // Trims every text field first, so a field holding only spaces counts as empty in the
        // checks below.
        ClientUtil.trimWindowTextFields(this);

        // Both ID and name are required; each check stops the add and returns false before
        // anything reaches the server.
        if (ClientUtil.isNullString(SecurityUtil.getString("AddRoleUI.ID"), txtID, this)) return false;
        if (ClientUtil.isNullString(SecurityUtil.getString("RoleUI.RoleName"), txtName, this)) return false;

        // Role IDs are stored upper-cased, so "admin" and "ADMIN" are the same role in the
        // duplicate check below.
        vo.setRoleId(txtID.getText().toUpperCase());

        // check duplicates
        if (SecurityServerActionManager.getInstance().getRoleByPk(vo.getRoleId()) != null) {
            // A duplicate ID is reported and selected in the field so the user can retype it;
            // nothing is saved.
            CommonUI.showMessage(this, SecurityUtil.getString("AddRoleUI.DuplicateRole") + " " + vo.getRoleId());
            txtID.requestFocus();
            txtID.selectAll();
            return false;
        }

        // Only one description is created, keyed by the new role ID and the client's current
        // language; other languages are not filled here.
        RoleDescriptionVO descVo = new RoleDescriptionVO();
        RoleDescriptionPK descPk = new RoleDescriptionPK();
        descPk.setLanguage(ClientContext.getLanguageCode());
        descPk.setRoleId(vo.getRoleId());
        descVo.setPk(descPk);
        descVo.setRoleName(txtName.getText());
        descVo.setDescription(txtDescription.getText());
        Set<RoleDescriptionVO> descs = new HashSet<RoleDescriptionVO>();
        descs.add(descVo);
        vo.setMultiLanguage(descs);

        // The tree is told the final ID before its checked permissions are read.
        tree.setRoleId(vo.getRoleId());

        vo.setSystem(false);
        // Permissions are copied into the role before the empty check, so a role with none can
        // still be saved if the user confirms.
        vo.setRolePermissions(tree.getAllCheckedPermissions());
        if (vo.getRolePermissions().isEmpty()) {
            int answer = CommonUI.showWarningConfirm(this, SecurityUtil.getString("AddRoleUI.NoPermissionConfirm"), JOptionPane.YES_NO_OPTION);
            // Any answer other than Yes, including closing the dialog, cancels the add.
            if (answer != JOptionPane.YES_OPTION) return false;
        }
        // Server errors are not caught here; they leave add through its throws clause.
        SecurityServerActionManager.getInstance().addRole(vo);

        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // Opens the edit tab for the stored role and returns null instead of a further UI.
        RoleActionManager.showUpdateRoleUI(this, vo.getRoleId());
        return null;
    }

}
