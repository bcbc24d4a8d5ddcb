/*
 * Paged list screen for operating-instruction types. The counts come from getTotalCount and each
 * page from queryFromServer, and rows show in a table with id, description and serial-number-type
 * columns. Add, edit, view and delete go to an OperatingInstructionsTypeActionManager bound to
 * this list.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.SerialNumberCountRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class OperatingInstructionsTypeListUI extends AbstractListUI {

    public OperatingInstructionsTypeListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return OperatingInstructionsTypeVO.class;
    }

    public String getHeaderTitle() {
        return ManufacturingUtil.getString("OperatingInstructionsTypeListUI.Title");
    }

    protected AbstractActionManager createActionManager() {
        return new OperatingInstructionsTypeActionManager(this);
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The id column uses OperatingInstructionsTypeRenderer, so clicking an id opens that
        // type's detail tab.
        attributes.add(HyperElementTable.createClientProperty("bb2.ii", ManufacturingUtil.getString("OperatingInstructionsTypeListUI.Id"), false, new OperatingInstructionsTypeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", ManufacturingUtil.getString("OperatingInstructionsTypeListUI.Description"), false, true));
        // The serial-number-type property is displayed through SerialNumberCountRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.serialNumberType", ManufacturingUtil.getString("OperatingInstructionsTypeListUI.SerialNumberCount"), false, new SerialNumberCountRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);

        table.initExtendColumn();
        return table;
    }

    public int getTotalCount() throws ServerActionException {
        return ManServerActionManager.getInstance().getAllOperatingInstructionsTypeCount();
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength are passed straight to the server query, which the cache also
        // calls with 0 and Integer.MAX_VALUE to get everything.
        return ManServerActionManager.getInstance().findAllOperatingInstructionsType(firstIndex, maxLength);
    }

}
