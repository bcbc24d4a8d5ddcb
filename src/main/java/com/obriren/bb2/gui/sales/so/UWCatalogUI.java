/*
 * Shows one catalog for editing: its ID, an editable description, and a tab with a table of the
 * catalog's part entries loaded from the sales server. Entries picked in the add dialog become
 * table nodes named "Add" and are stored on the server only when the step is left. Existing
 * entries can be updated or deleted at once through hyperlink cells or the delete button. The
 * constructor lays out the panel, then loads data and wires listeners, reading the passed catalog
 * straight away. beforeLeave sends all new entries in one add call and every other row in one
 * batch update, then copies the description into the held catalog.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Implements the step callbacks; only beforeLeave does real work, the others accept or do nothing.
 */
public class UWCatalogUI extends JPanel implements UpdateStep {

    /**
     * Catalog being edited; its ID keys every server call here, and beforeLeave writes the edited
     * description back into it.
     */
    private CatalogVO vo = null;

    private JPanel generalPane = new JPanel();
    private JTabbedPane tab = new JTabbedPane();

    private JLabel lbCatalogID = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID") + ":");
    private JTextField txtCatalogID = new DisplayTextField();
    private JLabel lbDescription = new JLabel(SalesUtil.getString("CatalogHomePageSearchPane.Description") + ":");
    private JTextField txtDescrption = new JTextField();

    private PartCatalogTable partCatalogTable = new PartCatalogTable();

    /**
     * Two columns by two rows: labels in column 0 and fields in column 1, addressed as "col,row"
     * in init.
     */
    double[] cols = {-2, -1};
    double[] rows = {-2, -2};
    TableLayoutEx tablelayout = new TableLayoutEx(cols, rows, 5, 5);

    JPanel tablePane = new JPanel(new BorderLayout());
    AddButton btnAdd = new AddButton();
    AddButton btnBatchAdd = new AddButton();
    EditButton btnEdit = new EditButton();
    DeleteButton btnDelete = new DeleteButton();

    public UWCatalogUI(CatalogVO vo) {
        this.vo = vo;

        // Layout is built before data is loaded; initData dereferences vo at once, so a null
        // catalog fails here.
        init();
        initData();
    }

    private void init() {
        generalPane.setLayout(tablelayout);
        setLayout(new BorderLayout());
        add(generalPane, BorderLayout.NORTH);
        add(tab);
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());

        generalPane.add(lbCatalogID, "0,0");
        generalPane.add(txtCatalogID, "1,0");
        generalPane.add(lbDescription, "0,1");
        generalPane.add(txtDescrption, "1,1");

        JPanel tablePane = new JPanel(new BorderLayout());
        tablePane.add(new JScrollPane(partCatalogTable));
        partCatalogTable.setEditable(true);

        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.add(btnAdd);
        buttonPane.add(btnBatchAdd);
        btnBatchAdd.setText(SalesUtil.getString("UWCatalogUI.BatchAdd"));
        buttonPane.add(btnEdit);
        buttonPane.add(btnDelete);
        tablePane.add(buttonPane, BorderLayout.SOUTH);
        tab.add(tablePane, SalesUtil.getString("CatalogDetailUI.PartCatalog"));
        partCatalogTable.setDeleteButton(btnDelete);
    }

    private void initData() {
        txtCatalogID.setText(vo.getCatalogID());
        txtDescrption.setText(vo.getDescription());
        // If the load fails, the error is shown and a null collection is still handed to the
        // table.
        Collection partCatalogs = null;
        try {
            partCatalogs = SalesServerActionManager.getInstance().getSGPartCatalogResults(vo.getCatalogID());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        partCatalogTable.installTableData(partCatalogs);
        // Rows whose node is named "Add" are new and not yet saved on the server.
        partCatalogTable.setHyperAction("bb2.text:update", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {

                // Each row's node carries an SGPartCatalogResult, and its PartCatalogVO is what
                // gets sent to the server.
                BB2Node node = (BB2Node) partCatalogTable.getElementByRowIndex(row);
                PartCatalogVO vo = ((SGPartCatalogResult) node.getUserObject()).getPartCatalogVO();
                try {
                    // An unsaved row cannot be updated on its own: the user gets a message and
                    // nothing is sent or reloaded.
                    if (node.getName() != null && node.getName().equals("Add")) {
                        CommonUI.showMessage(UWCatalogUI.this, SalesUtil.getString("UWCatalogUI.Thisis"));
                        return;
                    }
                    // If this update throws, the error is shown but the reload below still runs.
                    SalesServerActionManager.getInstance().updatePartCatalog(vo);
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                Collection partCatalogs = null;
                try {
                    // After an update, the table is reloaded with getSGPartCatalogResults. If that call
                    // fails, a null collection is installed.
                    partCatalogs = SalesServerActionManager.getInstance().getSGPartCatalogResults(UWCatalogUI.this.vo.getCatalogID());

                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                partCatalogTable.installTableData(partCatalogs);
            }

        });
        partCatalogTable.setHyperAction("bb2.text:delete", new HyperLinkAction() {
            @Override
            public void hyperLinkClicked(int row, int column, Object value) {
                BB2Node node = (BB2Node) partCatalogTable.getElementByRowIndex(row);
                PartCatalogVO vo = ((SGPartCatalogResult) node.getUserObject()).getPartCatalogVO();
                try {
                    // Unsaved rows are only dropped from the table. Saved rows are deleted on the
                    // server by the VO's key first, and if that throws, the row stays in the
                    // table.
                    if (node.getName() != null && node.getName().equals("Add")) {
                        partCatalogTable.deleteSelectedRow();
                    } else {
                        SalesServerActionManager.getInstance().deletePartCatalog(vo.getPk());
                        partCatalogTable.deleteSelectedRow();
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
        });

        btnAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                BB2Node node = new BB2Node();
                // The pane opens with no existing entry. getVO is read right after setVisible, and
                // a null result leaves the table unchanged.
                CatalogAddPartCatalogPane pane = new CatalogAddPartCatalogPane(UWCatalogUI.this, null);
                pane.setVisible(true);
                SGPartCatalogResult vo = pane.getVO();
                if (vo != null) {
                    // Every row already in the table, saved or not, is compared with the chosen
                    // part by equals. A match shows a message and nothing is added.
                    for (Iterator it = partCatalogTable.getAllObject().iterator(); it.hasNext();) {
                        SGPartCatalogResult temp = (SGPartCatalogResult) it.next();
                        if (temp.getPart().equals(vo.getPart())) {
                            CommonUI.showMessage(UWCatalogUI.this, "This Part has added");
                            return;
                        }
                    }
                    node.setUserObject(vo);
                    // The "Add" name keeps this row out of per-row server updates and deletes. It
                    // also makes beforeLeave send the row with addPartCatalog.
                    node.setName("Add");
                    // Setting the catalog to this catalog's ID lets the row pass the catalog check
                    // in beforeLeave.
                    vo.setCatalog(UWCatalogUI.this.vo.getCatalogID());
                    partCatalogTable.getDataBox().addElement(node);
                }
            }
        });
        
        btnBatchAdd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Batch adding opens as a separate main-window tab with its add button relabelled
                // OK. The pane is given this UI, whose getTable exposes the table.
                ClientUI ui = AddUI.createAddDialog(new CatalogBatchAddPane(UWCatalogUI.this), SalesUtil.getString("UWCatalogUI.AddParts"));
                ((AddUI) ui).getAddButton().setText(BB2Translator.getString("OKButton.OK"));
                MainUI.getInstance().showTab(ui);
            }
        });

        btnEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SGPartCatalogResult vo = (SGPartCatalogResult) partCatalogTable.getSelectedObject();
                // With nothing selected the edit does nothing.
                if (vo == null) {
                    return;
                }
                // The last selected node is the one edited. The pane's result replaces its user
                // object and the table is rebuilt from all its objects. The node keeps its name,
                // so an unsaved row stays unsaved.
                BB2Node node = (BB2Node) partCatalogTable.getDataBox().getSelectionModel().lastElement();
                CatalogAddPartCatalogPane pane = new CatalogAddPartCatalogPane(UWCatalogUI.this, vo);
                pane.setVisible(true);
                vo = pane.getVO();
                node.setUserObject(vo);
                partCatalogTable.installTableData(partCatalogTable.getAllObject());
            }
        });

        btnDelete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Selected nodes are handled one by one. A node with no name is a saved entry and
                // is first deleted on the server by its PartCatalogPK. If that fails, its part
                // number and type are reported as in use and the row stays. Any named node is just
                // removed.
                List selectList = partCatalogTable.getDataBox().getSelectionModel().getAllSelectedElement();
                for (Iterator it = selectList.iterator(); it.hasNext();) {
                    BB2Node node = (BB2Node) it.next();
                    if (node.getName() == null) {
                        SGPartCatalogResult vo = (SGPartCatalogResult) node.getUserObject();
                        try {
                            SalesServerActionManager.getInstance().deletePartCatalog(vo.getPartCatalogPK());
                        } catch (ServerActionException se) {
                            CommonUI.showMessage(UWCatalogUI.this, vo.getPartCatalogPK().getPartNumber() + "," + vo.getPartCatalogPK().getPartType() + " is in use!");
                            continue;
                        }
                    }
                    partCatalogTable.getDataBox().removeElement(node);
                }
            }
        });
    }

    @Override
    public void afterActive() {
    }

    @Override
    public boolean beforeFinish() {
        return true;
    }

    @Override
    public boolean beforeLeave() {
        // Keys of new entries; the set drops duplicates before the single add call.
        HashSet<PartCatalogPK> hashset = new HashSet<PartCatalogPK>();
        ArrayList<PartCatalogVO> updateList = new ArrayList<PartCatalogVO>();
        for (Iterator it = partCatalogTable.getDataBox().getAllElements().iterator(); it.hasNext();) {
            BB2Node node = (BB2Node) it.next();
            PartCatalogVO temp = ((SGPartCatalogResult) node.getUserObject()).getPartCatalogVO();
            if (node.getName() != null && node.getName().equals("Add")) {
                // A new row counts only when its catalog matches this one; the add listener sets
                // this on the rows it creates.
                if (temp.getCatalog().equals(vo.getCatalogID())) {
                    hashset.add(temp.getPk());
                    // Every new part must exist. The first missing one shows a message and blocks
                    // the leave before any server call, so nothing is partly added.
                    if (!(PartActionManager.isPartExistent(new PartPK(temp.getPk().getPartNumber(), temp.getPk().getPartType())))) {
                        CommonUI.showMessage(this, SalesUtil.getString("UWCatalogUI.Part") + " " + temp.getPk().getPartNumber() + ","
                                + temp.getPk().getPartType() + SalesUtil.getString("UWCatalogUI.notexsit"));
                        return false;
                    }
                }
            } else {
                // Every row not named "Add" goes into the batch update, changed or not.
                updateList.add(temp);
            }
        }
        // Adds run before updates, and a failure in either shows the error and returns false. If
        // adding succeeds but updating fails, the adds are already stored.
        if (!hashset.isEmpty()) {
            try {
                SalesServerActionManager.getInstance().addPartCatalog(vo.getCatalogID(), hashset);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return false;
            }
        }
        if (!updateList.isEmpty()) {
            try {
                SalesServerActionManager.getInstance().updatePartCatalog(updateList);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                return false;
            }
        }
        // The description reaches vo only after both server calls succeed; it is not sent to the
        // server here.
        vo.setDescription(txtDescrption.getText());
        return true;
    }

    @Override
    public void doHelp() {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isFinishable() {
        return true;
    }

    /**
     * Returns the live table, so callers that change its rows change what beforeLeave saves.
     */
    public HyperElementTable getTable() {
        return partCatalogTable;
    }

    public CatalogVO getVO() {
        return vo;
    }
}
