/*
 * Editable table of every cached manual with a selection column and a description column.
 * initTable marks the rows matching the given items. getResult returns item VOs for the marked
 * rows, keyed by the stored operating-instructions number and each row's ii.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualItemPK;
import com.obriren.bb2.common.OperatingInstructionsManualItemVO;
import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.DataBoxQuickFinder;
import twaver.ElementAttribute;

public class OperatingInstructionsManualTable extends HyperElementTable {

    /**
     * Looks nodes up by their "ii" client property, which beforeRowAdded sets from each row's VO.
     */
    private DataBoxQuickFinder finder = getDataBox().createClientPropertyFinder("ii");

    private String operatingInstructionsNumber = null;

    /**
     * The order matters: columns are registered before data is installed, and rows must exist
     * before the finder can mark them selected.
     */
    public void initTable(String operatingInstructionsNumber, Set<OperatingInstructionsManualItemVO> items) {

        this.operatingInstructionsNumber = operatingInstructionsNumber;

        setEditable(true);

        ArrayList<ElementAttribute> attributes = null;

        // Starts with the superclass's selection attributes, and selection is read and written
        // through the node property HyperElementTable.Select.
        attributes = getSelectableAttributes(true, false);
        attributes.add(HyperElementTable.createClientProperty("description", ManufacturingUtil.getString("OperatingInstructionsManualTable.Description"), false, true));
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();

        // Rows come from the shared cache, so the table lists every manual known to the client.
        Collection<OperatingInstructionsManualVO> result = OperatingInstructionsManualActionManager.getManualCache().values();

        installTableData(result);

        if (items != null) {
            for (OperatingInstructionsManualItemVO item : items) {

                // Any ii that is not in the cache matches no node and is skipped.
                BB2Node node = (BB2Node) finder.findFirst(item.getPk().getIi());
                if (node != null) {
                    node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
                }
            }
        }
    }

    public Set<OperatingInstructionsManualItemVO> getResult() {

        Set<OperatingInstructionsManualItemVO> result = new HashSet<>();

        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;

            // Only rows whose Select property is true produce an item.
            if (!(Boolean) node.getClientProperty("HyperElementTable.Select")) {
                continue;
            }

            OperatingInstructionsManualItemVO item = new OperatingInstructionsManualItemVO();
            OperatingInstructionsManualItemPK itemPk = new OperatingInstructionsManualItemPK();
            itemPk.setOperatingInstructionsNumber(operatingInstructionsNumber);
            itemPk.setIi((Integer) node.getClientProperty("ii"));
            item.setPk(itemPk);

            result.add(item);
        }

        return result;
    }

    /**
     * Copies ii and description from the row's VO into the client properties that the finder and
     * the description column read.
     */
    protected void beforeRowAdded(BB2Node node) {

        OperatingInstructionsManualVO item = (OperatingInstructionsManualVO) node.getUserObject();

        node.putClientProperty("ii", item.getIi());
        node.putClientProperty("description", item.getDescription());
    }
}
