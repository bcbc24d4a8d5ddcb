/*
 * Builds the RFQ item table, whose rows are BB2Node elements holding a RequestForQuoteItemVO. The
 * constructor declares one column per item property, each with a localized header and its own
 * renderer, and registers them for BB2Node. The required-date column is built from an
 * RfqDeliveryDate made from two properties, so it shows and sorts as one value. The item-number
 * cell's action goes through RfqItemDetailRenderer to open the item in a tab. getDescriptionForRow
 * supplies the description, comments and notes text for each row.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.CompareToBuilder;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

/**
 * create the RFQ item table
 */
public class RfqItemsTable extends HyperElementWithDescriptionTable {

    public RfqItemsTable() {
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        // The item-number column uses RfqItemDetailRenderer, so its cells carry the action that
        // opens the item's detail tab.
        list.add(createClientProperty("bb2.pk.requestForQuoteItemNumber", PurchasingUtil.getString("RfqItemsTable.ItemNumber"), false, new RfqItemDetailRenderer()));
        list.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", PurchasingUtil.getString("RfqItemsTable.PartNumber"), false, new BB2PartWithoutPARenderer()));
        list.add(createClientProperty("bb2.partType", PurchasingUtil.getString("RfqItemsTable.PartType"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.revision", PurchasingUtil.getString("RfqItemsTable.Rev"), false, new RevRenderer()));
        list.add(createClientProperty("bb2.dwg", PurchasingUtil.getString("RfqItemsTable.DWG"), false, new DwgRenderer()));
        list.add(createClientProperty("bb2.quantity", PurchasingUtil.getString("RfqItemsTable.Qty"), false, new RightRenderer()));
        list.add(createClientProperty("bb2.unit", PurchasingUtil.getString("RfqItemsTable.Unit"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.costPerUnit", PurchasingUtil.getString("RfqItemsTable.CostUnit"), false, new ControlledDecimalRenderer()));
        // The tax header takes its label from the warehouse bundle's ReceiverItemTable.Tax key,
        // not from the purchasing bundle.
        list.add(createClientProperty("bb2.taxRate", WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
        list.add(createClientProperty("bb2.discount", PurchasingUtil.getString("RfqItemsTable.Disc"), false, new RightRenderer()));
        list.add(createClientProperty("bb2.extentPrice", PurchasingUtil.getString("RfqItemsTable.ExtPrice"), false, new NumberwithTwoRenderer()));
        // The path names RfqDeliveryDate's (Date, Integer) constructor and lists
        // dateRequired+delay, in the same order as that constructor's parameters; changing either
        // side alone breaks the match.
        list.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.rfq.RfqItemsTable$RfqDeliveryDate(java.util.Date,java.lang.Integer):dateRequired+delay", PurchasingUtil.getString("RfqItemsTable.DateReq"), false, new CenteredRenderer(), false, false, true));
        list.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):requestForQuoteItemManufacturer", SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), false, new TextAreaRenderer(), true, false, true));
        list.add(createClientProperty("bb2.status", PurchasingUtil.getString("RfqItemsTable.Status"), false, new StatusRenderer()));
        // Registration is keyed on BB2Node.class, so only BB2Node rows get these columns.
        registerElementClassAttributes(BB2Node.class, list);
        // Runs only after the standard columns are registered.
        initExtendColumn();
    }


    /**
     * in order to show full delivery date details in table
     */
    public static class RfqDeliveryDate implements Comparable {

        /**
         * Holds the required date and the number of extra days after it, so that one cell can both
         * display and sort both values.
         */
        private Date deliveryDate;
        /**
         * The 0 default is always overwritten by the constructor, so a null argument leaves this
         * null.
         */
        private Integer deliveryDays = 0;

        public RfqDeliveryDate(Date deliveryDate, Integer deliveryDays) {
            this.deliveryDate = deliveryDate;
            this.deliveryDays = deliveryDays;
        }

        public Date getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(Date deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public Integer getDeliveryDays() {
            return deliveryDays;
        }

        public void setDeliveryDays(Integer deliveryDays) {
            this.deliveryDays = deliveryDays;
        }

        /**
         * Produces two centered HTML lines: the localized date, then "+ N" and the localized days
         * word. For example, a delay of 5 gives "<date><br>+ 5 days". A null day count prints as
         * "null".
         */
        public String toString() {
            return new StringBuilder("<html><center>").append(ClientUtil.getDateLocalString(getDeliveryDate())).append("<br>").append("+ ").append(getDeliveryDays()).append(" ").append(BB2Translator.getString("DeliveryDate.days")).toString();
        }


        /**
         * Orders by date first and uses the day count only to break ties: with equal dates, 3 days
         * sorts before 7. CompareToBuilder puts null before non-null. Passing an object that is
         * not an RfqDeliveryDate throws ClassCastException at the cast.
         */
        public int compareTo(Object o) {
            RfqDeliveryDate anotherDeliveryDate = (RfqDeliveryDate) o;
            return new CompareToBuilder().
                    append(this.getDeliveryDate(), anotherDeliveryDate.getDeliveryDate()).
                    append(this.getDeliveryDays(), anotherDeliveryDate.getDeliveryDays()).toComparison();
        }
    }

    public static class RfqItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        /**
         * The cell value must be a RequestForQuoteItemVO. The literal comes first in
         * equalsIgnoreCase, so a null partFrom yields false instead of throwing. The item UI is
         * given its VO before it is shown as a tab.
         */
        public void actionPerformed(Component component, Object value) {
            RequestForQuoteItemVO req = (RequestForQuoteItemVO) value;
            RfqItemUI item = new RfqItemUI("TOOL ROOM".equalsIgnoreCase(req.getPartFrom()));
            item.setVO(req);
            MainUI.getInstance().showTab(item);
        }
    }

    @Override
    public Map<String, String> getDescriptionForRow(BB2Node node) {
        // The description is always put, even when null. Comments and private notes are added only
        // when ClientUtil.isNullObject rejects them, so those keys may be absent from the map.
        RequestForQuoteItemVO itemVo = (RequestForQuoteItemVO) node.getUserObject();
        Map<String, String> map = new HashMap<String, String>();
        map.put(description, itemVo.getDescription());
        if (!ClientUtil.isNullObject(itemVo.getRfqItemComments()))
            map.put(comments, itemVo.getRfqItemComments());
        if (!ClientUtil.isNullObject(itemVo.getRfqItemPrivateNotes()))
            map.put(notes, itemVo.getRfqItemPrivateNotes());
        return map;

    }
}
