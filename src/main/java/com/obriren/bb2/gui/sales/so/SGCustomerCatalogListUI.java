/*
 * Provides the list screen for customer catalog results of type SGPartCatalogResult, with its
 * header title read from resources. Its columns come from the static createTableforCatalog, which
 * gives each column its own renderer or none. When that method's flag is false, it adds a customer
 * ID column after the catalog column. createTable passes the partCatalog field, so the customer
 * column appears only when that field has been set to false.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SGCustomerCatalogListUI
        extends AbstractListUI {
    /**
     * Package-private and true by default. It is read each time createTable runs, so it has to be
     * false before that call for the customer ID column to appear.
     */
    boolean partCatalog = true;

    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    protected Class getVOClass() {
        return SGPartCatalogResult.class;
    }

    public Collection queryFromServer(int firstIndex, int maxLength) throws
            ServerActionException {
        return null;
    }

    public String getHeaderTitle() {
        return SalesUtil.getString(
                "SGCustomerSalesItemActionManager.SGCustomerCatalog");
    }

    protected TTable createTable() {
        return createTableforCatalog(partCatalog);
    }

    /**
     * Being static, it can be called without a list UI instance. Each call creates a new table and
     * new renderer objects, so no two tables share them.
     */
    public static TTable createTableforCatalog(boolean partCatalog) {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();

        attribute.add(HyperElementTable.createClientProperty("bb2.catalog",
                                           StringUtil.removeLastColon(SalesUtil
                .getString("PartCatalogTable.Catalog")),
                                           false,
                                           new CatalogRenderer()));
        // With partCatalog false, the customer ID column goes straight after the catalog column
        // and is drawn by a CVAddressRenderer. With true it is left out, and the catalog column is
        // followed directly by the part column.
        if (!partCatalog) {
            attribute.add(HyperElementTable.createClientProperty("bb2.custID",
                    StringUtil.removeLastColon(
                    SalesUtil.getString(
                            "UWSgCustomerSalesItemUI.CustomerID")), false,
                                           new CVAddressRenderer()));
        }
        // The key string names PartPK with partNumber and partType joined by '+', and the column
        // is drawn by PartRenderer.
        attribute.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                StringUtil.removeLastColon(SalesUtil.getString(
                "PartCatalogAddPane.Part")), false,
                                           new PartRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.name",
                                           StringUtil.removeLastColon(SalesUtil.
                getString(
                        "PartCatalogAddPane.Name")), false));
        attribute.add(HyperElementTable.createClientProperty("bb2.commodityCode",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.CommodityCode")),
                false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.revision",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.Revision")),
                false, new CenteredRenderer()));
        // The drawing and picture columns use BooleanRenderer, and the bill column below uses
        // BOMRenderer.
        attribute.add(HyperElementTable.createClientProperty("bb2.drawing",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.Drawing")),
                false, new BooleanRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.havePicture",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.HavePicture")),
                false, new BooleanRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.bill",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.BOM")),
                false, new BOMRenderer()));
        // The key string names WeightUnit with a Float and String parameter list, and the fields
        // weight and weightUnit.
        attribute.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
                StringUtil.removeLastColon(SalesUtil.getString(
                "PartCatalogAddPane.Weight")), false,
                                           new RightRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.unit",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.Unit")),
                false, new CenteredRenderer()));
        // Description and comments use the six-argument overload with a null renderer and the
        // flags true and false. The name column passes no renderer at all.
        attribute.add(HyperElementTable.createClientProperty("bb2.description",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.Description")),
                false, null, true, false));
        attribute.add(HyperElementTable.createClientProperty("bb2.comments",
                                           StringUtil.removeLastColon(SalesUtil.
                getString("PartCatalogAddPane.Comment")),
                false, null, true, false));

        // initExtendColumn runs only after the full attribute list has been registered for
        // BB2Node.
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.initExtendColumn();
        return table;
    }
}
