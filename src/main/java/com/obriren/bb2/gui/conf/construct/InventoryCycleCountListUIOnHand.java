/*
 * Builds the on-hand column for an inventory cycle result: each item's on-hand amount formatted by
 * ClientUtil with two digits, followed by the result's total on-hand in red HTML. For three items
 * the Vector holds four strings.
 */
package com.obriren.bb2.gui.conf.construct;

import com.obriren.bb2.common.InventoryCycleItemResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.PropetyConstruct;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class InventoryCycleCountListUIOnHand implements PropetyConstruct {

    public Object construct(Object ovo) {
        InventoryCycleResult vo = (InventoryCycleResult)ovo;
        Collection items = vo.getItems();
        if(items != null) {
            Iterator it = items.iterator();
            Vector<String> data = new Vector();
            while (it.hasNext()) {
                InventoryCycleItemResult itemVo = (InventoryCycleItemResult) it.next();
                data.addElement(ClientUtil.getNumberStringWithTwoDigits(itemVo.getOnhand()));
            }
            // The total is read from the result itself, not summed from the item values in this
            // loop.
            String tot = ClientUtil.getNumberStringWithTwoDigits(vo.getTotOnhand());
            data.addElement("<html><font color=red>"+tot+"</font></html>");
            return data;
        }
        // A null item collection yields an empty string, not a Vector.
        return "";
   }
}
