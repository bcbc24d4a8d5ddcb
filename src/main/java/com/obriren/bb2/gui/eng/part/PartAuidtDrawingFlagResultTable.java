/*
 * Sets up an editable drawing flag audit table with part, current flag and description columns. It
 * matches PartAuditDrawingFlagResultTable except that it has no partFrom column. The constructor
 * appends to the list from getSelectableAttributes, registers it for BB2Node and then calls
 * initExtendColumn.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;

public class PartAuidtDrawingFlagResultTable extends HyperElementTable
{
    public PartAuidtDrawingFlagResultTable()
    {
        super();
        ArrayList allAttributes = getSelectableAttributes(
                EngineeringUtil.getString("PartAuidtDrawingFlagResultTable.Checktofix"), true, true); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.pk", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Part"), false, new PartRenderer())); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.flagString", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.CurrentDrawingFlag"), false, new BooleanRenderer())); //$NON-NLS-1$,
        allAttributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Description"), false)); //$NON-NLS-1$
        // The attribute list must be complete before this call, because it is registered in one go
        // for the BB2Node element class.
        registerElementClassAttributes(BB2Node.class, allAttributes);
        initExtendColumn();
        setEditable(true);
    }
}
