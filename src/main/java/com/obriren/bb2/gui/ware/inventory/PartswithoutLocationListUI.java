/*
 * Sets up lists of PartWithoutLocateResult rows. createTable builds eleven columns covering part
 * number, revision, drawing and bill flags, make or buy, model, commodity code, saleability,
 * on-hand quantity, unit and description. It registers them on BB2Node and initialises the extend
 * column. No column gets an editor, and the table's editable flag is never set. Most headers come
 * from WareHouseUtil; the part and unit headers come from elsewhere.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartWithoutLocateResult;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartswithoutLocationListUI extends AbstractListUI
{
    public PartswithoutLocationListUI()
    {
        super(false);
    }

    protected Class getVOClass()
    {
        return PartWithoutLocateResult.class;
    }

    /**
     * Registration must happen before initExtendColumn, the same order used by every list here.
     */
    protected TTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        // The header reuses the part label defined for InventoryHomePagePartsWithoutLocationPane.
        // It passes that label through StringUtil.removeLastColon before using it as the column
        // title.
        att.add(HyperElementTable.createClientProperty(prefix + "partPk",
                StringUtil.removeLastColon(WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Part")), false, new PartRenderer()));
        // Revision, model and commodity code use the three-argument form with no renderer, so they
        // are plain text columns.
        att.add(HyperElementTable.createClientProperty(prefix + "revision",
                WareHouseUtil.getString("PartswithoutLocationListUI.Rev"), false));
        // The drawing, bill and saleable flags all share BooleanRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "drawing",
                WareHouseUtil.getString("PartswithoutLocationListUI.Drawing"), false, new BooleanRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "bill",
                WareHouseUtil.getString("PartswithoutLocationListUI.BOM"), false, new BooleanRenderer()));
        // MakeBuyRenderer draws the make or buy value.
        att.add(HyperElementTable.createClientProperty(prefix + "makeBuy",
                WareHouseUtil.getString("PartswithoutLocationListUI.MakeBuy"), false, new MakeBuyRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "modelNumber",
                WareHouseUtil.getString("PartswithoutLocationListUI.Model"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "commodityCode",
                WareHouseUtil.getString("PartswithoutLocationListUI.CommodityCode"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "saleable",
                WareHouseUtil.getString("PartswithoutLocationListUI.Saleable"), false, new BooleanRenderer()));
        // The on-hand quantity reuses OnHandRenderer, the same renderer
        // PartWithQtyListResultListUI uses for its onHand column.
        att.add(HyperElementTable.createClientProperty(prefix + "onhand",
                WareHouseUtil.getString("PartswithoutLocationListUI.Onhand"), false, new OnHandRenderer()));
        // The unit header is read from EngineeringUtil under PartBasicInfo.Unit rather than from
        // WareHouseUtil, and the cell is drawn by CenteredRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "partUnit",
                EngineeringUtil.getString("PartBasicInfo.Unit"), false, new CenteredRenderer()));
        // Description comes last and, as in the other lists, passes true where other columns pass
        // a renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                WareHouseUtil.getString("PartswithoutLocationListUI.Description"), false, true));

        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

}
