/*
 * Shows every cached inspect method as a selectable row and turns the ticked rows into item
 * records tied to one order number. A caller first runs initTable or initOITable. Both go through
 * init to store the order number and set up the columns, then load the shared cache from
 * InspectionReportInspectMethodActionManager and pre-tick the rows whose ii matches a passed item.
 * beforeRowAdded copies ii and description from each node's user object into client properties.
 * The finder searches on that ii property, and getResult and getOIResult copy it into new keys.
 * The result methods read the orderNumber stored by init, so they belong after one of the init
 * calls.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodItemPK;
import com.obriren.bb2.common.InspectionReportInspectMethodItemVO;
import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.common.OperatingInstructionsInspectMethodItemPK;
import com.obriren.bb2.common.OperatingInstructionsInspectMethodItemVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.DataBoxQuickFinder;
import twaver.ElementAttribute;

public class InspectMethodTable extends HyperElementTable {

    /**
     * Finder indexed on the "ii" client property, so a lookup by ii value returns the node for
     * that method; it relies on the property written in beforeRowAdded.
     */
    private DataBoxQuickFinder finder = getDataBox().createClientPropertyFinder("ii");

    /**
     * Order number written into every key built by getResult and getOIResult; it stays null until
     * init runs.
     */
    private String orderNumber = null;

    /**
     * Stores the order number, makes the table editable, and registers the selectable attribute
     * list plus an appended description column for BB2Node rows.
     */
    public void init(String orderNumber) {

        this.orderNumber = orderNumber;

        setEditable(true);

        ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, false);

        attributes.add(HyperElementTable.createClientProperty(
                "description",
                ManufacturingUtil.getString("InspectMethodTable.Description"),
                false, true
                ));

        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
    }

    public void initTable(String orderNumber, Set<InspectionReportInspectMethodItemVO> items) {

        init(orderNumber);

        // Every cached method becomes a row, not only those already chosen; the loop below decides
        // which rows start ticked.
        Collection<InspectionReportInspectMethodVO> result = InspectionReportInspectMethodActionManager.getInspectMethodCache().values();
        installTableData(result);

        // A null set leaves every row unticked; an item whose ii is no longer in the cache finds
        // no node and is skipped.
        if (items != null) {
            for (InspectionReportInspectMethodItemVO item : items) {
                BB2Node node = (BB2Node) finder.findFirst(item.getPk().getIi());

                if (node != null) {
                    // This select flag is what getResult and getOIResult later read to decide
                    // which rows count as chosen.
                    node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Same steps as initTable, but it takes operating-instructions items; only the item type
     * differs.
     */
    public void initOITable(String orderNumber, Set<OperatingInstructionsInspectMethodItemVO> items) {

        init(orderNumber);

        Collection<InspectionReportInspectMethodVO> result = InspectionReportInspectMethodActionManager.getInspectMethodCache().values();
        installTableData(result);

        if (items != null) {
            for (OperatingInstructionsInspectMethodItemVO item : items) {
                BB2Node node = (BB2Node) finder.findFirst(item.getPk().getIi());

                if (node != null) {
                    node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Builds one operating-instructions item per ticked row, keyed by the stored order number and
     * that row's ii; with nothing ticked the set is empty. Pairs with initOITable.
     */
    public Set<OperatingInstructionsInspectMethodItemVO> getOIResult() {

        Set<OperatingInstructionsInspectMethodItemVO> result = new HashSet<OperatingInstructionsInspectMethodItemVO>();

        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;

            if (!(Boolean) node.getClientProperty("HyperElementTable.Select")) {
                continue;
            }

            OperatingInstructionsInspectMethodItemVO item = new OperatingInstructionsInspectMethodItemVO();
            OperatingInstructionsInspectMethodItemPK itemPk = new OperatingInstructionsInspectMethodItemPK();
            itemPk.setOperatingInstructionsNumber(orderNumber);
            itemPk.setIi((Integer) node.getClientProperty("ii"));
            item.setPk(itemPk);

            result.add(item);
        }

        return result;
    }

    /**
     * Inspection-report counterpart of getOIResult: the same walk over all rows, but the key
     * carries an inspection report number. Example: order number X with the rows for ii 3 and 7
     * ticked gives two items keyed (X, 3) and (X, 7).
     */
    public Set<InspectionReportInspectMethodItemVO> getResult() {

        Set<InspectionReportInspectMethodItemVO> result = new HashSet<InspectionReportInspectMethodItemVO>();

        for (Object o : getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;

            if (!(Boolean) node.getClientProperty("HyperElementTable.Select")) {
                continue;
            }

            InspectionReportInspectMethodItemVO item = new InspectionReportInspectMethodItemVO();
            InspectionReportInspectMethodItemPK itemPk = new InspectionReportInspectMethodItemPK();
            itemPk.setInspectionReportNumber(orderNumber);
            itemPk.setIi((Integer) node.getClientProperty("ii"));
            item.setPk(itemPk);

            result.add(item);
        }

        return result;
    }

    /**
     * The cast requires every row's user object to be an InspectionReportInspectMethodVO; the ii
     * and description stored here feed the columns, the finder and the result methods.
     */
    @Override
    protected void beforeRowAdded(BB2Node node) {
        InspectionReportInspectMethodVO item = (InspectionReportInspectMethodVO) node.getUserObject();
        node.putClientProperty("ii", item.getIi());
        node.putClientProperty("description", item.getDescription());
    }
}
