/*
 * Paged list screen of all operating-instruction inspect standards, whose row actions go to
 * OperatingInstructionsInspectStandardActionManager. getTotalCount and queryFromServer supply the
 * total and a window of rows. createTable defines two columns read from the nodes' "bb2.ii" and
 * "bb2.description" client properties.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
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
 * Operating instructions inspect standards' list ui.
 */
public class OperatingInstructionsInspectStandardListUI extends AbstractListUI {
    public OperatingInstructionsInspectStandardListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return OperatingInstructionsInspectStandardVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("OperatingInstructionsInspectStandardListUI.Title");
    }

    /**
     * Each list gets its own action manager, bound to this list.
     */
    protected AbstractActionManager createActionManager() {
        return new OperatingInstructionsInspectStandardActionManager(this);
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The ii column uses OperatingInstructionsInspectStandardRenderer, so acting on a value
        // opens that standard's detail tab.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii", ManufacturingUtil.getString("OperatingInstructionsInspectStandardListUI.Id"), false, new OperatingInstructionsInspectStandardRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", ManufacturingUtil.getString("OperatingInstructionsInspectStandardListUI.Description"), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);

        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        // The count and the query both cover every standard, so they describe the same row set.
        return ManServerActionManager.getInstance().getAllOperatingInstructionsInspectStandardCount();
    }

    /**
     * firstIndex and maxLength go straight to the server; for example, (20, 20) asks for rows 21
     * to 40.
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return ManServerActionManager.getInstance().findAllOperatingInstructionsInspectStandard(firstIndex, maxLength);
    }
}
