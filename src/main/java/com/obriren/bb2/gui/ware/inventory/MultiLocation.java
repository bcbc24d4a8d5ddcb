/*
 * Renders the keys of a location map as one HTML cell, one location per line. toString walks the
 * keys in the map's iteration order and joins them with <br>, with no break after the last. The
 * cell is not right-aligned, unlike the cost and quantity cells built from the same kind of map.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartOnhandAndCostResult;
import com.obriren.bb2.gui.ClientUtil;

import java.util.Iterator;
import java.util.Map;

//批量的地点显示
public class MultiLocation {
    
    // 存放不同location的onhand与成本的map
    Map<String, PartOnhandAndCostResult> locates = null;
    
    public MultiLocation(Map<String, PartOnhandAndCostResult> locates){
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
        // A map that ClientUtil.isNullObject flags yields just "<html></html>". Keys "A" and "B"
        // give "<html>A<br>B</html>".
        StringBuilder builder = new StringBuilder();
        
        builder.append("<html>");
        if (!ClientUtil.isNullObject(locates)) {
            Iterator<String> locateKeys = locates.keySet().iterator();
            while (locateKeys.hasNext()) {
                String locate = locateKeys.next();
                // An empty location key is written as a single space, so its line still has
                // content.
                builder.append(("".equals(locate) ? " " : locate) + (locateKeys.hasNext() ? "<br>" : ""));
            }
        }
        
        builder.append("</html>");
        return builder.toString();
    }
}
