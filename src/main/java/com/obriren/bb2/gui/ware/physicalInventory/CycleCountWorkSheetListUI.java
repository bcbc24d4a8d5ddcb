/*
 * Abstract base for a list screen of cycle count work sheets. It ties the list to
 * CycleCountStatusVO and answers quick searches by a numeric work sheet id through the warehouse
 * server action manager. It also builds a seven-column table whose first column opens the work
 * sheet detail. For quick-search input that is not an integer, the data call gives null and the
 * count call gives 0, and neither reaches the server. CycleWorkSheetRenderer is both the cell
 * renderer and the click action for the work sheet number column.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.CycleCountStatusVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.PartClassRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import twaver.table.TTable;

public abstract class CycleCountWorkSheetListUI extends AbstractListUI {
    protected Class getVOClass() {
        return CycleCountStatusVO.class;
    }

    public String getQuickSearchTitle(String id) {
        return WareHouseUtil.getString("CycleCountHomePageSearchWorkSheet.CycleCountWorkSheet");
    }

    /**
     * A non-integer id returns null at once with no server call; otherwise the id is parsed once
     * and first and max are passed through unchanged as the paging window.
     */
    public Collection getDataOnQuickSearch(String id, int first, int max) throws ServerActionException {
        if (!ClientUtil.isInteger(id, false))
            return null;
        else
            return WarehouseServerActionManager.getInstance().findCycleWorkSheetListResults(Integer.valueOf(id).intValue(), first, max);
    }

    /**
     * Uses the same integer check as getDataOnQuickSearch, so a count of 0 here goes with the null
     * data that method returns for the same input.
     */
    public int getCountOnQuickSearch(String id) throws ServerActionException {
        if (!ClientUtil.isInteger(id, false))
            return 0;
        else
            return WarehouseServerActionManager.getInstance().getCycleWorkSheetListResultsCount(Integer.valueOf(id).intValue());
    }

    public TTable createTable() {
        HyperElementTable result = new HyperElementTable();
        ArrayList attributes = new ArrayList();
        // The work sheet number column uses CycleWorkSheetRenderer, which is also an
        // ActionRenderer, so clicking one of its cells runs that renderer's actionPerformed with
        // the cell value.
        attributes.add(HyperElementTable.createClientProperty("bb2.workSheetNumber",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.WorkSheetNumber"), false, new CycleWorkSheetRenderer(), new Integer(20)));
        attributes.add(HyperElementTable.createClientProperty("bb2.partClass",
                WareHouseUtil.getString("PartClassDetailUI.PartClass"), false, new PartClassRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.createDate",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.StartDate"), false, new TimeWithoutTimeZoneRenderer(), new Integer(30)));
        attributes.add(HyperElementTable.createClientProperty("bb2.creator",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Creator"), false, new CenteredRenderer(), new Integer(20)));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalPages",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.TotalPageCount"), false, new CenteredRenderer(), new Integer(20)));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Description"), false, true, new Integer(70)));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                WareHouseUtil.getString("PhysicalInventoryWorkSheetListUI.Status"), false, new CenteredRenderer(), new Integer(20)));
        // All seven columns are registered for BB2Node elements, so list rows are read as BB2Node
        // instances; initExtendColumn runs only after that registration.
        result.registerElementClassAttributes(BB2Node.class, attributes);
        result.initExtendColumn();

        return result;
    }

    public static class CycleWorkSheetRenderer extends CenteredHyperRenderer implements ActionRenderer {
        public CycleWorkSheetRenderer() {
            super(false);
        }

        public void actionPerformed(Component parent, Object object) {
            // The cell value's text is parsed as an Integer work sheet number, so a non-numeric
            // value throws NumberFormatException; the detail always opens on page 1 with the flag
            // false.
            CycleCountActionManager.showCycleCountDetailUI(parent, new Integer(object.toString()), 1, false);
        }

        public Component getTableCellRendererComponent(JTable table, Object object,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, column);
            // The text is replaced only when the superclass rendering left some text: a null value
            // becomes an empty string, and any other value is wrapped by getRendererHtmlText using
            // the selection state.
            if (getText() != null) {
                if (object == null)
                    setText("");
                else
                    setText(getRendererHtmlText(object.toString(), isSelected));
            }
            // Unselected cells are forced to a white background, whatever colour the superclass
            // set.
            if (!isSelected)
                setBackground(Color.white);
            // The tooltip copies the HTML cell text, but it is skipped for null values and for a
            // value whose text is exactly "<html><br></html>".
            if (object != null)
                if (!object.toString().equals("<html><br></html>"))
                    setToolTipText(getText());
            return this;
        }
    }
}
