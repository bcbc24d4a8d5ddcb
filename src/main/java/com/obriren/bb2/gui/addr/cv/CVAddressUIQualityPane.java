/*
 * Provides the quality tab: a table of quality documents for an address, with add, edit and delete
 * buttons on the bottom strip. When editing is not allowed, a note label replaces the buttons. Add
 * and edit open AddressQualityAddDialog owned by this pane, with true for add and false for edit.
 * Delete sends the selected row to the server and reloads the table from the collection returned.
 * addressId is only stored and handed out through its getter and setter.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 
 * Description. This is the quality tab in customer/vendor pane.
 * 
 */
public class CVAddressUIQualityPane extends JPanel {
    AddressQualityDocumentTable table = new AddressQualityDocumentTable();

    String addressId;

    /**
     * buttonPanel for the bottom panel
     */
    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    /**
     * This label takes the buttons' place at the bottom when setQualityEitable(false) is called.
     */
    private JLabel lbEditableMessage = new JLabel(AddressUtil.getString("CVAddressUIQualityPane.Note"));

    JPanel centerPane = new JPanel(new BorderLayout());

    public CVAddressUIQualityPane() {
        init();
    }

    private void init() {
        this.setLayout(new BorderLayout());

        centerPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        centerPane.setLayout(new BorderLayout());
        centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

        lbEditableMessage.setHorizontalTextPosition(SwingConstants.RIGHT);
        lbEditableMessage.setHorizontalAlignment(SwingConstants.RIGHT);

        AddButton btnAdd = new AddButton();
        EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
        DeleteButton btnDelete = new DeleteButton();
        buttonPane.add(btnAdd);
        buttonPane.add(btnEdit);
        buttonPane.add(btnDelete);
        // Single selection means getSelectedObject in deleteAction refers to exactly one row.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnDelete);

        // events...
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction();
            }
        });

        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editAction();
            }
        });

        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteAction();
            }
        });
    }

    /**
     * Both bottom components are removed before one is added back, so only one of them occupies
     * SOUTH whatever the previous state was, and repeated calls do not stack them. The tab icon
     * changes only when this pane's direct parent is a JTabbedPane: the lock icon for read-only
     * and no icon for editable. Called before the pane is placed in a tab, it swaps only the
     * bottom component.
     */
    public void setQualityEitable(boolean editable) {
        remove(buttonPane);
        remove(lbEditableMessage);
        if (editable) {
            this.add(buttonPane, BorderLayout.SOUTH);
        } else {
            this.add(lbEditableMessage, BorderLayout.SOUTH);
        }

        if (getParent() instanceof JTabbedPane) {
            JTabbedPane tab = (JTabbedPane) getParent();
            if (editable) {
                tab.setIconAt(tab.indexOfComponent(this), null);
            } else {
                tab.setIconAt(tab.indexOfComponent(this), IconStore.LOCK_ICON);
            }
        }
    }

    private void addAction() {
        new AddressQualityAddDialog(this, true).setVisible(true);

    }

    private void editAction() {
        new AddressQualityAddDialog(this, false).setVisible(true);
    }

    private void deleteAction() {
        try {
            AddressQualityDocumentsVO vo = (AddressQualityDocumentsVO) table.getSelectedObject();
            Collection<AddressQualityDocumentsVO> result = QualityServerActionManager.getInstance()
                    .deleteAddressQualityDocuments(AddressQualityDocumentTable.createAgent(vo));
            table.installTableData(result);
        } catch (ServerActionException e) {
            // On failure the error is shown in a dialog and the table keeps its previous rows.
            ClientUtil.showException(this, e);
        }
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
