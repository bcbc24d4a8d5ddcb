/*
 * Hyperlinked table of part catalog results whose columns are registered for BB2Node rows,
 * covering part, name, codes, revision, drawing and picture flags, bill, weight, unit,
 * description, comments and a customers link. Each column binds a property key to a localized
 * header, with renderers chosen per column for dates, booleans, bills, alignment and the part
 * itself. The constructor also fills a combo box model with the catalog IDs the server returns.
 * The nested renderer opens, in a main-window tab, a customer list for the clicked row's catalog
 * and part number.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import twaver.ElementAttribute;

public class PartCatalogTable extends HyperElementTable {

    public PartCatalogTable() {
        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();

        //PartPK
        attribute.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                SalesUtil.getString("SalesOrderItemsTable.Part"), false, String.class, new PartRenderer()));
        //name
        attribute.add(HyperElementTable.createClientProperty("bb2.name", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.Name")), false));
        //commodityCode
        attribute.add(HyperElementTable.createClientProperty("bb2.commodityCode",
                StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.CommodityCode")), false, new CenteredRenderer()));
        //revision
        attribute.add(HyperElementTable.createClientProperty("bb2.revision", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.Revision")), false, new CenteredRenderer()));
        //revisionDate
        attribute.add(HyperElementTable.createClientProperty("bb2.revisionDate", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.RevisionDate")), false, new DateRenderer()));
        //drawing
        attribute.add(HyperElementTable.createClientProperty("bb2.drawing", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.Drawing")), false, new BooleanRenderer()));
        //havePicture
        attribute.add(HyperElementTable.createClientProperty("bb2.havePicture", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.HavePicture")), false, new BooleanRenderer()));
        //bill
        attribute.add(HyperElementTable.createClientProperty("bb2.bill", StringUtil.removeLastColon(
                SalesUtil.getString("PartCatalogAddPane.Bill")), false, new BOMRenderer()));
        //weight
        attribute.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
                StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Weight")),
                false, new RightRenderer()));
        //unit
        attribute.add(HyperElementTable.createClientProperty("bb2.unit",
                StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Unit")),
                false, new CenteredRenderer()));
        //description
        attribute.add(HyperElementTable.createClientProperty("bb2.description",
                StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Description")),
                false, null, true, false));
        //comments
        attribute.add(HyperElementTable.createClientProperty("bb2.comments",
                StringUtil.removeLastColon(SalesUtil.getString("PartCatalogAddPane.Comment")),
                false, null, true, false));

        //customers
        attribute.add(HyperElementTable.createClientProperty("bb2.text:" + SalesUtil.getString("PartCatalogTable.Customers"),
                SalesUtil.getString("PartCatalogTable.Customers"), false, new CuostmerForCatalogRenderer()));
        
        // The columns are registered against BB2Node before initExtendColumn runs, so that call
        // sees them already in place.
        registerElementClassAttributes(BB2Node.class, attribute);
        initExtendColumn();


        JComboBox box = new JComboBox();
        DefaultComboBoxModel model = null;
        Collection data = null;
        try {
            // A server failure is shown to the user and leaves data null, so the box falls back to
            // an empty model instead of aborting construction.
            data = SalesServerActionManager.getInstance().getAllCatalogsId();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (data == null || data.isEmpty()) {
            model = new DefaultComboBoxModel();
        } else {
            Iterator it = data.iterator();
            Vector vData = new Vector();
            while (it.hasNext()) {
                // Each item must be a BB2DoubleString; only its identifier is kept, so the combo
                // box lists IDs in the server's order.
                BB2DoubleString doubleString = (BB2DoubleString) it.next();
                vData.add(doubleString.getIdentifier());
            }
            model = new DefaultComboBoxModel(vData);
        }
        box.setModel(model);
    }
    /**
     * Renderer for the customers column: clicking a cell opens a paged list of customer catalog
     * results that match the row's catalog and part number.
     */
    public static class CuostmerForCatalogRenderer extends DefaultHyperRenderer implements CustomRenderer{
        public void actionPerformed(Component parent, Object value) {
            // The clicked value must be an SGPartCatalogResult or the cast throws
            // ClassCastException; it is final so the anonymous list can read it in its query
            // methods.
            final SGPartCatalogResult result = (SGPartCatalogResult) value;
            SGCustomerCatalogListUI ui = new SGCustomerCatalogListUI(){
                // The count and the page query take the same catalog and part number, so the total
                // and the fetched pages describe the same result set.
                public int getTotalCount() throws ServerActionException {
                    return SalesServerActionManager.getInstance().getSGPartCatalogResultsforCustomerIDByPartCount(result.getCatalog(),
                            result.getPartNumber());
                }

                public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                    return SalesServerActionManager.getInstance().findSGPartCatalogResultsforCustomerIDByPart(result.getCatalog(),
                            result.getPartNumber(),firstIndex,maxLength);
                }
            };
            MainUI.getInstance().showTab(ui);
        }
    }
}
