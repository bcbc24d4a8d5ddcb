/*
 * Renders the standard cost column of the preview tree from the enclosing RollupPreviewUI's
 * caches, using the row element's part key to find both costs. The background rule matches the
 * roll-up cost renderer, so both cost cells of one row always share a colour.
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

public class RollupPreviewStandardCostRenderer extends NumberRenderer {
    public RollupPreviewStandardCostRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Needs the same setting as the roll-up cost renderer: a TElementTable inside a
        // RollupPreviewUI, with BillItemWithPartInfoResult user objects.
        ClientUI ui = ClientUtil.getClientUIForComponent(table);
        RollupPreviewUI previewUI = (RollupPreviewUI)ui;
        TElementTable elementTable = (TElementTable)table;
        Element element = elementTable.getElementByRowIndex(row);
        Object userObject = element.getUserObject();
        BillItemWithPartInfoResult vo = (BillItemWithPartInfoResult)userObject;
        BillPK pk = new BillPK(vo.getPartPk());
        BigDecimal standardCost = previewUI.getStandardCost(pk);
        BigDecimal rollCost = previewUI.getRollupCost(pk);
        // The cached standard cost is displayed in place of the cell's own value.
        super.getTableCellRendererComponent(table, standardCost, isSelected, hasFocus, row, column);
        // For example, a standard cost of 8.00 with a roll-up cost of 8 shows white, while 8
        // against 9, or any null, shows the warning colour.
        if (rollCost != null && standardCost != null && rollCost.compareTo(standardCost) == 0) {
            this.setBackground(Color.white);
        } else {
            this.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
        return this;
    }
}
