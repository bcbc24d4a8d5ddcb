/*
 * Supplies the map for a MultiLanguageComboBox. It maps two fixed keys, "AVG COST" and "STD COST",
 * to their translated labels from GeneralUtil, and builds a new map on each call.
 */
package com.obriren.bb2.gui.base;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderControlByComboBox extends MultiLanguageComboBox
{

    @Override
    protected Map<String, String> getMap()
    {
       String avg_cost = GeneralUtil.getString("WorkOrderControlByComboBox.AvgCost");
       String std_cost = GeneralUtil.getString("WorkOrderControlByComboBox.StdCost");
       Map<String, String> map = new HashMap<String, String>();
       map.put("AVG COST", avg_cost);
       map.put("STD COST", std_cost);
       return map;
    }
}
