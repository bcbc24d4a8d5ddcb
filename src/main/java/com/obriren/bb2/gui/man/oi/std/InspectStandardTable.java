/*
 * Shows every cached inspect standard as a selectable row and turns the checked rows into item
 * sets for either an inspection report or an operating instruction. One of the two init methods
 * must run first. It stores the order number, sets up the selectable and description columns,
 * loads the rows from the standard cache, and then marks the rows whose ii appears in the given
 * item set. The result methods later walk all rows and build new item VOs for the checked ones,
 * stamping each with the stored number. Rows are matched and keyed by the "ii" client property
 * that beforeRowAdded copies from each row's VO.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.InspectionReportInspectStandardItemPK;
import com.obriren.bb2.common.InspectionReportInspectStandardItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardItemPK;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import twaver.DataBoxQuickFinder;
import twaver.ElementAttribute;

/**
 * This table is used to select inspect standard.
 */
public class InspectStandardTable extends HyperElementTable {
    /**
     * Finds nodes by their "ii" client property, so it can only match rows after beforeRowAdded
     * has stored that property on them.
     */
    private DataBoxQuickFinder finder = getDataBox().createClientPropertyFinder("ii");
    /**
     * Holds the report or instruction number from the last init call and stays null until then, so
     * results built before any init carry a null number.
     */
    private String orderNumber = null;

    /**
     * Shared setup for both init methods: it keeps the number for the result methods, builds the
     * columns and fills the table.
     */
    private void init(String orderNumber) {
        this.orderNumber = orderNumber;
        setEditable(true);

        // Table's setting
        ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, false);
        attributes.add(HyperElementTable.createClientProperty("description", ManufacturingUtil.getString("InspectStandardTable.Description"), false, true));
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();

        // Table's data
        Collection<OperatingInstructionsInspectStandardVO> result = OperatingInstructionsInspectStandardActionManager.getStandardCache().values();
        installTableData(result);
    }

    /**
     * Init this table for inspection report.
     *
     * @param irNumber       the number of inspect report.
     * @param selectedItemVO the set of selected items of the specified inspection report.
     */
    public void initInspectReportTable(String irNumber, Set<InspectionReportInspectStandardItemVO> selectedItemVO) {
        // Rows must be loaded first, because the finder can only match nodes already in the data
        // box.
        init(irNumber);

        if (selectedItemVO != null) {
            // A null set leaves every row unmarked, and an item whose ii matches no row is skipped
            // without error.
            for (Iterator iterator = selectedItemVO.iterator(); iterator.hasNext();) {
                InspectionReportInspectStandardItemVO itemVO = (InspectionReportInspectStandardItemVO) iterator.next();
                // Cache keys are unique, so each ii has at most one row and findFirst cannot pick
                // between duplicates.
                BB2Node node = (BB2Node) finder.findFirst(itemVO.getPk().getIi());
                if (node != null) {
                    node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Init this table for operating instruction.
     *
     * @param oiNumber       the number of operating instruction.
     * @param selectedItemVO the set of selected items of the specified operating instruction.
     */
    public void initOperatingInstructionTable(String oiNumber, Set<OperatingInstructionsInspectStandardItemVO> selectedItemVO) {
        // Works the same way as initInspectReportTable, but reads operating-instruction items.
        init(oiNumber);

        if (selectedItemVO != null) {
            for (Iterator iterator = selectedItemVO.iterator(); iterator.hasNext();) {
                OperatingInstructionsInspectStandardItemVO itemVO = (OperatingInstructionsInspectStandardItemVO) iterator.next();
                BB2Node node = (BB2Node) finder.findFirst(itemVO.getPk().getIi());
                if (node != null) {
                    node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Return the result of the inspection report modified by this.
     *
     * @return Set of InspectionReportInspectStandardItemVO.
     */
    public Set<InspectionReportInspectStandardItemVO> getInspectReportResult() {
        // Builds a fresh set from the current check state on each call. For example, rows with ii
        // 4, 7 and 9, where 4 and 9 are checked, give two VOs with ii 4 and 9, each with
        // orderNumber as its report number.
        Set<InspectionReportInspectStandardItemVO> result = new HashSet<InspectionReportInspectStandardItemVO>();

        for (Iterator iterator = getDataBox().getAllElements().iterator(); iterator.hasNext();) {
            BB2Node node = (BB2Node) iterator.next();
            if ((Boolean) node.getClientProperty("HyperElementTable.Select")) {
                InspectionReportInspectStandardItemVO itemVO = new InspectionReportInspectStandardItemVO();
                InspectionReportInspectStandardItemPK itemPK = new InspectionReportInspectStandardItemPK();
                itemPK.setInspectionReportNumber(orderNumber);
                // The ii is read from the client property set in beforeRowAdded, not from the
                // node's user object.
                itemPK.setIi((Integer) node.getClientProperty("ii"));
                itemVO.setPk(itemPK);

                result.add(itemVO);
            }
        }

        return result;
    }

    /**
     * Return the result of the operating instruction modified by this.
     *
     * @return Set of OperatingInstructionsInspectStandardItemVO.
     */
    public Set<OperatingInstructionsInspectStandardItemVO> getOperatingInstructionResult() {
        // Mirrors getInspectReportResult; only the VO and PK types and the number setter differ.
        Set<OperatingInstructionsInspectStandardItemVO> result = new HashSet<OperatingInstructionsInspectStandardItemVO>();

        for (Iterator iterator = getDataBox().getAllElements().iterator(); iterator.hasNext();) {
            BB2Node node = (BB2Node) iterator.next();
            if ((Boolean) node.getClientProperty("HyperElementTable.Select")) {
                OperatingInstructionsInspectStandardItemVO itemVO = new OperatingInstructionsInspectStandardItemVO();
                OperatingInstructionsInspectStandardItemPK itemPK = new OperatingInstructionsInspectStandardItemPK();
                itemPK.setOperatingInstructionsNumber(orderNumber);
                itemPK.setIi((Integer) node.getClientProperty("ii"));
                itemVO.setPk(itemPK);

                result.add(itemVO);
            }
        }

        return result;
    }

    /**
     * Copies the VO's ii and description into client properties. The ii keys the finder and the
     * result methods, and the description feeds the column registered in init.
     */
    protected void beforeRowAdded(BB2Node node) {
        OperatingInstructionsInspectStandardVO itemVO = (OperatingInstructionsInspectStandardVO) node.getUserObject();
        node.putClientProperty("ii", itemVO.getIi());
        node.putClientProperty("description", itemVO.getDescription());
    }
}
