/*
 * Builds the location column for an inventory cycle result: one entry per item in iteration order,
 * then a total label read from the translation key. The Vector therefore has one more element than
 * there are items.
 */
package com.obriren.bb2.gui.conf.construct;

import com.obriren.bb2.common.InventoryCycleItemResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PropetyConstruct;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class InventoryCycleCountListUILocations implements PropetyConstruct{
    public Object construct(Object ovo) {
        InventoryCycleResult vo = (InventoryCycleResult)ovo;
        Collection items = vo.getItems();
        if(items != null) {
            Iterator it = items.iterator();
            Vector<String> data = new Vector();
            while (it.hasNext()) {
                InventoryCycleItemResult itemVo = (InventoryCycleItemResult) it.next();
                data.addElement(itemVo.getLocation());
            }
            String tot = GeneralUtil.getString("InventoryCycleCountListUILocations.Total");
            // The html wrapper lets a Swing renderer draw the trailing total label in red.
            data.addElement("<html><font color=red>"+tot+"</font></html>");
            return data;
        }
        // A null item collection yields an empty string, not a Vector.
        return "";
    }

}
