/*
 * Builds the table of a receiver's items. Each column is registered for BB2Node rows and bound to
 * a property path, a localized header and a renderer. Clicking the first column opens a receiver
 * item detail tab. getDescriptionForRow reads each row's ReceiverItemVO to supply its description,
 * comments and private notes as the row's descriptive text.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ColorfulRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.ReceiveConditonRenderder;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

/**
 * A list of receiver items belong to a receiver
 * 
 */
public class ReceiverItemTable extends HyperElementWithDescriptionTable {

    /**
     * Constructs a ReceiverItemTable object.
     * @param isEditable not used; the table is always set editable.
     */
    public ReceiverItemTable(boolean isEditable) {
        // Each entry pairs a property path with a header and a renderer, and the entries are added
        // in the order the columns are listed.
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber",
                WareHouseUtil.getString("ReceiverItemTable.ID"),
                false, new ReceiverItemDetailRenderer()));
        // The path names BB2Part along with the partNumber, partType and partFrom fields, so a
        // single cell shows the part through BB2PartWithoutPARenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom"
                ,
                WareHouseUtil.getString("ReceiverItemTable.Part"),
                false, new BB2PartWithoutPARenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType",
                WareHouseUtil.getString("ReceiverItemTable.Type"),
                false,new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision",
                PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"),
                false,new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity",
                WareHouseUtil.getString("ReceiverItemTable.POQty"),
                false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.location",
                WareHouseUtil.getString("ReceiverItemTable.Location"),
                false));
        attributes.add(HyperElementTable.createClientProperty("bb2.bb2PoRecQty",
                WareHouseUtil.getString("ReceiverItemTable.PORec"),
                false,new RightRenderer()));
        // Received quantity is drawn with a red ColorfulRenderer, which sets it apart from the
        // ordered and PO-received quantities beside it.
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityReceived",
                WareHouseUtil.getString("ReceiverItemTable.QtyRec"),
                false,new ColorfulRenderer(Color.RED)));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                WareHouseUtil.getString("ReceiverItemTable.CostUnit"),
                false,new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
                WareHouseUtil.getString("ReceiverItemTable.Tax"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount",
                WareHouseUtil.getString("ReceiverItemTable.Disc"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice",
                WareHouseUtil.getString("ReceiverItemTable.ExtPrice"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantityTraced",
                WareHouseUtil.getString("ReceiverItemTable.QtyTraced"),
                 false,new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.serial",
                WareHouseUtil.getString("ReceiverItemTable.SerialID"),
                false));
        attributes.add(HyperElementTable.createClientProperty("bb2.condition",
                WareHouseUtil.getString("ReceiverItemTable.Condition"),
                false,new ReceiveConditonRenderder()));
        // The value is a MfgAndMpnCollection built from the item's manufacturer collection, so it
        // is drawn with a multi-line TextAreaRenderer.
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):receiverItemManufacturer",
                PurchasingUtil.getString("PurchaseOrderItemsTable.ManufacturerName"), false,
                new TextAreaRenderer(), true, false, true));
        // Only the two reference-document columns pass true as the third argument and give their
        // renderer and editor as class-name strings with an "@false" suffix instead of instances.
        attributes.add(HyperElementTable.createClientProperty("bb2.refDoc1:refDocOnes",
                WareHouseUtil.getString("ReceiverItemTable.RefDoc1"), true,
                null, BB2RefdocRenderer.class.getName()
                        + "@false", BB2RefDocEditor.class.getName() + "@false"));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.refDoc2:refDocTwoes", WareHouseUtil.getString("ReceiverItemTable.RefDoc2"), true,
                null,BB2RefdocRenderer.class.getName()
                + "@false", BB2RefDocEditor.class.getName() + "@false"));
        attributes.add(HyperElementTable.createClientProperty("bb2.status",
                WareHouseUtil.getString("ReceiverItemTable.POStatus"), false, new StatusRenderer()));
        // Binding the columns to BB2Node means every row is a node, and its user object is read as
        // a ReceiverItemVO by the detail renderer and getDescriptionForRow.
        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
        setEditable(true);
    }

    /**
     * the renderer for detail for receiver item
     *
     */
    public static class ReceiverItemDetailRenderer extends
            CenteredHyperRenderer implements CustomRenderer {
        /**
         * value is cast to ReceiverItemVO, so the ID column must hold the item object itself; each
         * click opens a fresh ReceiverItemUI tab.
         */
        public void actionPerformed(Component component, Object value) {
            ReceiverItemVO item = (ReceiverItemVO) value;
            ReceiverItemUI ui = new ReceiverItemUI ();
            ui.setVO(item);
            MainUI.getInstance().showTab(ui);
        }
    }
    /**
     * Construct the descriptor Map for a row. Custom Table row implement this
     * method
     * 
     * @param node
     *            Node holding the row's receiver item
     * @return Descriptor Map for a row
     */
    public Map<String, String> getDescriptionForRow(BB2Node node) {

        // The node's user object must be a ReceiverItemVO, or the cast throws.
        ReceiverItemVO itemVo= (ReceiverItemVO)node.getUserObject();
        Map<String, String> result = new HashMap<String, String>();
        // The description key is always put, even when the value is null, while comments and notes
        // are added only when ClientUtil.isNullObject rejects them.
        result.put(description, itemVo.getDescription());
        if (!ClientUtil.isNullObject(itemVo.getComments())) {
            result.put(comments, itemVo.getComments()); 
        }
        if (!ClientUtil.isNullObject(itemVo.getPrivateNotes())) {
            result.put(notes, itemVo.getPrivateNotes()); 
        }
        // For an item that has comments but no private notes, the map holds only the description
        // and comments keys.
        return result;
    }

}
