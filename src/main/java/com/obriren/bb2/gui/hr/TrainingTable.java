/*
 * Defines the column layout of a training table for BB2Node elements. The columns are item ID,
 * title, training date, place, certificate name, certificate number and expiry date, in that
 * order, with headers taken from HumanResourceUtil. The training and expiry dates are drawn with
 * DateRenderer. The whole column list is registered in one call before initExtendColumn runs.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class TrainingTable extends HyperElementTable {

    public TrainingTable() {
        ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

        // Each entry becomes one column in the order added, with the property key first and the
        // header label second.
        attrs.add(HyperElementTable.createClientProperty("bb2.pk.ii", 
            HumanResourceUtil.getString("TrainingRecordTable.ItemID"), false, false));

        attrs.add(HyperElementTable.createClientProperty("bb2.title", 
                HumanResourceUtil.getString("TrainingTable.title"), 
                false, new DateRenderer()));
        
        attrs.add(HyperElementTable.createClientProperty("bb2.trainDate", 
                HumanResourceUtil.getString("TrainingTable.trainDate"), 
                false, new DateRenderer()));

        attrs.add(HyperElementTable.createClientProperty("bb2.place", 
                HumanResourceUtil.getString("TrainingTable.place"),
                false,false));

        attrs.add(HyperElementTable.createClientProperty("bb2.certiName",
                HumanResourceUtil.getString("TrainingTable.certiName"),
                false,false));

        attrs.add(HyperElementTable.createClientProperty("bb2.certiNumber",
                HumanResourceUtil.getString("TrainingTable.certiNumber"),
                false,false));

        attrs.add(HyperElementTable.createClientProperty("bb2.expireDate", 
                HumanResourceUtil.getString("TrainingTable.expireDate"),
                false,new DateRenderer(),true));

        // Registration takes the finished list, so every column must be added above this call.
        registerElementClassAttributes(BB2Node.class, attrs);
        initExtendColumn();
    }

}
