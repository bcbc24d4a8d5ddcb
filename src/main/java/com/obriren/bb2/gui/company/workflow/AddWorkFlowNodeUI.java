/*
 * Modal dialog that creates a workflow node, or edits one passed in, with name, operate code and
 * description fields. The OK listener runs add(), which requires a name and rejects a node that
 * the parent network's data box already contains. The dialog closes only on success. In edit mode
 * the passed node is changed in place. In add mode a new node is built and, if rejected, dropped.
 * After the modal dialog returns, getNode() gives the edited node, the new node, or null.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AddWorkFlowNodeUI extends JDialog {

    JPanel mainPane = new JPanel(new TableLayout(5, 5, true));
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    WorkFlowNode node = null;
    QuickActionTextField txtOperateCode = new QuickActionTextField() {

        @Override
        protected String getPrefix() {
            return "";
        }
    };
    JTextField txtName = new JTextField();
    JTextArea txtDescription = new JTextArea(3, 3);

    WorkFlowUI parent = null;
    boolean isEdit = false;

    public AddWorkFlowNodeUI(WorkFlowUI parent) {
        this(parent, null);
    }

    /**
     * The fields are filled by setVO at the end of this constructor, after the layout and the OK
     * listener are set up.
     */
    public AddWorkFlowNodeUI(WorkFlowUI parent, WorkFlowNode node) {
        super(ClientUtil.getWindowForComponent(parent));
        setModal(true);
        if (node == null) {
            setTitle("Add Work Flow Node");
        } else {
            setTitle("Edit Work Flow Node");
            isEdit = true;
        }

        this.node = node;
        this.parent = parent;
        setLayout(new BorderLayout());
        add(mainPane);

        add(buttonPane, BorderLayout.SOUTH);
        setSize(250, 200);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(new JLabel("Name:"));
        mainPane.add(txtName);
        mainPane.add(new JLabel("Operate Code:"));
        mainPane.add(txtOperateCode);

        mainPane.add(new JLabel("Description:"));
        mainPane.add(new JScrollPane(txtDescription));

        ClientUtil.setupWindow(this);

        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (isEdit) {
                    if (add()) {
                        AddWorkFlowNodeUI.this.dispose();
                    }
                } else {
                    if (add()) {
                        AddWorkFlowNodeUI.this.dispose();
                    } else {
                        // Without this reset, a rejected new node would still be returned by
                        // getNode().
                        AddWorkFlowNodeUI.this.node = null;
                    }
                }

            }
        });

        setVO(node);
    }

    private void setVO(WorkFlowNode node) {
        if (node == null) {
            return;
        }
        txtName.setText(node.getName());
        txtOperateCode.setText(node.getOperateCode());
        txtDescription.setText(node.getDescription());

    }

    private boolean add() {
        // Only an empty name is rejected here; the label passed to showInputRequied names the
        // field in the prompt, and focus returns to it.
        if ("".equals(txtName.getText())) {
            CommonUI.showInputRequied(txtName, "Name:");
            txtName.requestFocus();
            return false;
        }

        if (isEdit) {
            // A throwaway node carrying the edited values is used only for the duplicate test, so
            // the real node stays untouched if the test fails.
            WorkFlowNode newNode = new WorkFlowNode();
            newNode.setName(txtName.getText());
            newNode.setDescription(txtDescription.getText());
            newNode.setOperateCode(txtOperateCode.getText());
            // The second condition lets the edited node match itself, so saving without a rename
            // is not reported as a duplicate; both tests depend on WorkFlowNode's equality.
            if (parent.getNetwork().getDataBox().getAllElementsReverse().contains(newNode) && !newNode.equals(node)) {
                CommonUI.showMessage(this, "duplicate node '" + newNode.getName() + "'");
                txtName.requestFocus();
                return false;
            }
            // The new values are copied onto the node being edited only after the duplicate check
            // passes.
            node.setName(txtName.getText());
            node.setDescription(txtDescription.getText());
            node.setOperateCode(txtOperateCode.getText());
            return true;
        }

        node = new WorkFlowNode(txtName.getText());
        node.setDescription(txtDescription.getText());
        node.setOperateCode(txtOperateCode.getText());

        // A name already present in the network blocks the add, and the listener then discards
        // this node.
        if (parent.getNetwork().getDataBox().getAllElementsReverse().contains(node)) {
            CommonUI.showMessage(this, "duplicate node '" + node.getName() + "'");
            txtName.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * @return the node
     */
    public WorkFlowNode getNode() {
        return node;
    }
}
