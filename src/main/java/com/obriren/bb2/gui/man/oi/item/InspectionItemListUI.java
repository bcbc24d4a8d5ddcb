/*
 * Shows the inspection items of one operating instructions type as a server-paged table. The type
 * id set through setOperatingInstructionsTypeId filters both the total count and each page query,
 * so it must be set before the list loads. The add pane also reads it back to build new keys.
 * createTable defines three columns on BB2Node rows and returns a HyperElementTable, which the add
 * pane relies on when it casts the table.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class InspectionItemListUI extends AbstractListUI {

    private Integer id = null;

    public InspectionItemListUI() {
        super(false);
    }

    public void setOperatingInstructionsTypeId(Integer id) {
        this.id = id;
    }

    public Integer getOperatingInstructionsTypeId() {
        return id;
    }

    protected Class getVOClass() {
        return InspectionItemVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("InspectionItemListUI.Title");
    }

    protected AbstractActionManager createActionManager() {
        return new InspectionItemActionManager(this);
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The item number column uses InspectionItemRenderer, so clicking a number opens that
        // item's detail tab.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.itemNumber",
                ManufacturingUtil.getString("InspectionItemListUI.ItemNumber"), false,
                new InspectionItemRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.inspectionDescription",
                ManufacturingUtil.getString("InspectionItemListUI.InspectionDescription"), false,
                true));
        attributes.add(HyperElementTable.createClientProperty("bb2.inspectionRequest",
                ManufacturingUtil.getString("InspectionItemListUI.InspectionRequest"), false, true));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        // The count is filtered by the same type id as the page query, so the paging totals match
        // the rows fetched.
        return ManServerActionManager.getInstance().getAllInspectionItemCount(id);
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // The paging window from the base list is passed straight to the server together with the
        // type id.
        return ManServerActionManager.getInstance().findAllInspectionItem(id, firstIndex, maxLength);
    }

}
