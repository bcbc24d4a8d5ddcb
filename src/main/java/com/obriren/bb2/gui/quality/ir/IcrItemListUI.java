/*
 * Defines an abstract list screen for inspection report items that supplies the row value class,
 * an action manager bound to this screen, and a hyperlink-capable table. The table has sixteen
 * columns, each mapping a "bb2."-prefixed property key to a header text from QualityUtil and to
 * its own renderer. The nested IRItemRenderer makes the item-number cell clickable: it builds a
 * composite key from the row's report number and item number and opens the item detail view
 * through IcrActionManager. The constructor removes the quick-search pane from the operation pane
 * built by the base class.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.IRRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.awt.Component;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class IcrItemListUI extends AbstractListUI {

    public IcrItemListUI() {
        super();
        this.getOperationPane().deleteQuickSearchPane();
    }

    /**
     * Row type for this list; IRItemRenderer casts each clicked row object to this class, so the
     * two must stay in step.
     */
    protected Class getVOClass() {
        return IcrItemListResult.class;
    }

    protected AbstractActionManager createActionManager() {
        return new IcrItemActionManager(this);
    }

    protected TTable createTable() {
        // create table
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Common prefix for every column key; for example "bb2." + "icrNumber" yields
        // "bb2.icrNumber".
        String ir = "bb2.";

        attributes.add(HyperElementTable.createClientProperty(ir + "icrNumber", getI18NString("IcrNumber"), false, new IRRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "icrItemNumber", getI18NString("IcrItemNumber"), false, new IRItemRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "icrDate", getI18NString("IcrDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "purchaseOrder", getI18NString("PurchaseOrder"), false, new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "workOrder", getI18NString("WorkOrder"), false, new WORenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "vendorId", getI18NString("VendorId"), false, new VendorRenderer()));
        // Only vendorName, partDescription and comments pass the extra trailing true argument;
        // every other column uses the four-argument form.
        attributes.add(HyperElementTable.createClientProperty(ir + "vendorName", getI18NString("VendorName"), false, new LeftRenderer(), true));
        // Unlike the plain property keys, this key names BB2Part and joins partNumber, partType
        // and partFrom with "+"; it is passed to the table unchanged.
        attributes.add(HyperElementTable.createClientProperty(ir + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", getI18NString("PartNumber"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "partRevision", getI18NString("PartRevision"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "partDescription", getI18NString("PartDescription"), false, new CenteredRenderer(), true));
        attributes.add(HyperElementTable.createClientProperty(ir + "qtyCheck", getI18NString("QtyCheck"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "qtyQualified", getI18NString("QtyQualified"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "inspector", getI18NString("Inspector"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "dateCheck", getI18NString("DateCheck"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "status", getI18NString("Status"), false, new StatusRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ir + "comments", getI18NString("Comments"), false, new CenteredRenderer(), true));
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        String group = QualityUtil.getString("IcrListUI.Vendor");
        // Indices are zero-based positions in the attributes list above: 5 is vendorId and 6 is
        // vendorName, so both columns sit under the header from "IcrListUI.Vendor". Adding,
        // removing or reordering columns before these two means these indices must change.
        ClientUtil.setGroupColumnForTable(table, new int[]{5, 6}, group);

        return table;
    }

    /**
     * Prefixes the key with the class scope; for example "IcrNumber" is looked up as
     * "IcrItemListUI.IcrNumber".
     */
    private String getI18NString(String key) {
        return QualityUtil.getString("IcrItemListUI." + key);
    }

    /**
     * Renders the item number as a centered link; actionPerformed receives the row object and
     * opens the matching item's detail view.
     */
    public static class IRItemRenderer extends CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component component, Object o) {
            IcrItemListResult result = (IcrItemListResult) o;
            // Both parts are needed because an item number alone does not identify the item; it is
            // unique only within its report.
            InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK(result.getIcrNumber(), result.getIcrItemNumber());
            IcrActionManager.showItemDetailUI(component, pk);
        }
    }
}
