/*
 * Sets up the columns of an editable table that lists drawing flag audit results for BB2Node
 * elements. The constructor appends part, source, current flag and description columns to the list
 * from getSelectableAttributes, registers the list for BB2Node and then calls initExtendColumn.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;

public class PartAuditDrawingFlagResultTable extends HyperElementTable
{
    public PartAuditDrawingFlagResultTable()
    {
        super();
        // The raw ArrayList takes the returned list without generic checks, so any attribute
        // object can be added to it.
        ArrayList allAttributes = getSelectableAttributes(
                EngineeringUtil.getString("PartAuidtDrawingFlagResultTable.Checktofix"), true, true); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.pk", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Part"), false, new PartRenderer())); //$NON-NLS-1$
        // Of the four flag audit tables shown here, only this one has the partFrom column, placed
        // between the part and the flag.
        allAttributes.add(HyperElementTable.createClientProperty("bb2.partFrom", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.PartFrom"), false)); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.flagString", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.CurrentDrawingFlag"), false, new BooleanRenderer())); //$NON-NLS-1$,
        allAttributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Description"), false)); //$NON-NLS-1$
        registerElementClassAttributes(BB2Node.class, allAttributes);
        initExtendColumn();
        setEditable(true);
    }
}
