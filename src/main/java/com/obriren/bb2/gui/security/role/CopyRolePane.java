/*
 * Creates a new role by asking the server to copy an existing role under a new ID. The pane shows
 * a single required ID field. add rejects an ID the server reports as existing and otherwise asks
 * the server for the copy, keeping the returned role. getFollowingUI then opens that copy for
 * editing.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * handle Copy role operation
 */
public class CopyRolePane extends AddActionPane {

    private JLabel lbRoleId = new JLabel(ClientUtil.getRequisiteLabelString(SecurityUtil.getString("AddRoleUI.ID")));
    private JTextField txtId = new JTextField();
    private JPanel mainPane = new JPanel();
    /**
     * ID of the role being copied, fixed by the constructor.
     */
    private String oldID = "";
    /**
     * Stays null until the server returns the copy; getFollowingUI relies on that to skip the
     * editor when no copy was made.
     */
    private RoleVO vo = null;

    /**
     * Copy original role
     *
     * @param oldID - id of the original role
     */
    public CopyRolePane(String oldID) {
        setLayout(new BorderLayout());
        this.oldID = oldID;

        this.add(mainPane, BorderLayout.CENTER);
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPane.setLayout(new TableLayout());
        mainPane.add(lbRoleId);
        mainPane.add(txtId);
    }

    @Override
    public boolean add() throws Exception {
        // The ID is sent exactly as typed, with no trimming or upper-casing.
        if (SecurityServerActionManager.getInstance().isRoleExist(txtId.getText())) {
            CommonUI.showMessage(this, SecurityUtil.getString("CopyRolePane.ThisRoleIDhasalreadyexisted"));
            return false;
        } else {
            // The server performs the copy and returns the new role, which is kept for
            // getFollowingUI.
            vo = SecurityServerActionManager.getInstance().copyRoleToRole(oldID, txtId.getText());
        }
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        // Opens the editor only after a copy has actually been stored.
        if (vo != null) {
            RoleActionManager.showUpdateRoleUI(this, this.vo.getRoleId());
        }
        return null;
    }
}
