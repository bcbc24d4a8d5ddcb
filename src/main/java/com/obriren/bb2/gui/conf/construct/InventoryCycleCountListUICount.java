/*
 * Turns an inventory cycle result into a display column of per-item counts: construct casts its
 * argument, walks the items in iteration order and returns a Vector holding one count per item.
 */
package com.obriren.bb2.gui.conf.construct;

import com.obriren.bb2.common.InventoryCycleItemResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.gui.base.PropetyConstruct;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class InventoryCycleCountListUICount implements PropetyConstruct {

    public Object construct(Object ovo) {
        InventoryCycleResult vo = (InventoryCycleResult)ovo;
        Collection items = vo.getItems();
        if(items != null) {
            Iterator it = items.iterator();
            Vector<Integer> data = new Vector();
            while (it.hasNext()) {
                InventoryCycleItemResult itemVo = (InventoryCycleItemResult) it.next();
                data.addElement(itemVo.getCount());
            }
            return data;
        }
        // Without an item collection an empty string is returned instead of a Vector.
        return "";
    }
}
