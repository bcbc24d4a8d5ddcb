/*
 * Lists purchase orders that have prepays, using the layout in PurchaseOrderPrepayListUI.xml and
 * rows of PurchaseOrderListResult. createTable extends the base table in two ways. Clicking a cell
 * in column 0 opens the purchase-order prepay screen for that cell's value. The header is rebuilt
 * so that columns 3 and 4 sit under one Vendor group heading. The class is abstract, so concrete
 * subclasses supply whatever AbstractListUI still requires.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class PurchaseOrderwithPrepayListUI extends AbstractListUI
{
    public PurchaseOrderwithPrepayListUI() {
    	super(false);
    }

    protected String getConfFileName() {
        return "PurchaseOrderPrepayListUI.xml";
    }

    public String getHeaderTitle() {
        return AccountingUtil.getString("APHomePageSearchPOWithPrepayWithoutPayable.POwithPrepay");
    }

    protected Class getVOClass() {
        return PurchaseOrderListResult.class;
    }

    protected TTable createTable() {
    	BaseListTable table  = (BaseListTable)super.createTable();

    	//设置超链接
    	table.setHyperAction(0, new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
            	// The clicked cell's value, as a string, identifies which purchase order's prepay
            	// screen to open.
            	PurchaseOrderActionManager.showMakePurchaseOrderPrepayUI(PurchaseOrderwithPrepayListUI.this, value.toString());
            }
        });
    	//设置列分组
    	GroupableTableColumnModel cm;
    	TableColumnModel oldcm = table.getColumnModel();
        cm = new GroupableTableColumnModel();
        // Column grouping needs a GroupableTableColumnModel, so the existing columns are copied
        // into a new one in their current order.
        for (int i = 0; i < oldcm.getColumnCount(); i++)
        {
        	cm.addColumn(oldcm.getColumn(i));
        }

        table.setColumnModel(cm);
        // The header UI must also be replaced, or the group headings are not drawn.
        table.getTableHeader().setUI(new GroupableTableHeaderUI());
        ColumnGroup g_view;
        g_view = new ColumnGroup(PurchasingUtil.getString("PurchaseOrderListUI.Vendor"));
        // Fixed indexes 3 and 4 rely on the XML configuration defining at least five columns in
        // this order.
        g_view.add(cm.getColumn(3));
        g_view.add(cm.getColumn(4));
        cm.addColumnGroup(g_view);
    	return table;
	}
}
