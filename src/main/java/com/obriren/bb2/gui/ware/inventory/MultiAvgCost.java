/*
 * Renders per-location average costs as one HTML cell, with one right-aligned line per entry of
 * the location map. toString walks the map's keys, looks up each result and formats its average
 * cost with ClientUtil.getNumberString. Lines are joined with <br>, with no break after the last.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartOnhandAndCostResult;
import com.obriren.bb2.gui.ClientUtil;

import java.util.Iterator;
import java.util.Map;

//批量的平均价格显示
public class MultiAvgCost {

    // 存放不同location的onhand与成本的map
    Map<String, PartOnhandAndCostResult> locates = null;

    public MultiAvgCost(Map<String, PartOnhandAndCostResult> locates) {
        this.locates = locates;
    }

    public Map<String, PartOnhandAndCostResult> getLocates() {
        return locates;
    }

    public void setLocates(Map<String, PartOnhandAndCostResult> locates) {
        this.locates = locates;
    }

    @Override
    public String toString() {
        // With two locations whose average costs are 1.5 and 2, the output is the wrapper tags
        // around the two formatted numbers with one <br> between them. A map that
        // ClientUtil.isNullObject flags yields only the wrapper tags. Lines follow the map's key
        // order, so a MultiLocation on the same unchanged map lists locations in matching order.
        StringBuilder builder = new StringBuilder();

        builder.append("<html><div align=right>");
        if (!ClientUtil.isNullObject(locates)) {
            Iterator<String> locateKeys = locates.keySet().iterator();
            while (locateKeys.hasNext()) {
                builder.append(ClientUtil.getNumberString(locates.get(locateKeys.next()).getAvgCost()) + (locateKeys.hasNext() ? "<br>" : ""));
            }
        }

        builder.append("</div></html>");
        return builder.toString();
    }
}
