/*
 * Table of on-loan item rows, each a BB2Node whose user object is an OnLoanItemVO. The constructor
 * builds one attribute per column, in display order. Each attribute has a property key, a
 * localized header, an editable flag and a renderer; editable columns also get a value class and
 * an editor spec. The list is registered for BB2Node before the extended column is initialized.
 * getDescriptionForRow supplies a row's description, comments and notes, and the item-number cell
 * opens OnLoanItemUI in a tab.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.editor.ControlledDecimalEditor;
import com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

public class OnLoanItemsTable extends HyperElementWithDescriptionTable {
    public OnLoanItemsTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The item-number column uses OnLoanItemDetailRenderer, so acting on the cell opens that
        // item's detail window.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.loanItemNumber",
                                                            WareHouseUtil.getString("OnLoanItemsTable.Item"),
                                                            false,
                                                            new OnLoanItemDetailRenderer()));
        // Keys starting with "bb2.Object:" name a class and then fields joined by "+"; here the
        // fields are partNumber, partType and partFrom.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                                                WareHouseUtil.getString("OnLoanItemsTable.Part"),
                                                false,
                                                new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType",
                                                WareHouseUtil.getString("OnLoanItemsTable.Type"),
                                                false,
                                                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision",
                                                WareHouseUtil.getString("OnLoanItemsTable.Rev"),
                                                false,
                                                new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dwg",
                                                WareHouseUtil.getString("OnLoanItemsTable.DWG"),
                                                false,
                                                new DwgRenderer()));

        // An editable column with value class QtyAndQty. Its editor spec is the editor class name,
        // then "@", then four "|"-separated tokens, giving
        // "com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor@true|false|loanQuantity|shippedQuantity".
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:loanQuantity+shippedQuantity",
                WareHouseUtil.getString("OnLoanItemsTable.QtyQtyShipped"),
                true,
                QtyAndQty.class,
                new RightRenderer(),
                QtyAndQtyEditor.class.getName() + "@" + "true" + "|" + "false" + "|" + "loanQuantity" + "|" + "shippedQuantity"));

        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                WareHouseUtil.getString("OnLoanItemsTable.Unit"),
                false,
                new CenteredRenderer()));

        // An editable BigDecimal column; its editor spec is the bare class name, with no "@"
        // arguments.
        attributes.add(HyperElementTable.createClientProperty(
                                        "bb2.pricePerUnit",
                                        WareHouseUtil.getString("OnLoanItemsTable.PriceUnit"),
                                        true,
                                        BigDecimal.class,
                                        new ControlledDecimalRenderer(),
                                        ControlledDecimalEditor.class.getName()));
        // Built the same way as the quantity column but over arNet and discount. It is held in a
        // variable so it can be flagged for row packing before being added; no other column here
        // gets that flag.
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:arNet+discount",
                                         WareHouseUtil.getString("OnLoanItemsTable.ExtPriceDisc"),
                                         true,
                                         QtyAndQty.class,
                                         new RightRenderer(),
                                         QtyAndQtyEditor.class.getName() + "@" + "true" + "|" + "false" + "|" + "arNet" + "|" + "discount");
        att.setRowPackParticipable(true);
        attributes.add(att);

        // The parentheses list three constructor parameter types, matched by the three tokens
        // delivery, delay and $true.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer,java.lang.String):delivery+delay+$true",
                WareHouseUtil.getString("OnLoanItemsTable.Delivery"),
                false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc2",
                WareHouseUtil.getString("OnLoanItemsTable.RefDoc2"),
                false,
                new SingleRefDocRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1",
                WareHouseUtil.getString("OnLoanItemsTable.RefDoc1"),
                false,
                new SingleRefDocRenderer()));
        // The header key is borrowed from the sales order items table through SalesUtil.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpn(java.lang.String,java.lang.String):mfg+mpn",
                SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"),
                false,
                new twaver.table.renderer.TextAreaRenderer(),
                true,
                false,
                true));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                                                            WareHouseUtil.getString("OnLoanItemsTable.Status"),
                                                            false,
                                                            new StatusRenderer()));

        // Registration happens only after every attribute has been added, and the list order is
        // the column order.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }

    /**
     * Casts the row's user object to OnLoanItemVO, so any other object type throws
     * ClassCastException. The description entry is always put, while comments and notes are added
     * only when ClientUtil.isNullObject rejects them. The map keys are the inherited description,
     * comments and notes fields.
     */
    public Map<String, String> getDescriptionForRow(BB2Node node) {
        OnLoanItemVO itemVo = (OnLoanItemVO) node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        result.put(description, itemVo.getDescription());

        if (!ClientUtil.isNullObject(itemVo.getItemComments()))
            result.put(comments, itemVo.getItemComments());
        if (!ClientUtil.isNullObject(itemVo.getItemNotes()))
            result.put(notes, itemVo.getItemNotes());
        return result;
    }

    /**
     * The renderer receives the cell value as an OnLoanItemVO and opens a new OnLoanItemUI tab for
     * it on every action, even when a tab for that item is already open.
     */
    public static class OnLoanItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component parent, Object value) {
            OnLoanItemVO item = (OnLoanItemVO) value;
            OnLoanItemUI ui = new OnLoanItemUI();
            ui.setVO(item);
            MainUI.getInstance().showTab(ui);
        }
    }

}
