/*
 * Defines the item grid of a return-to-vendor screen and what happens when an item cell is
 * clicked. The constructor builds one column definition per row attribute, each pairing a property
 * key, a localized header, an editable flag and a renderer, and registers the list for BB2Node
 * rows. getDescriptionForRow reads the description, comments and notes text for a row from the
 * node's ReturnToVendorItemVO. The nested renderer on the item-number column opens that item in an
 * RTVItemUI tab.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseUnitAndQtyRenderer;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.NCRRenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class RTVItemTable extends HyperElementWithDescriptionTable {
    public RTVItemTable(boolean isEditable) {
        List<ElementAttribute> attrs = new ArrayList<ElementAttribute>();

        // The list order is the order in which the column definitions reach
        // registerElementClassAttributes. The item column carries the renderer whose click opens
        // the item detail tab.
        attrs.add(HyperElementTable.createClientProperty("bb2.pk.returnToVendorItemNumber", PurchasingUtil.
                getString("RTVItemTable.Item"), false, (new RTVItemDetailRenderer())));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", PurchasingUtil.
                getString("RTVItemTable.Part"), false, new BB2PartWithoutPARenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.partType", PurchasingUtil.
                getString("RTVItemTable.Type"), false,  new CenteredRenderer()));

        
        // Only the quantity column takes its editable flag from the constructor argument; every
        // other column passes false.
        attrs.add(HyperElementTable.createClientProperty("bb2.quantity", PurchasingUtil.
                getString("RTVItemTable.Qty"), isEditable, new RightRenderer()));

        attrs.add(HyperElementTable.createClientProperty("bb2.ship", PurchasingUtil.
                getString("RTVItemTable.Rec"), false, new RightRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.unit", PurchasingUtil.
                getString("RTVItemTable.Unit"), false, new CenteredRenderer()));

        attrs.add(HyperElementTable.createClientProperty("bb2.poUnit", PurchasingUtil.
                getString("RTVItemTable.ReturnUnit"), false, new PurchaseUnitAndQtyRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", PurchasingUtil.
                getString("RTVItemTable.Disc"), false, new RightRenderer(),false,false,true));

        attrs.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:costPerUnit+apNet", PurchasingUtil.getString(
                "RTVItemTable.CostUnit"), false, new RightRenderer()));

        attrs.add(HyperElementTable.createClientProperty("bb2.delivery", PurchasingUtil.
                getString("RTVItemTable.DateReq"), false, new DateRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.refDoc2", PurchasingUtil.
                getString("RTVItemTable.RefDoc2"), false, new SingleRefDocRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.refDoc1", PurchasingUtil.
                getString("RTVItemTable.RefDoc1"), false, new SingleRefDocRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.ncrNumber", PurchasingUtil.
                getString("RTVItemTable.NCRNumber"), false,
                                                         new NCRRenderer()));

        // The header text for this column comes from the sales resource bundle rather than the
        // purchasing one.
        attrs.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):returnToVendorItemManufacturer",
                                                         SalesUtil.
                                                                 getString("SalesOrderItemsTable.MfrNameAndMpn"), false,
                                                                                                                                new TextAreaRenderer(), true, false, true));

        attrs.add(HyperElementTable.createClientProperty("bb2.ShipVia", PurchasingUtil.
                getString("RTVItemTable.ShipVia"), false,  new CenteredRenderer()));
        attrs.add(HyperElementTable.createClientProperty("bb2.status", PurchasingUtil.
                getString("RTVItemTable.Status"), false, new StatusRenderer()));


     
        // The column definitions are bound to BB2Node rows here, and initExtendColumn is called
        // only after that registration.
        registerElementClassAttributes(BB2Node.class, attrs);
        initExtendColumn();
        // The table is switched to editable whatever isEditable was, so the argument only affects
        // the quantity column flag.
        this.setEditable(true);
    }

    /**
     * Every row's user object must be a ReturnToVendorItemVO, or the cast throws
     * ClassCastException. The description entry is always put, even when its value is null.
     * Comments and notes are added only when ClientUtil.isNullObject reports a value, so a row
     * with neither yields a one-entry map.
     */
    public Map<String, String> getDescriptionForRow(BB2Node row) {
        ReturnToVendorItemVO vo = (ReturnToVendorItemVO) row.getUserObject();
        Map<String, String> ret = new HashMap<String, String>();
        ret.put(this.description, vo.getDescription());
        if (!ClientUtil.isNullObject(vo.getItemComments())) {
            ret.put(this.comments, vo.getItemComments());
        }
        if (!ClientUtil.isNullObject(vo.getItemPrivateNotes())) {
            ret.put(this.notes, vo.getItemPrivateNotes());
        }
        return ret;
    }

    /**
     * Renderer for the item-number column. actionPerformed receives the row's value, which must be
     * a ReturnToVendorItemVO.
     */
    public static class RTVItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {
        public void actionPerformed(Component owner,
                Object value) {
            ReturnToVendorItemVO rtvItemVO = (ReturnToVendorItemVO) value;
            // The part source is matched case-insensitively, so "Tool Room" counts as a tool part.
            // A null part source gives false, because equalsIgnoreCase(null) returns false.
            boolean isTool = "TOOL ROOM".equalsIgnoreCase(rtvItemVO.getPartFrom());
            // The tool flag is fixed when the window is constructed, because RTVItemUI hands it to
            // the PartVendorTable it builds.
            RTVItemUI ui = new RTVItemUI(isTool);
            ui.setVO(rtvItemVO);            
            MainUI.getInstance().showTab(ui);
        }
    }
}
