/*
 * Detail view of one permission, opened from permission lists or by id. The constructor lays out a
 * single General tab of label and value rows above a button pane; the rows are id, name,
 * description and a hierarchy tree. setVO then fills the fields from a PermissionVO, choosing the
 * name and description for the client's language and loading the tree for the permission id.
 * retrieveVO reloads from the server using the id of the VO last passed to setVO.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.common.PermissionDescriptionVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.role.RoleTree;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PermissionUI extends ClientUI implements DetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    PermissionVO vo = null;
    RoleTree tree = new RoleTree(false);
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JTextField txtID = new DisplayTextField();
    JTextField txtName = new DisplayTextField();


    public PermissionUI() {
        // The components are laid out first, and only then is the id field highlighted and the
        // window set up.
        init();
        ClientUtil.setHighlightComponent(txtID);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(SecurityUtil.getString("PermissionUI.Title"));

        setLayout(new BorderLayout());
        // Labels and values are added to this panel in alternating order: ID, Name and
        // Description, then the tree in a scroll pane under Hierarchy.
        JPanel jPanel1 = new JPanel(new TableLayout(10, 10, true));
        JTabbedPane jTabbedPane1 = new JTabbedPane();
        jTabbedPane1.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));

        add(windowButtonPane, BorderLayout.SOUTH);
        add(jTabbedPane1, BorderLayout.CENTER);

        JPanel mainPane = new JPanel();
        jTabbedPane1.add(mainPane, SecurityUtil.getString("PermissionUI.General"));
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));
        mainPane.setLayout(new BorderLayout(10, 10));
        mainPane.add(jPanel1, BorderLayout.CENTER);

        jPanel1.add(new JLabel(SecurityUtil.getString("PermissionUI.ID")), null);
        jPanel1.add(txtID, null);
        jPanel1.add(new JLabel(SecurityUtil.getString("PermissionUI.Name")), null);
        jPanel1.add(txtName, null);
        jPanel1.add(new JLabel(SecurityUtil.getString("PermissionUI.Description")), null);
        jPanel1.add(txtDescription, null);
        jPanel1.add(new JLabel(SecurityUtil.getString("PermissionUI.Hierarchy")), null);
        jPanel1.add(new JScrollPane(tree), null);
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // key is not consulted; the reload uses the id of the VO last passed to setVO, so setVO
        // must first be called with a non-null VO.
        return SecurityServerActionManager.getInstance().getPermissionByPK(vo.getPermissionId());
    }

    public Object getLookUpPK(String text) {
        return null;
    }


    public void setVO(PermissionVO vo) {
        this.vo = vo;
        // A null VO is stored, but the title, the fields and the tree stay as they were.
        if (vo != null) {
            setTitle(vo.getPermissionId() + " " + SecurityUtil.getString("PermissionUI.Title"));
            txtID.setText(vo.getPermissionId());
            if (vo.getMultiLanguage() != null && !vo.getMultiLanguage().isEmpty()) {
                Iterator iterator = vo.getMultiLanguage().iterator();
                while (iterator.hasNext()) {
                    PermissionDescriptionVO desc = (PermissionDescriptionVO) iterator.next();
                    // The first entry whose language equals the client's code, ignoring case,
                    // supplies the name and the description. With entries "de" and "en" and client
                    // code "EN", the "en" text is used. If no entry matches, the name and
                    // description fields keep their earlier text.
                    if (ClientContext.getLanguageCode().equalsIgnoreCase(desc.getPk().getLanguage())) {
                        txtName.setText(desc.getPermissionName());
                        txtDescription.setText(desc.getDescription());
                        break;
                    }
                }

            }
            // The tree is loaded for the permission id and fully expanded whether or not a
            // language entry matched.
            tree.installPermissionData(vo.getPermissionId());
            tree.expandAll();
        }
    }
}
