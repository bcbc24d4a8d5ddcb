/*
 * Renders the roll-up cost column of the preview tree: it finds the row's part, reads its cached
 * standard and roll-up costs from the enclosing RollupPreviewUI and shows the roll-up cost. A
 * white background marks a row whose two costs are both present and numerically equal; any other
 * case gets the warning colour.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

public class RollupPreviewRollupCostRenderer extends NumberRenderer {
    public RollupPreviewRollupCostRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The table must sit inside a RollupPreviewUI and be a TElementTable whose row elements
        // carry BillItemWithPartInfoResult objects; otherwise one of these casts throws.
        ClientUI ui = ClientUtil.getClientUIForComponent(table);
        RollupPreviewUI previewUI = (RollupPreviewUI)ui;
        TElementTable elementTable = (TElementTable)table;
        Element element = elementTable.getElementByRowIndex(row);
        Object userObject = element.getUserObject();
        BillItemWithPartInfoResult vo = (BillItemWithPartInfoResult)userObject;
        BillPK pk = new BillPK(vo.getPartPk());
        BigDecimal rollCost = previewUI.getRollupCost(pk);
        BigDecimal standardCost = previewUI.getStandardCost(pk);
        // The passed value is ignored; the cached roll-up cost is shown instead, and a missing one
        // is passed on as null.
        super.getTableCellRendererComponent(table, rollCost, isSelected, hasFocus, row, column);
        // compareTo ignores scale, so 12.5 and 12.50 count as equal and the cell stays white; a
        // null on either side, as stored for the top row, always gives the warning colour.
        if (rollCost != null && standardCost != null && rollCost.compareTo(standardCost) == 0) {
            // The background is set after the superclass call so it replaces whatever that call
            // chose.
            this.setBackground(Color.white);
        } else {
            this.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
        return this;
    }
}
