/*
 * Shows every engineering group in a tree table, with buttons to add a child group, edit the
 * selected group or delete it, plus help, refresh and close buttons. setVO loads the full list
 * from the server into the table. Each action that changes data ends by clicking the refresh
 * button in code, so every reload goes through the same listener that calls setVO. Delete also
 * clears the shared group cache in PartOrganizationActionManger so that later lookups reload. The
 * element of a selected row is cast to OrganizationNode, and its getName() is used as the group id
 * in server calls.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddRealDialog;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EngGroupTreeTablePane extends ClientUI {

    /**
     * Built from a spec string naming help, refresh and close; its refresh button is the single
     * reload trigger used after add, edit and delete.
     */
    private ButtonPane buttonPane = ButtonPaneFactory
        .createButtonPane("help,refresh|close");
    private JPanel operationPane = new JPanel();

    private JPanel southPane = new JPanel();

    private EngGroupTreeTable table = new EngGroupTreeTable();

    private JButton btnRem = new BB2UIButton(IconStore.DELETE_ICON);

    private JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);

    private JButton btnAddSubEng = new BB2UIButton(IconStore.ADD_ICON);

    /**
     * Default Constructor.
     */
    public EngGroupTreeTablePane() {
        setLayout(new BorderLayout());
        add(new JScrollPane(table));

        btnAddSubEng.setText(EngineeringUtil
            .getString("EngGroupTreeTablePane.btnAddSubEng"));
        btnEdit.setText(EngineeringUtil
            .getString("EngGroupTreeTablePane.btnEdit"));
        btnRem.setText(EngineeringUtil
            .getString("EngGroupTreeTablePane.btnRem"));

        // Right-aligned with no gaps, the operation buttons sit in the centre of the south panel,
        // above the standard button row.
        operationPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        operationPane.add(btnAddSubEng);
        operationPane.add(btnEdit);
        operationPane.add(btnRem);

        southPane.setLayout(new BorderLayout());
        southPane.add(operationPane, BorderLayout.CENTER);

        southPane.add(buttonPane, BorderLayout.SOUTH);
        add(southPane, BorderLayout.SOUTH);

        setTitle(EngineeringUtil
            .getString("PartOrganizationHomePageTreeSearchPane.OrganizationTreeStructure"));

        // The first load runs during construction, before the refresh listener is attached, so a
        // server error shows its dialog before the window is set up.
        setVO();

        // The pane takes over the button pane's border and clears it on the button pane, so the
        // border wraps the whole window instead of only the bottom row.
        setBorder(buttonPane.getBorder());
        buttonPane.setBorder(null);
        buttonPane.getRefreshButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setVO();
            }
        });

        ClientUtil.setupWindow(this);

        btnAddSubEng.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addSubEngGroup();
            }
        });

        btnEdit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                editEngGroup();
            }

        });

        btnRem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                removeEngGroup();
            }

        });

    }

    /**
     * Loads all engineering groups into the table.
     */
    public void setVO() {
        // If the server call fails, the error is shown and the table keeps its old data.
        Collection<EngGroupVO> list = null;
        try {
            // Asks from index 0 with Integer.MAX_VALUE as the length, so the whole group list
            // comes back in one call rather than as a page.
            list = EngServerActionManager.getInstance().findAllEngGroup(
                0,
                Integer.MAX_VALUE);

        }
        catch (ServerActionException e) {
            ClientUtil.showException(e);
            return;
        }
        table.setTableData(list);
    }

    private void removeEngGroup() {
        int row = table.getSelectedRow();
        // The test is row >= 0, so any selected row, including row 0, can be deleted from here.
        if (row >= 0) {
            EngGroupTreeTable.OrganizationNode node = (EngGroupTreeTable.OrganizationNode) table
                .getElementByRowIndex(row);

            try {
                // The confirm dialog runs inside the try; any answer other than YES, including
                // closing the dialog, ends the method without contacting the server.
                if (CommonUI.showWarningConfirm(this, EngineeringUtil
                    .getString("EngGroupTreeTablePane.RemoveEngGroup"),
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
                // The node's name is used as the group id for the delete call.
                String id = node.getName();
                EngServerActionManager.getInstance().deleteEngGroup(id);

                // The cache is cleared before the refresh, so any view that later calls
                // getEngGroups reloads instead of still listing the deleted id.
                PartOrganizationActionManger.clearCache();

                // doClick runs the refresh listener synchronously, which reloads the table through
                // setVO.
                buttonPane.getRefreshButton().doClick();

            }
            catch (ServerActionException e1) {
                ClientUtil.showException(this, e1);
            }
        }
        else {
            CommonUI.showMessage(
                this,
                EngineeringUtil.getString("EngGroupTreeTablePane.NotItemSelected"));
        }
    }

    private void editEngGroup() {
        // Checks the selected row count; with several rows selected, getSelectedRow gives the
        // lowest one, so only that group is edited.
        if (table.getSelectedRowCount() > 0) {
            EngGroupTreeTable.OrganizationNode node = (EngGroupTreeTable.OrganizationNode) table
                .getElementByRowIndex(table.getSelectedRow());
            AddPartOrganizationPane addPartEng = new AddPartOrganizationPane(true);
            try {
                // The group is fetched again from the server by id, so the dialog edits the
                // server's current copy rather than the table node.
                final EngGroupVO vo = EngServerActionManager.getInstance().getEngGroupByPK(
                    node.getName());
                addPartEng.setVO(vo);
                AddRealDialog dialog = AddRealDialog.createAddDialog(
                    EngGroupTreeTablePane.this,
                    addPartEng,
                    EngineeringUtil.getString(
                        "EngGroupTreeTablePane.Title",
                        vo.getId()),
                    "Edit");
                dialog.getAddButton().setText(
                    EngineeringUtil.getString("EngGroupTreeTablePane.2Update"));
                dialog.pack();
                ClientUtil.setupWindow(dialog);
                dialog.setVisible(true);

                // This refresh runs once setVisible returns, with no check of which button was
                // used, while the add path reloads only after isClickAddButton.
                buttonPane.getRefreshButton().doClick();
            }
            catch (ServerActionException e) {
                ClientUtil.showException(e);
            }

        }
        else {
            CommonUI.showMessage(
                this,
                EngineeringUtil.getString("EngGroupTreeTablePane.NotItemSelected"));
        }
    }

    private void addSubEngGroup() {
        // row holds the selected row count; when it is zero the method returns without any
        // message, unlike edit and delete.
        int row = table.getSelectedRowCount();
        if (row > 0) {

            String title = null;
            AddPartOrganizationPane addPartEng = new AddPartOrganizationPane();
            EngGroupTreeTable.OrganizationNode node = (EngGroupTreeTable.OrganizationNode) table
                .getElementByRowIndex(table.getSelectedRow());
            // A selected row whose element is null gets the selectitem message instead of opening
            // the dialog.
            if (node == null) {
                CommonUI.showMessage(
                    this,
                    EngineeringUtil
                        .getString("EngGroupTreeTablePane.selectitem"));
                return;
            }
            // The selected group's name becomes the parent id of the new group, so the new group
            // is created as its child.
            addPartEng.setParentId(node.getName());
            title = EngineeringUtil.getString(
                "EngGroupTreeTablePane.AddSubEngGroup",
                node.getName());
            AddRealDialog dialog = AddRealDialog.createAddDialog(
                EngGroupTreeTablePane.this,
                addPartEng,
                title);
            dialog.pack();
            ClientUtil.setupWindow(dialog);
            dialog.setVisible(true);

            // Only a confirmed add triggers a reload; cancelling leaves the table as it is.
            if (!dialog.isClickAddButton()) {
                return;
            }

            buttonPane.getRefreshButton().doClick();

        }

    }

}
