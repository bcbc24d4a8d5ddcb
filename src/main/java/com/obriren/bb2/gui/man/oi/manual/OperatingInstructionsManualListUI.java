/*
 * Paged table of manuals with an ii column and a description column. The base list class asks for
 * the total count and pages of rows through ManServerActionManager. Row actions go to an
 * OperatingInstructionsManualActionManager bound to this list.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualVO;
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

public class OperatingInstructionsManualListUI extends AbstractListUI {

    public OperatingInstructionsManualListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return OperatingInstructionsManualVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("OperatingInstructionsManualListUI.Title");
    }

    /**
     * The action manager receives this list, which is what it passes as the parent for its detail
     * and update views.
     */
    protected AbstractActionManager createActionManager() {
        return new OperatingInstructionsManualActionManager(this);
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<>();
        // The ii column uses OperatingInstructionsManualRenderer, so clicking a cell opens that
        // manual's detail tab.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii", ManufacturingUtil.getString("OperatingInstructionsManualListUI.Id"), false, new OperatingInstructionsManualRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", ManufacturingUtil.getString("OperatingInstructionsManualListUI.Description"), false, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();

        return table;
    }

    /**
     * The row total and the paged query both come from the server on each call, with no use of the
     * client cache.
     */
    public int getTotalCount() throws ServerActionException {
        return ManServerActionManager.getInstance().getAllOperatingInstructionsManualCount();
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return ManServerActionManager.getInstance().findAllOperatingInstructionsManual(firstIndex, maxLength);
    }
}
