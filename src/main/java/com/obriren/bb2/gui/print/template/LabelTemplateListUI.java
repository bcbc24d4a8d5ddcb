/*
 * Shows label templates in a paged table loaded from the server, with adding, editing and deleting
 * handled by LabelTemplateActionManager. The base list class calls these hooks: it asks for the
 * total count, fetches pages through queryFromServer and builds its table from createTable.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class LabelTemplateListUI extends AbstractListUI {

    public LabelTemplateListUI() {
        super(false);
    }

    protected AbstractActionManager createActionManager() {
        // The manager gets this list as its parent component, which it passes on when showing
        // server errors from the detail and update factories.
        return new LabelTemplateActionManager(this);
    }

    protected Class getVOClass() {
        return LabelTemplateVO.class;
    }

    public String getHeaderTitle() {
        return WareHouseUtil.getString("LabelTemplateListUI.Title");
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // Each column is bound to a "bb2." property name of the row objects; the ID column uses
        // LabelTemplateRenderer and the Active column BooleanRenderer to draw their values.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii", WareHouseUtil.getString("LabelTemplateListUI.ID"), false, new LabelTemplateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.name", WareHouseUtil.getString("LabelTemplateListUI.Name")));
        attributes.add(HyperElementTable.createClientProperty("bb2.labelType", WareHouseUtil.getString("LabelTemplateListUI.LabelType")));
        attributes.add(HyperElementTable.createClientProperty("bb2.active", WareHouseUtil.getString("LabelTemplateListUI.Active"), false, new BooleanRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.width", WareHouseUtil.getString("LabelTemplateListUI.Width"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.height", WareHouseUtil.getString("LabelTemplateListUI.Height"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments", WareHouseUtil.getString("LabelTemplateListUI.Comments"), false, true));

        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        return WarehouseServerActionManager.getInstance().getAllLabelTemplateCount();
    }

    /**
     * firstIndex and maxLength go to the server unchanged; for example firstIndex 40 and maxLength
     * 20 asks for up to 20 templates starting at position 40.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return WarehouseServerActionManager.getInstance().findAllLabelTemplate(firstIndex, maxLength);
    }

}
