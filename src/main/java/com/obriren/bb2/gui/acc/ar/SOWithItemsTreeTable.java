/*
 * Tree table that lists sales orders as top-level nodes under a hidden root, with each order's
 * non-closed items as child nodes. The constructor registers the attributes from
 * getElementAttributes for BB2Node before packing the columns, so the columns follow the order of
 * that list. setVO adds one parent node per order and stores the order's total freight under the
 * freight key. It then adds child nodes whose user object is the SalesOrderItemVO. The freight
 * column reads that same key, and only order nodes set it.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderItemsTable;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.CostRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class SOWithItemsTreeTable extends HyperTTreeTable {

	/**
	 * Key shared by the client property on order nodes in setVO and the freight column in
	 * getElementAttributes. Unlike the other columns, it is used without the bb2. prefix.
	 */
	public static final String Freight = "freight";

	public SOWithItemsTreeTable() {
		setElementClass(BB2Node.class);
		// The constructor depends on this static list: changing getElementAttributes changes every
		// instance's columns.
		registerElementClassAttributes(BB2Node.class, getElementAttributes());
		initExtendColumn();
		packColumns();

		getTree().setRootVisible(false);
		setElementIconGenerator();
		// Rows are twice the default height so that the two-value cells, such as discount and tax
		// rate or margin and percent, have room to show.
		setRowHeight(getRowHeight() * 2);

		getTree().setTTreeSelectionMode(4);
		getColumnByName("table.column.tree").setDisplayName(
				AccountingUtil.getString("SOWithItemsTreeTable.SO"));
	}

	/**
	 * Adds to what the data box already holds without clearing it, so calling this twice with the
	 * same orders shows each order twice. Each parent node is added to the data box before its
	 * children.
	 */
	public void setVO(Collection<SalesOrderVO> data) {
		Iterator<SalesOrderVO> it = data.iterator();
		while (it.hasNext()) {
			SalesOrderVO vo = it.next();
			BB2Node node = new BB2Node();
			node.putClientProperty(Freight, vo.getTotalFreight());
			node.setName(vo.getSalesOrderNumber());
			getDataBox().addElement(node);
			addChildren(vo, node);
		}

	}

	private void addChildren(SalesOrderVO vo, BB2Node parent) {
		String wo = vo.getSalesOrderNumber();
		// An order with a null or empty number gets no child rows, but setVO has already added its
		// parent node.
		if (wo == null || wo.isEmpty()){
			return;
		}
		
		Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator();
		while (it.hasNext()) {
			SalesOrderItemVO itemVO = it.next();
			// Items whose status is CLOSED in any letter case are skipped. For example, an order
			// whose items are OPEN, closed and OPEN shows two children.
			if (itemVO.getStatus().equalsIgnoreCase("CLOSED"))
			{
				continue;
			}
			BB2Node node = new BB2Node();
			node.setUserObject(itemVO);
			// Item rows get a single-space name, so the tree column shows no label beside them.
			node.setName(" ");
			node.setParent(parent);
			getDataBox().addElement(node);
		}
	}

	/**
	 * Builds a new list on each call, and the list order is the column order. Each call also asks
	 * the server for the company currency twice, once for each margin header, and reads the
	 * configured decimal length for the price editor.
	 */
	public static ArrayList<ElementAttribute> getElementAttributes() {
		String prefix = "bb2.";
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "pk.salesOrderItemNumber", SalesUtil
				.getString("SalesOrderItemsTable.Item"/* Item */),
				false, new SalesOrderItemsTable.SalesOrderItemDetailRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", SalesUtil
				.getString("SalesOrderItemsTable.Part"/* Part */), false,
				new BB2PartWithoutPARenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "partType",
				SalesUtil.getString("SalesOrderItemsTable.Type"/* Type */),
				false, new CenteredRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "revision",
				SalesUtil.getString("SalesOrderItemsTable.Rev"/* Rev */),
				false, new RevRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "quantityOrdered",
				SalesUtil.getString("SalesOrderItemsTable.QtyOrdered"),
				false, new RightRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "sipQty",
				SalesUtil.getString("SalesOrderItemsTable.SIP"/* SIP */),
				false, new RightRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "quantityShipped", SalesUtil
				.getString("SalesOrderItemsTable.QtyShipped"/* Qty Shipped */),
				false, new RightRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "unit",
				SalesUtil.getString("SalesOrderItemsTable.Unit"/* Unit */),
				false, new CenteredRenderer()));

		// The editor spec joins the editor class name, "@true|", and the company decimal length.
		// For example, a length of 4 gives a spec ending in @true|4.
		ElementAttribute attribute = HyperElementTable.createClientProperty(prefix
				+ "pricePerUnit",
				SalesUtil
						.getString("SalesOrderItemsTable.PriceUnit"/*
																	 * PriceUnit
																	 */),
				false, BigDecimal.class, new ControlledDecimalRenderer(),
				BB2BigDecimalEditor.class.getName() + "@true|"
						+ CompanySettingsUtil.getDecimalLength());
		attributes.add(attribute);

		// Discount and tax rate share one cell edited by QtyAndQtyEditor. Its spec names the two
		// fields after @, separated by |.
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate",
				SalesUtil.getString("SalesOrderItemsTable.Disc"/* Disc */),
				false, QtyAndQty.class, new RightRenderer(),
				QtyAndQtyEditor.class.getName()
						+ "@"
						+ "discount" + "|"
						+ "taxRate"

		));

		attributes
				.add(HyperElementTable.createClientProperty(
						prefix
								+ "extendPrice",
						SalesUtil
								.getString("SalesOrderItemsTable.ExtbrPrice"/*
																			 * ExtPrice
																			 */),
						false, new NumberwithTwoRenderer()));
		attribute = HyperElementTable.createClientProperty(
				prefix
						+ "Object:com.obriren.bb2.gui.base.DeliveryAndOriginalDate(java.util.Date,java.lang.Integer,java.util.Date):deliveryDate+delayDays+original",
				SalesUtil
						.getString("SalesOrderItemsTable.Delivery"), false);
		// This is the only attribute in the list given the row-pack flag.
		attribute.setRowPackParticipable(true);
		attributes.add(attribute);

		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "arriveDate", PurchasingUtil
						.getString("PurchaseOrderItemsTable.ArrivalDate"),
						false, new DateRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "Object:com.obriren.bb2.gui.sales.so.SalesOrderItemsTable$SalesOrderItemTableStatus(java.lang.String,java.lang.String):status+shipVia",
				SalesUtil.getString("SalesOrderItemsTable.Status"), false,
				null, false, false, true));

		attributes
				.add(HyperElementTable.createClientProperty(
						prefix
								+ "Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):margin+marginPercent",

						SalesUtil.getString("SalesOrderItemsTable.Margin",
								CompanySettingServerActionManager.getInstance()
										.getCompanyCurrency())/* Margin */,
						false, new CostRenderer(), false, false, true));

		attributes
				.add(HyperElementTable.createClientProperty(
						prefix
								+ "Object:com.obriren.bb2.gui.base.MarginAndMarginPercent(java.math.BigDecimal,java.math.BigDecimal):marginByStdCost+marginPercentByStdCost",
						SalesUtil
								.getString(
										"SalesOrderItemsTable.MarginByStdCost",
										CompanySettingServerActionManager
												.getInstance()
												.getCompanyCurrency())/*
																		 * StdCost
																		 * Margin
																		 */,
						false, new CostRenderer(), false, false, true));

		// The unprefixed key matches the Freight client property, so item rows leave this cell
		// empty. The column is created without a renderer.
		attributes.add(HyperElementTable.createClientProperty(Freight, AccountingUtil
				.getString("ReceiverItemTable.Freight"/* Freight */), false));

		return attributes;
	}
}
