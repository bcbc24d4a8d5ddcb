/*
 * Edits an existing role's name, description and permissions in its own window. setVO loads the
 * role, picks or creates the description for the client's language and fetches the role's current
 * permissions into the tree. The OK button runs updateRole, which writes the fields back into that
 * same description object, stores the checked permissions, sends the role to the server and swaps
 * this window for the read-only role view. setVO must be called before OK is pressed, since
 * updateRole uses the role and description it sets up.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.RoleDescriptionPK;
import com.obriren.bb2.common.RoleDescriptionVO;
import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * UI class for editing role
 */
public class EditRoleUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The button pane is built from a layout string; only its OK button is wired up in this class.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel generalPane = new JPanel();
    BorderLayout generalPaneLayout = new BorderLayout();
    JPanel centerPane = new JPanel();
    /**
     * Role under edit; set by setVO and sent back to the server whole by updateRole.
     */
    RoleVO vo = null;
    TableLayout borderLayout1 = new TableLayout(true);
    JLabel jLabel1 = new JLabel();
    JTextArea txtDescription = new JTextArea();
    JLabel jLabel3 = new JLabel();
    /**
     * The role ID is shown but is not written back by updateRole, so it cannot be changed here.
     */
    JTextField txtID = new DisplayTextField();
    JTextField txtName = new JTextField();
    JLabel jLabel4 = new JLabel();
    JScrollPane treeScroll = new JScrollPane();
    RoleTree tree = new RoleTree(true);

    /**
     * Description for the current language, held by reference so updateRole's edits land inside
     * the role's own set.
     */
    RoleDescriptionVO descVo = null;

    /**
     * Create a role edit ui
     */
    public EditRoleUI() {
        init();
        // init runs first so the window is set up with all its parts already added.
        ClientUtil.setupWindow(this);

        ClientUtil.setUpdateHighlightBorder(this);
    }

    /**
     * Set VO to edit
     *
     * @param vo - role to edit
     */
    public void setVO(RoleVO vo) {
        this.vo = vo;
        if (vo != null) {
            txtID.setText(vo.getRoleId());

            // locate the role description
            if (vo.getMultiLanguage() != null && !vo.getMultiLanguage().isEmpty()) {
                // Walks the role's descriptions to find the one for the client's language.
                for (Object item : vo.getMultiLanguage()) {
                    RoleDescriptionVO desc = (RoleDescriptionVO) item;
                    // The language match ignores case, so "EN" and "en" are the same.
                    if (ClientContext.getLanguageCode().equalsIgnoreCase(desc.getPk().getLanguage())) {
                        descVo = desc;
                        // find one
                        this.txtName.setText(desc.getRoleName());
                        this.txtDescription.setText(desc.getDescription());
                        // Stops at the first match; any later entries for the same language are
                        // not read.
                        break;
                    }
                }
            }
            // With no description for this language, an empty one keyed by role ID and language is
            // created, so saving adds a translation instead of failing.
            if (descVo == null) {
                // create one
                descVo = new RoleDescriptionVO();
                RoleDescriptionPK descPk = new RoleDescriptionPK();
                descPk.setLanguage(ClientContext.getLanguageCode());
                descPk.setRoleId(vo.getRoleId());
                descVo.setPk(descPk);
                if (vo.getMultiLanguage() == null)
                    vo.setMultiLanguage(new HashSet<RoleDescriptionVO>());
                // Added to the role's set now so that updateRole's edits are carried to the server
                // with the role.
                vo.getMultiLanguage().add(descVo);
            }

            try {
                //  reload role permissions
                Collection<PermissionVO> permissions = SecurityServerActionManager.getInstance().findPermissionsByRole(vo.getRoleId(), 0, Integer.MAX_VALUE);
                tree.installEditableData(permissions);
                tree.setRoleId(vo.getRoleId());
            } catch (ServerActionException e) {
                // If loading fails the error is shown, but the ID, name and description already
                // filled in stay on screen.
                ClientUtil.showException(this, e);
            }
        }
    }

    private void init() {
        this.setTitle(SecurityUtil.getString("EditRoleUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHgap(10);
        generalPaneLayout.setVgap(10);
        mainPaneLayout.setHgap(10);
        mainPaneLayout.setVgap(10);
        layout.setHgap(0);
        centerPane.setLayout(borderLayout1);
        jLabel1.setText(SecurityUtil.getString("EditRoleUI.ID"));
        txtDescription.setRows(3);
        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        jLabel3.setText(SecurityUtil.getString("EditRoleUI.Description"));
        jLabel4.setText(SecurityUtil.getString("EditRoleUI.Premissions"));
        // Titled etched border wrapped around a 3/10/10/10 pixel inner margin for the general-info
        // pane.
        centerPane.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), SecurityUtil.getString("EditRoleUI.GeneralInfo")), BorderFactory.createEmptyBorder(3, 10, 10, 10)));

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(jLabel1, null);
        centerPane.add(txtID, null);
        JLabel lbName = new JLabel(SecurityUtil.getString("RoleUI.RoleName"));
        ClientUtil.setRequisiteLabel(lbName);
        centerPane.add(lbName, null);
        centerPane.add(txtName, null);
        centerPane.add(jLabel3, null);
        centerPane.add(new JScrollPane(txtDescription), null);
        this.add(buttonPane, BorderLayout.SOUTH);
        centerPane.add(jLabel4, null);
        centerPane.add(treeScroll, null);
        treeScroll.getViewport().add(tree, null);

        // OK saves through updateRole; closing the window happens only there, after a successful
        // save.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateRole();
            }
        });
    }

    private void updateRole() {
        // Trims fields first, so a name made only of spaces fails the required check below.
        ClientUtil.trimWindowTextFields(this);

        if (ClientUtil.isNullString(SecurityUtil.getString("RoleUI.RoleName"), txtName, this)) return;

        // update RoleDescriptionVO
        descVo.setRoleName(txtName.getText());
        // Writes straight into the description held by the role's set; nothing is copied back
        // separately.
        descVo.setDescription(txtDescription.getText());

        // update vo
        Set set = tree.getAllCheckedPermissions();
        // Both a null set and an empty one ask for confirmation; only Yes continues the save.
        if (set == null || set.isEmpty()) {
            int answer = CommonUI.showWarningConfirm(this, SecurityUtil.getString("EditRoleUI.NoPermissionConfirm"), JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION) return;
        }

        vo.setRolePermissions(set);
        // Every role saved here is marked non-system.
        vo.setSystem(false);

        try {
            SecurityServerActionManager.getInstance().updateRole(vo);

            // On success the read-only view of the saved role opens before this window is
            // disposed.
            RoleActionManager.showRoleUI(this, vo.getRoleId());

            dispose();
        } catch (ServerActionException ex) {
            // On a server error the window stays open with the user's input kept.
            ClientUtil.showException(this, ex);
        }
    }

}
