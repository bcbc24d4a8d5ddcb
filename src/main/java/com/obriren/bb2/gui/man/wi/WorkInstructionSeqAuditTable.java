/*
 * Defines the columns of the work-instruction sequence audit table. getSelectableAttributes
 * supplies the base list with the checked-items caption, and six columns are appended, each read
 * from a bb2 property path. The attributes are registered for BB2Node elements before the extend
 * column is set up and the table is made editable.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WCRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class WorkInstructionSeqAuditTable
extends HyperElementTable
{
    public WorkInstructionSeqAuditTable()
    {
        ArrayList<ElementAttribute> attributes =
            this.getSelectableAttributes(
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.CheckedItemswillbeUpDatedtotheAuditedHours"),
                    true, true);

        // The path names a BB2Part built from the sequence key's part number, part type and
        // part-from, drawn by BB2PartRenderer as the work instruction.
        attributes.add(HyperElementTable.createClientProperty(
                    "bb2.Object:com.obriren.bb2.common.BB2Part:wiSeqPk.partNumber+wiSeqPk.partType+wiSeqPk.partFrom",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.WorkInstruction"),
                    false,
                    new BB2PartRenderer()));

        // Sequence number from the same key, drawn with RightRenderer.
        attributes.add(
                HyperElementTable.createClientProperty(
                    "bb2.wiSeqPk.sequenceNumber",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.Seq"),
                    false,
                    new RightRenderer()));
        attributes.add(
                HyperElementTable.createClientProperty(
                    "bb2.partDesc",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.Description"),
                    false));

        attributes.add(
                HyperElementTable.createClientProperty(
                    "bb2.workCenter",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.WorkCenter"),
                    false,
                    new WCRenderer()));
        // The old system average hours and the new audited average hours sit in adjacent columns,
        // both drawn with RightRenderer.
        attributes.add(
                HyperElementTable.createClientProperty(
                    "bb2.oldAvgHrs",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.SystemOldAvgHours"),
                    false,
                    new RightRenderer()));
        attributes.add(
                HyperElementTable.createClientProperty(
                    "bb2.newAvgHrs",
                    ManufacturingUtil.getString("WorkInstructionSeqAuditResul.NewAuditedAvgHours"),
                    false,
                    new RightRenderer()));

        // Ties the whole attribute list to BB2Node, the element class this table shows.
        this.registerElementClassAttributes(BB2Node.class, attributes);
        // Runs only after registration, so the extend column is set up with the full column list
        // in place.
        initExtendColumn();
        setEditable(true);
    }
}
