/*
 * Paged list screen of inspect methods. getTotalCount and queryFromServer supply the record total
 * and one page of records from ManServerActionManager. createTable defines an ii column and a
 * description column, and createActionManager ties the row actions to
 * InspectionReportInspectMethodActionManager. getVOClass names InspectionReportInspectMethodVO as
 * the row type.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodVO;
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

/**
 * 主列表界面
 *
 */
public class InspectionReportInspectMethodListUI extends AbstractListUI  {

    public InspectionReportInspectMethodListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return InspectionReportInspectMethodVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("InspectionReportInspectMethodListUI.Title");
    }

    protected AbstractActionManager createActionManager() {
        return new InspectionReportInspectMethodActionManager(this);
    }

    /**
     * The column keys carry a "bb2." prefix, unlike the plain ii and description keys used by
     * InspectMethodTable. The ii column uses InspectionReportInspectMethodRenderer, so acting on
     * an id opens its detail screen.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.ii",
                ManufacturingUtil.getString("InspectionReportInspectMethodListUI.Id"), false, new InspectionReportInspectMethodRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                ManufacturingUtil.getString("InspectionReportInspectMethodListUI.Description"), false, true));

        table.registerElementClassAttributes(BB2Node.class, attributes);

        table.initExtendColumn();

        return table;
    }

    public int getTotalCount() throws ServerActionException {
        return ManServerActionManager.getInstance().getAllInspectionReportInspectMethodCount();
    }

    /**
     * firstIndex and maxLength go straight to the server. The action manager's cache uses the same
     * call with 0 and Integer.MAX_VALUE to fetch everything at once.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return ManServerActionManager.getInstance().findAllInspectionReportInspectMethod(firstIndex, maxLength);
    }
}
