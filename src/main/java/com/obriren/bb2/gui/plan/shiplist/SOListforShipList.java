/*
 * Defines an abstract list screen whose rows are SalesOrderListResult objects shown in a paging
 * table with a check column. createTable supplies a check column followed by eight columns, each
 * read from a "bb2." client property with its own header and, for most, a renderer. Subclasses
 * supply the rest of the screen's behavior.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PagingCheckHyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class SOListforShipList extends AbstractListUI {

	public SOListforShipList() {
		super(false);
	}
	
    /**
     * Tells the base list which row type this screen holds.
     */
    protected Class getVOClass() {
        return SalesOrderListResult.class;
    }
    
    protected TTable createTable() {
        // Columns appear in the order they are added: the check column first, then sales order
        // number, date, customer ID, customer name, salesman, currency, related document and
        // comments. The check column's header comes from WareHouseUtil's strings, while the other
        // headers come from PlanningUtil.
        PagingCheckHyperElementTable table = new PagingCheckHyperElementTable() {
            public ArrayList<ElementAttribute> getElementAttribute() {
                ArrayList<ElementAttribute> attributes = getSelectableAttributes(
                        WareHouseUtil.getString("CloseProformaInvoiceListUI.Check"), true, false);
                attributes.add(HyperElementTable.createClientProperty("bb2.soNumber",
                    	PlanningUtil.getString("SOforShipListTable.SO"), false, new SORenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.soDate",
                        PlanningUtil.getString("SOforShipListTable.Date"), false, new DateRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.customerId",
                    	PlanningUtil.getString("SOforShipListTable.CustomerID"), false, new CVAddressRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.customerName",
                    	PlanningUtil.getString("SOforShipListTable.CustomerName"), false));
                attributes.add(HyperElementTable.createClientProperty("bb2.salesman",
                    	PlanningUtil.getString("SOforShipListTable.SalesMan"), false));
                attributes.add(HyperElementTable.createClientProperty("bb2.currency",
                    	PlanningUtil.getString("SOforShipListTable.Currency"), false, new CenteredRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.relatedDocument",
                    	PlanningUtil.getString("SOforShipListTable.RelatedDoc"), false, new SingleRefDocRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.comments",
                    	PlanningUtil.getString("SOforShipListTable.Comments"), false, true));
                return attributes;
            }
        };
        return table;
    }

}
