/*
 * Sets up a read-only style table of purchase-order items with seven columns: PO number, item
 * number, part, description, ordered quantity, received quantity and item status. Each column is
 * tied to a "bb2." property key on BB2Node elements, gets a localized header from PurchasingUtil
 * and gets its own cell renderer.
 */
package com.obriren.bb2.gui.wo;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PurchaseOrderStatusTable extends HyperElementTable {
   public PurchaseOrderStatusTable() {
      super();
      // The whole column list is built first and then handed over in a single registration call,
      // so every column must be added before that call.
      ArrayList<ElementAttribute> clientProperties=new ArrayList<>();
      clientProperties.add(HyperElementTable.createClientProperty("bb2.poNumber",PurchasingUtil.getString("PurchaseOrderItemListResult.PO"),
            false, new PoRenderer()));
      clientProperties.add(HyperElementTable.createClientProperty("bb2.poItemNumber",PurchasingUtil.getString("PurchaseOrderItemListResult.Item"),
            false, new CenteredRenderer()));
      clientProperties.add(HyperElementTable.createClientProperty("bb2.partPk",PurchasingUtil.getString("PurchaseOrderItemListResult.Part"),
                                                                  false,new BB2PartRenderer()));
      // The description uses RightRenderer, the same renderer as the two quantity columns.
      clientProperties.add(HyperElementTable.createClientProperty("bb2.itemDescription",
                                                                  PurchasingUtil.getString(
            "PurchaseOrderItemListResult.PartDescription"), false, new RightRenderer()));
      clientProperties.add(HyperElementTable.createClientProperty("bb2.orderQty",
            PurchasingUtil.getString("PurchaseOrderItemListResult.Qty"), false, new RightRenderer()));
      clientProperties.add(HyperElementTable.createClientProperty("bb2.receivedQty",
            PurchasingUtil.getString("PurchaseOrderItemListResult.QtyRec"), false, new RightRenderer()));
      clientProperties.add(HyperElementTable.createClientProperty("bb2.poItemStatus",
            PurchasingUtil.getString("PurchaseOrderItemListResult.Status"), false, new StatusRenderer())) ;
      // Registration comes before initExtendColumn, so the extended column is set up after the
      // regular columns exist.
      registerElementClassAttributes(BB2Node.class, clientProperties);
      initExtendColumn();
   }
}
