/*
 * Modal dialog that creates a link between two workflow nodes of the parent's network, or edits a
 * link passed in. The OK listener calls add(), which either updates an existing Connection in
 * place or builds a new one and checks it against the network's data box. The dialog closes only
 * when add() succeeds. Because the dialog is modal, a caller can read getLink() once it returns.
 * That gives a new link after a successful add, null after a rejected add, or the passed-in link
 * in edit mode.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.topo.element.Connection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddWorkFlowLinkUI extends JDialog {

    private JPanel mainPane = new JPanel(new TableLayout(5, 5, false));
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    private JTextField txtName = new JTextField();
    private WorkFlowNodeComboBox cbFrom = null;
    private WorkFlowNodeComboBox cbTo = null;
    private Connection link = null;
    private WorkFlowUI parent = null;

    private boolean isEdit = false;

    public AddWorkFlowLinkUI(WorkFlowUI parent) {
        this(parent, null);
    }

    /**
     * A non-null link switches the dialog to edit mode, where OK changes that same object instead
     * of creating a new one.
     */
    public AddWorkFlowLinkUI(WorkFlowUI parent, Connection link) {
        super(ClientUtil.getWindowForComponent(parent));

        setModal(true);
        setLayout(new BorderLayout());

        if (link == null) {
            setTitle("Add Link");
        } else {
            this.link = link;
            isEdit = true;
        }
        
        this.parent = parent;
        
        // Both combos must exist before setVO runs, since setVO selects the link's endpoints in
        // them.
        cbFrom = new WorkFlowNodeComboBox(parent.getNetwork());
        cbTo = new WorkFlowNodeComboBox(parent.getNetwork());
        setVO(link);

        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

        add(buttonPane, BorderLayout.SOUTH);

        parent.getNetwork().getDataBox().getAllElements();
        mainPane.add(new JLabel("Name:"));
        mainPane.add(txtName);
        mainPane.add(new JLabel("From Node:"));
        mainPane.add(cbFrom);
        mainPane.add(new JLabel("To Node:"));
        mainPane.add(cbTo);

        setSize(new Dimension(250, 200));
        ClientUtil.setupWindow(this);

        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (isEdit) {
                    if (add()) {
                        AddWorkFlowLinkUI.this.dispose();
                    }
                } else {
                    if (add()) {
                        AddWorkFlowLinkUI.this.dispose();
                    } else {
                        // Clearing the field after a rejected add means a caller never receives
                        // the duplicate Connection that add() built.
                        AddWorkFlowLinkUI.this.link = null;
                    }
                }

            }
        });
    }

    private void setVO(Connection link) {
        if (link == null) {
            return;
        }

        txtName.setText(link.getName());
        cbFrom.setSelectedItem(link.getFrom());
        cbTo.setSelectedItem(link.getTo());

    }

    private boolean add() {
        // If either endpoint is unselected, add() returns false without a message, so the dialog
        // simply stays open.
        if (cbFrom.getSelectedItem() == null || cbTo.getSelectedItem() == null) {
            return false;
        }
        if (isEdit) {
            // The casts assume the combo items are WorkFlowNode instances.
            link.setFrom((WorkFlowNode) cbFrom.getSelectedItem());
            link.setTo((WorkFlowNode) cbTo.getSelectedItem());
            return true;
        }

        link = new Connection((WorkFlowNode) cbFrom.getSelectedItem(), (WorkFlowNode) cbTo.getSelectedItem(), txtName.getText());
        link.putLinkToArrow(true);
        // The duplicate test uses contains, so it relies on Connection's equality against every
        // element in the data box; on a match the user sees the link's ID.
        if (parent.getNetwork().getDataBox().getAllElementsReverse().contains(link)) {
            CommonUI.showMessage(this, "Duplicate Link '" + link.getID() + "'");
            return false;
        }
        return true;
    }

    /**
     * @return the link
     */
    public Connection getLink() {
        return link;
    }
}
