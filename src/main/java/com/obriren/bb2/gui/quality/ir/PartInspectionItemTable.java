/*
 * Builds the column set for part-inspection items. The constructor flag decides whether the
 * actual-result and regulared columns can be edited. Item number, inspection project, unit and
 * technology standard are read-only and centred in both modes.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BB2StringEditor;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.BooleanEditor;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PartInspectionItemTable extends HyperElementTable
{
    public PartInspectionItemTable(boolean editable)
    {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Keys get the bb2. prefix, and pk.itemNumber reads the item number from the primary key.
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "pk.itemNumber", QualityUtil.getString("PartInspectionItemTable.Item"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "inspectProject", QualityUtil.getString("PartInspectionItemTable.InspectProject"), false, new CenteredRenderer(), true));
        att.add(HyperElementTable.createClientProperty(prefix + "unit", QualityUtil.getString("PartInspectionItemTable.Unit"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "technolgyStandard", QualityUtil.getString("PartInspectionItemTable.TechnologyStandard"), false, new CenteredRenderer(),true));
        // In editable mode, both result columns are declared by renderer and editor class names: a
        // string editor for the result and a boolean editor for regulared.
        if(editable)
        {
       
          att.add(HyperElementTable.createClientProperty(prefix + "actualResult", QualityUtil.getString("PartInspectionItemTable.ActualResult"), true,CenteredRenderer.class,CenteredRenderer.class.getName(),BB2StringEditor.class.getName(),null));
          att.add(HyperElementTable.createClientProperty(prefix + "regulared", QualityUtil.getString("PartInspectionItemTable.Regulared"), true,BooleanRenderer.class,BooleanRenderer.class.getName(),BooleanEditor.class.getName(),null));
        }
        else
        {
          // Read-only mode keeps the same keys and headers but uses fixed renderer instances and
          // passes false for editable.
          att.add(HyperElementTable.createClientProperty(prefix + "actualResult", QualityUtil.getString("PartInspectionItemTable.ActualResult"), false, new CenteredRenderer(),true));
          att.add(HyperElementTable.createClientProperty(prefix + "regulared", QualityUtil.getString("PartInspectionItemTable.Regulared"), false, new BooleanRenderer()));
        }
        // Attributes are registered against the BB2Node class, and initExtendColumn follows, in
        // the same order as POSurveyReportListUI.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }
}
