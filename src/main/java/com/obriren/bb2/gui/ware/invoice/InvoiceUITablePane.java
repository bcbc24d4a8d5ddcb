/*
 * Builds a two-tab panel for a proforma shipper screen. One tab holds the invoice item table. The
 * other holds the packing-box table, with edit, add and delete-empty buttons below it. A totals
 * pane sits under both tabs. The owning ProformaShipperUI is kept so that box actions can read its
 * current invoice number and open the box editor for it. Adding asks the warehouse server for a
 * new box, then opens the editor for the returned key through a refresh action on the owner.
 * Deleting walks every box row and removes each empty box, first on the server and then in the
 * table.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class InvoiceUITablePane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    ProformaInvoiceItemsTable table = new ProformaInvoiceItemsTable();
    PackingBoxTable boxTable = new PackingBoxTable(false);
    JPanel tablePane = new JPanel(new BorderLayout(10, 10));
    JScrollPane scroll = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    /**
     * Owning shipper screen: its vo supplies the PF invoice number for new boxes, and it is the
     * parent passed to the box editor.
     */
    private ProformaShipperUI ui = null;
    JPanel boxInfoPane = new JPanel();
    JScrollPane boxScroll = new JScrollPane();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JButton btnEdit = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.EditPackingBox"));
    JButton btnAdd = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.2AddPackingBox"));
    JButton btnDelete = new BB2UIButton(WareHouseUtil.getString("InvoiceUITablePane.DeleteEmptyPackingBox"));
    TotalNumbersPane totalPane = new TotalNumbersPane();

    public InvoiceUITablePane(ProformaShipperUI ui) {
        this.ui = ui;
        init();
    }

    /**
     * Brings the box tab to the front. Without this call the items tab shows, because JTabbedPane
     * selects the first tab added.
     */
    public void selectBoxTab() {
        tab.setSelectedComponent(this.boxInfoPane);
    }

    private void init() {
        btnAdd.setIcon(IconStore.NEW_ICON);
        btnEdit.setIcon(IconStore.UPDATE_ICON);

        tablePane.setLayout(borderLayout2);
        setLayout(borderLayout1);
        boxInfoPane.setLayout(borderLayout3);
        tablePane.add(scroll, BorderLayout.CENTER);
        boxInfoPane.add(boxScroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        boxScroll.getViewport().add(boxTable);
        add(tab, BorderLayout.CENTER);
        add(totalPane, BorderLayout.SOUTH);
        // Items is added first so it is the tab shown when the panel opens; box info comes second.
        tab.add(tablePane, WareHouseUtil.getString("InvoiceUITablePane.Items"));
        tab.add(boxInfoPane, WareHouseUtil.getString("InvoiceUITablePane.BoxInfo"));
        boxInfoPane.add(btnPane, BorderLayout.SOUTH);
        btnPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        btnPane.add(btnEdit);
        btnPane.add(btnAdd);
        btnPane.add(btnDelete);
        btnDelete.setIcon(IconStore.DELETE_ICON);
        boxTable.setUpdateButton(btnEdit);

        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deletePackingBox();
            }
        });
    }

    /**
     * Editing needs exactly one selected box: zero or several selected rows show a prompt and
     * stop. Otherwise the selected row is cast to PackingBoxVO and its key is passed to the box
     * editor for the owner screen.
     */
    void btnEdit_actionPerformed(ActionEvent e) {
        if (this.boxTable.getSelectedRowCount() != 1) {
            CommonUI.showMessage(this, WareHouseUtil.getString("InvoiceUITablePane.Selectonerow"));
            return;
        }
        PackingBoxVO vo = (PackingBoxVO) this.boxTable.getSelectedObject();
        PackingBoxActionManager.showUpdatePackingBox(this.ui, vo.getPk());
    }

    /**
     * Creates an empty box on the server for the owner's current invoice number, then opens the
     * editor for the returned key. The editor is opened through WindowUtil.invokeRefresh on the
     * owner rather than directly. If the server call fails, the error is shown and no editor
     * opens.
     */
    void btnAdd_actionPerformed(ActionEvent e) {
        try {
            // Final because the anonymous RefreshAction below reads it.
            final PackingBoxPK pk = WarehouseServerActionManager.getInstance().addPackingBox(this.ui.vo.getPfInvoiceNumber());
            WindowUtil.invokeRefresh(this.ui, new RefreshAction() {
                @Override
                public void actionPerformed() {
                    PackingBoxActionManager.showUpdatePackingBox(InvoiceUITablePane.this.ui, pk);
                }
            });
        } catch (ServerActionException e1) {
            ClientUtil.showException(this, e1);
        }
    }

    /**
     * Removes every box whose item list is empty; boxes that hold items are skipped without a
     * message. Each deletion goes to the server first, and a failure is shown before the loop
     * moves to the next box. For example, with boxes A (2 items), B (0) and C (0), B and C are
     * deleted and A stays.
     */
    void deletePackingBox() {
        Iterator it = this.boxTable.getDataBox().getAllElements().iterator();
        BB2Node node = null;
        PackingBoxVO vo = null;
        Boolean canDelete = false;
        while (it.hasNext()) {
            node = (BB2Node) it.next();
            vo = (PackingBoxVO) node.getUserObject();
            canDelete = vo.getPackingBoxItems().isEmpty();
            try {
                if (canDelete) {
                    WarehouseServerActionManager.getInstance().deletePackingBox(vo.getPk());
                    // Reached only when the server delete returned without an exception, so a
                    // failed delete leaves its row in the table.
                    this.boxTable.getDataBox().removeElement(node);
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }
}
