/*
 * Editable audit table listing, per part, system figures beside audited figures for WIP, on-order,
 * on-demand, yearly and quarterly usage, after a leading check column for selecting rows. Rows are
 * BB2Node elements whose user object is an AuditOnDemandResult; prepareRenderer reads that object
 * on each paint and colors an audited cell red when it differs from its system value. The print
 * generator builds a second instance and fills it from this table's selection.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

/**
 *  Audit On Demand Items Table
 */

public class AuditOnDemandItemsTable extends HyperElementTable {

    public AuditOnDemandItemsTable() {
        // The check column comes first, as column 0, and the columns below follow in the order
        // added; prepareRenderer's numeric indexes depend on that order, so inserting or moving a
        // column shifts them.
        ArrayList<ElementAttribute> attributes = getSelectableAttributes("Check", true, true);
        attributes.add(HyperElementTable.createClientProperty("bb2.partPk", PurchasingUtil.getString("AuditOnDemandItemsTable.Part"),
                false, new PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", PurchasingUtil.getString("AuditOnDemandItemsTable.Description"),
                false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemWip", PurchasingUtil.getString("AuditOnDemandItemsTable.SystemWIP"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.auditWip", PurchasingUtil.getString("AuditOnDemandItemsTable.AuditedWIP"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOnorder", PurchasingUtil.getString("AuditOnDemandItemsTable.SystemOnOrder"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.auditOnorder", PurchasingUtil.getString("AuditOnDemandItemsTable.AuditedOnOrder"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemOndemand", PurchasingUtil.getString("AuditOnDemandItemsTable.SystemOnDemand"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.auditOndemand", PurchasingUtil.getString("AuditOnDemandItemsTable.AuditedOnDemand"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemYrUsage", PurchasingUtil.getString("AuditOnDemandItemsTable.SystemYrUsage"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.auditYrUsage", PurchasingUtil.getString("AuditOnDemandItemsTable.AuditedYrUsage"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.systemQtrUsage", PurchasingUtil.getString("AuditOnDemandItemsTable.SystemQtrUsage"),
                false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.auditQtrUsage", PurchasingUtil.getString("AuditOnDemandItemsTable.AuditedQtrUsage"),
                false, new NumberRenderer()));
        // The attributes are registered for BB2Node elements, which is why prepareRenderer casts
        // every row element to BB2Node.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        this.setEditable(true);
    }

    /**
     * With check at 0, part at 1, description at 2 and the system and audited pairs from 3 onward,
     * the even columns 4, 6, 8, 10 and 12 hold audited values; each turns red when compareTo
     * against its system value is non-zero. For instance, system WIP 5 against audited WIP 3
     * colors column 4, while equal values leave the superclass rendering as it is.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component component = super.prepareRenderer(renderer, row, col);
        BB2Node node = (BB2Node) this.getElementByRowIndex(row);
        AuditOnDemandResult result = (AuditOnDemandResult) node.getUserObject();
        if (col == 4 && result.getSystemWip().compareTo(result.getAuditWip()) != 0)
            component.setBackground(Color.red);
        else if (col == 6 && result.getSystemOnorder().compareTo(result.getAuditOnorder()) != 0)
            component.setBackground(Color.red);
        else if (col == 8 && result.getSystemOndemand().compareTo(result.getAuditOndemand()) != 0)
            component.setBackground(Color.red);
        else if (col == 10 && result.getSystemYrUsage().compareTo(result.getAuditYrUsage()) != 0)
            component.setBackground(Color.red);
        else if (col == 12 && result.getSystemQtrUsage().compareTo(result.getAuditQtrUsage()) != 0)
            component.setBackground(Color.red);
        return component;
    }
}
