/*
 * Defines a table-based list of customer sales item VOs. Each column reads a "bb2."-prefixed
 * property from the row element. Two columns are wired as hyperlinks: one opens the part, the
 * other opens a detail tab for the row. Count and query return fixed empty values here, so a
 * usable list comes from subclasses, such as the search pane's anonymous one, that override them.
 * Row actions go through SGCustomerSalesItemActionManager.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class SGCustomerSalesItemListUI extends AbstractListUI {

	/**
	 * Creates the action manager bound to this list instance.
	 */
	@Override
	protected AbstractActionManager createActionManager() {
		return new SGCustomerSalesItemActionManager(this);
	}

	/**
	 * Returns zero here. Search panes subclass this UI and override it with a server count.
	 */
	@Override
	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	@Override
	protected Class getVOClass() {
		return SGSaleItemVO.class;
	}

	/**
	 * Returns null here. Subclasses override it with the server query for the requested page.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected TTable createTable() {
		// Columns appear in the order their attributes are added to this list. Every key shares
		// the "bb2." prefix held in the local prefix variable.
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// Some columns get a renderer, such as the address, SO, WO, date and centred renderers.
		// The others use the plain overload.
		attribute.add(HyperElementTable.createClientProperty(prefix + "custID", 
															 SalesUtil.getString("SGCustomerSalesItemListUI.CustomerID"), 
															 false, new CVAddressRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "custPONumber", 
				 											 SalesUtil.getString("SGCustomerSalesItemListUI.CustomerPO"), 
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "salesOrderNumber",
															 SalesUtil.getString("SGCustomerSalesItemListUI.SalesOrder"), 
															 false, new SORenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "salesOrderItemNumber", 
															 SalesUtil.getString("SGCustomerSalesItemListUI.SalesOrderItem"), 
															 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "dateShipped",
															 SalesUtil.getString("SGCustomerSalesItemListUI.ShipDate"),
															 false, new DateRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", 
															 SalesUtil.getString("SGCustomerSalesItemListUI.WorkOrder"),
															  false, new WORenderer())); 
		attribute.add(HyperElementTable.createClientProperty(prefix + "workOrderItemNumber", 
				 											 SalesUtil.getString("SGCustomerSalesItemListUI.WorkOrderItem"),
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "partNumber", 
				 											 SalesUtil.getString("ReturnMaterialAuthorization.Part"),
				 											 false, new CenteredHyperRenderer()));		
		attribute.add(HyperElementTable.createClientProperty(prefix + "description",
				 											 SalesUtil.getString("CRfqUI.Description"),
				 											 false, String.class, null , true));		
		attribute.add(HyperElementTable.createClientProperty(prefix + "serialNumber", 
				 											 SalesUtil.getString("SGCustomerSalesItemListUI.Serial"),
				 											 false, String.class, null, true));
		attribute.add(HyperElementTable.createClientProperty(prefix + "revision", 
															 SalesUtil.getString("RevisioSGCustomerSalesItemListUI.Revision"), 
															 false, new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "modelNumber",
															 SalesUtil.getString("RevisioSGCustomerSalesItemListUI.ModelNumber"), 
															 false, new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty(prefix + "quantity",
				 											 SalesUtil.getString("SGCustomerSalesItemAddPane.Quantity"),
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "unit",
				 											 SalesUtil.getString("CRfqUI.Unit"),
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "mfg",
				 											 SalesUtil.getString("SGCustomerSalesItemListUI.mfg"),
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "mpn",
				 											 SalesUtil.getString("SGCustomerSalesItemListUI.mpn"),
				 											 false));
		attribute.add(HyperElementTable.createClientProperty(prefix + "comments",
				 											 SalesUtil.getString("PartCatalogTable.Comments"),
				 											 false, String.class, null , true));
		// This key carries a "text:" prefix plus the localized label rather than a VO field. The
		// identical string is rebuilt for setHyperAction below. Both places must produce the same
		// key, or the link will not attach to this column.
		attribute.add(HyperElementTable.createClientProperty(prefix + "text:" + SalesUtil.getString("PartCatalogTable.Detail"), 
				 											 SalesUtil.getString("PartCatalogTable.Detail"), false, new CenteredHyperRenderer()));
		// Registers the attributes for BB2Node elements, then calls initExtendColumn once all
		// attributes are in place.
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.initExtendColumn();

		// The key must equal the partNumber column key above for the click handler to attach.
		table.setHyperAction(prefix + "partNumber", new HyperLinkAction(){
			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				// The cast assumes each row's user object is an SGSaleItemVO, which matches
				// getVOClass.
				SGSaleItemVO vo = (SGSaleItemVO)table.getElementByRowIndex(row).getUserObject();
				// A part is identified by both number and type. For example, number "A100" with
				// type "X" gives PartPK("A100","X").
				PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
				PartActionManager.showPart(table, pk);
			}
		});
		
		// Rebuilds the exact "text:"-prefixed key used for the Detail column.
		table.setHyperAction(prefix + "text:" + SalesUtil.getString("PartCatalogTable.Detail"), new HyperLinkAction(){
			@Override
			public void hyperLinkClicked(int row, int column, Object value) {
				SGSaleItemVO vo = (SGSaleItemVO)table.getElementByRowIndex(row).getUserObject();
				// The detail view is filled straight from the row's VO without a new server read.
				// It is then opened as a tab in MainUI.
				SGCustomerSalesItemDetailUI ui = new SGCustomerSalesItemDetailUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		});
		
		return table;
	}
}
