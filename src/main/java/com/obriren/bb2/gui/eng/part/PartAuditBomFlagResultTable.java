/*
 * Sets up the columns of an editable table that lists BOM flag audit results for BB2Node elements.
 * The constructor starts from the list that getSelectableAttributes returns under the Checktofix
 * label. It appends four property columns, registers the whole list for the BB2Node class and only
 * then calls initExtendColumn.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartAuditBomFlagResultTable extends HyperElementTable
{
    public PartAuditBomFlagResultTable()
    {
        super();
        ArrayList<ElementAttribute> allAttributes = getSelectableAttributes(
                EngineeringUtil.getString("PartAuidtDrawingFlagResultTable.Checktofix"), true, true); //$NON-NLS-1$
        // Labels reuse keys with the PartAuidtDrawingFlagResultTable prefix, which the drawing and
        // WI audit tables also use.
        allAttributes.add(HyperElementTable.createClientProperty("bb2.pk", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Part"), false, new PartRenderer())); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.flagString", EngineeringUtil
                .getString("PartAuditBomFlagResultTable.CurrentBOMFlag"), false, new BooleanRenderer())); //$NON-NLS-1$,
        // flagString feeds two columns: the current flag drawn by BooleanRenderer and, through the
        // bb2.text: prefixed name, the audit flag drawn by ReverseBOMRenderer.
        allAttributes.add(HyperElementTable.createClientProperty("bb2.text:flagString", EngineeringUtil
                .getString("PartAuditBomFlagResultTable.AuditBOMFlag"), false, new ReverseBOMRenderer())); //$NON-NLS-1$
        allAttributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil
                .getString("PartAuidtDrawingFlagResultTable.Description"), false)); //$NON-NLS-1$
        registerElementClassAttributes(BB2Node.class, allAttributes);
        initExtendColumn();
        setEditable(true);
    }
}
