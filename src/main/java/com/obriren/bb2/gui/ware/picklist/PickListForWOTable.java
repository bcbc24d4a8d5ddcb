/*
 * Flat table of work order pick list items, one BB2Node per item with the item result as its user
 * object, built in either an editable on-screen form or a read-only print form. A row is selected
 * through its "HyperElementTable.Select" client property, which the search buttons, selectAllRows,
 * setSelected and the shift-click listener all write. The operation pane search selects rows whose
 * part number starts with the typed text. Both that search and selectAllRows leave rows with a
 * zero required quantity unselected. Shift-clicks in the first column select a whole row range
 * from a remembered anchor row.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseVORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;

public class PickListForWOTable extends HyperElementTable {

    /**
     * Anchor row for shift-click range selection, as a view row index; -1 means no anchor has been
     * set yet.
     */
    private int lastSelectedIndex = -1;

    public PickListForWOTable(boolean isPrint) {
        ArrayList<ElementAttribute> attributes = null;
        // The print form starts with a sequence number column and has no selection columns; the
        // screen form starts with the selection columns from getSelectableAttributes.
        if (isPrint) {
            attributes = new ArrayList<ElementAttribute>();
            attributes.add(HyperElementTable.createClientProperty("seqNumber", WorkOrderUtil.getString("WOPartDetail.SeqNumber"), false, new CenteredRenderer()));
        } else {
            attributes = getSelectableAttributes(true, true);
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.woItemIssuePk.itemNumber", WorkOrderUtil.getString("WOPartDetail.itemNumber"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", WareHouseUtil.getString("WoItemPickListItemResult.Part"), false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk.partType", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("WoItemPickListItemResult.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments", WareHouseUtil.getString("WoItemPickListItemResult.Comments"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", WorkOrderUtil.getString("WorkOrderItemPartDetailUI.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("WoItemPickListItemResult.WOQty"), false, new RightRenderer()));
        // The last date and branch warehouse columns appear only on screen.
        if (!isPrint) {
            attributes.add(HyperElementTable.createClientProperty("bb2.lastDate", WorkOrderUtil.getString("WOPartDetail.LastDate"), false, new TimeWithoutTimeZoneRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyIssued", WareHouseUtil.getString("WoItemPickListItemResult.Issued"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand", WareHouseUtil.getString("WoItemPickListItemResult.OnHand"), false, new OnHandRenderer()));
        if (!isPrint) {
            attributes.add(HyperElementTable.createClientProperty("bb2.warehousePrefix", WareHouseUtil.getString("InventoryAdjustmentUITable.BranchWarehouse"), false, new WarehouseVORenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("WoItemPickListItemResult.Location"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyRequired", WareHouseUtil.getString("WoItemPickListItemResult.QtyRequired"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyPicked", WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked"), false, new RightRenderer()));

        // The print form is read-only. Attributes are registered once the list is complete, and
        // the extended columns are then built from them.
        this.setEditable(!isPrint);
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        // getOperationPane is overridden below, so this call already adds the prefix search field
        // and button; the field and button added here follow them.
        JPanel pane = getOperationPane();
        final JTextField txtPartNumber = new JTextField();
        JButton btnLookUp = new BB2UIButton();
        pane.add(txtPartNumber);
        pane.add(btnLookUp);
        btnLookUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                String partNumber = txtPartNumber.getText();
                for (Object eleObj : getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) eleObj;
                    WoItemPickListItemResult result = (WoItemPickListItemResult) node.getUserObject();
                    // Unlike the prefix search, this compares the untrimmed text for an exact,
                    // case-sensitive match and clears the selection of each matching row.
                    if (result.getPartPk().getPartNumber().equals(partNumber)) {
                        node.putClientProperty("HyperElementTable.Select", false);
                    }
                }
            }
        });

        // Shift-click in the selection column selects the whole range since the last click
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int focusColumn = columnAtPoint(p);
                // Only clicks in the first column take part in range selection.
                if (focusColumn != 0) {
                    return;
                }
                int focusRow = rowAtPoint(p);
                // With no anchor yet, the clicked row becomes the anchor only if its select flag
                // is true when this listener runs.
                if (lastSelectedIndex == -1) {
                    BB2Node node = (BB2Node) getElementByRowIndex(focusRow);
                    if ((Boolean) node.getClientProperty("HyperElementTable.Select")) {
                        lastSelectedIndex = focusRow;
                    }
                } else {
                    // A shift-click selects from the anchor to the clicked row and keeps the
                    // anchor; a plain click just moves the anchor, whether or not that row is
                    // selected. With the anchor at row 2, shift-clicking row 6 selects rows 2 to
                    // 6.
                    if ((e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == MouseEvent.SHIFT_DOWN_MASK) {
                        setSelected(lastSelectedIndex, focusRow);
                    } else {
                        lastSelectedIndex = focusRow;
                    }
                }
            }
        });
    }

    /**
     * Marks every row from startRow to endRow inclusive as selected, taking the two bounds in
     * either order; rows outside the range keep their state, and indexes with no element are
     * skipped. setSelected(6, 2) swaps the bounds to 2 and 6 and selects five rows.
     */
    private void setSelected(int startRow, int endRow) {
        if (startRow > endRow) {
            int tempRow = startRow;
            startRow = endRow;
            endRow = tempRow;
        }
        for (int i = startRow; i <= endRow; i++) {
            BB2Node node = (BB2Node) getElementByRowIndex(i);
            if (node != null) {
                node.putClientProperty("HyperElementTable.Select", true);
            }
        }
    }

    /**
     * Adds a part number search to the inherited operation pane; pressing its button replaces the
     * current selection with the matching rows.
     */
    @Override
    public JPanel getOperationPane() {
        JPanel pane = super.getOperationPane();
        final JTextField txtPartNumber = new JTextField(8);
        JButton btnLookUp = new BB2UIButton(WorkOrderUtil.getString("PickListForWOTable.2Search"));
        pane.add(txtPartNumber);
        pane.add(btnLookUp);
        btnLookUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Clearing first leaves only this search's matches selected.
                unselectAllRows();
                // The text is trimmed, uppercased and written back into the field, so " ab1 "
                // becomes "AB1", which matches part numbers such as "AB123" but not "XAB1". Empty
                // text matches every part number.
                String partNumber = txtPartNumber.getText().trim().toUpperCase();
                txtPartNumber.setText(partNumber);
                for (Object eleObj : getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) eleObj;
                    WoItemPickListItemResult result = (WoItemPickListItemResult) node.getUserObject();
                    if (result.getPartPk().getPartNumber().startsWith(partNumber)) {
                        // compareTo is used rather than equals, so 0.00 also counts as zero; rows
                        // needing no quantity are never selected by the search.
                        if (result.getQtyRequired().compareTo(BigDecimal.ZERO) != 0) {
                            node.putClientProperty("HyperElementTable.Select", true);
                        }
                    }
                }
            }
        });
        // Pressing Enter in the field triggers the search button.
        ClientUtil.setupEnterKey(txtPartNumber, btnLookUp);
        return pane;
    }

    /**
     * Sets every row's flag explicitly: a row whose required quantity is nonzero is selected, and
     * any other row is deselected, even if it was selected before.
     */
    @Override
    public void selectAllRows() {
        for (Object eleObj : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) eleObj;
            WoItemPickListItemResult result = (WoItemPickListItemResult) node.getUserObject();
            if (result.getQtyRequired().compareTo(BigDecimal.ZERO) != 0) {
                node.putClientProperty("HyperElementTable.Select", true);
            } else {
                node.putClientProperty("HyperElementTable.Select", false);
            }
        }
    }
}
