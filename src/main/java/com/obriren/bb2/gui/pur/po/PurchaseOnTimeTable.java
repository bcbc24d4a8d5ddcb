/*
 * Builds the column layout for a table of monthly purchase-order on-time figures, one row per
 * BB2Node. Each column is keyed by a "bb2."-prefixed attribute name and headed by a localized
 * string from PurchasingUtil. The constructor collects every column in one list, registers that
 * list for BB2Node with registerElementClassAttributes, and only then calls initExtendColumn.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyperQty;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.MonthRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.QtyperQtyEditor;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PurchaseOnTimeTable extends HyperElementTable {
    public PurchaseOnTimeTable() {
        super();
        ArrayList<ElementAttribute> attrs = new ArrayList<>();
        // Every key below starts with this prefix, so "month" becomes "bb2.month".
        String prefix = "bb2.";

        // The month column is the only plain column given its own renderer (MonthRenderer).
        attrs.add(createClientProperty(prefix + "month",
            PurchasingUtil.getString("PurchaseOnTimeTable.Time"), false,
                                       new MonthRenderer()));

        attrs.add(createClientProperty(prefix + "purTotal",
            PurchasingUtil.getString("PurchaseOnTimeTable.PurchaseOrdersDue"), false));

        attrs.add(createClientProperty(prefix + "purItemCount",
            PurchasingUtil.getString("PurchaseOnTimeTable.POItemsDue"), false));

        attrs.add(createClientProperty(prefix + "recTotalOnTime",
            PurchasingUtil.getString("PurchaseOnTimeTable.POReceivedOnTime"), false));

        attrs.add(createClientProperty(prefix + "recItemsOnTimeCount",
            PurchasingUtil.getString("PurchaseOnTimeTable.POReceivedItemsOnTime"), false));

        // This column takes a composite key naming QtyperQty, a QtyperQty value class, a
        // right-aligned renderer and an editor spec made of the editor class name, "@" and
        // pipe-separated options, unlike the plain columns that pass only key, header and flag.
        attrs.add(createClientProperty(
            prefix + "Object:com.obriren.bb2.gui.base.QtyperQty:notRecTotalOnTime+days",
            PurchasingUtil.getString("PurchaseOnTimeTable.NotReceivedTotalOnTimeDays"), false,
            QtyperQty.class,
            new RightRenderer(),
            QtyperQtyEditor.class.getName()
        + "@true|false|notShippedOnTimeQty|days"));

        attrs.add(createClientProperty(prefix + "notRecItemsOnTimeQty",
            PurchasingUtil.getString("PurchaseOnTimeTable.NotReceivedItemsOnTimeQty"), false));

        // Registration takes the complete list, so every column must be added before this call.
        registerElementClassAttributes(BB2Node.class, attrs);
        
        initExtendColumn();
    }
}
