/*
 * Shows work order pick lists as a two-level tree table. setRoot adds one top-level row per work
 * order item that has pick items. Each row's items are added as child rows only when the tree
 * first loads that row. A top-level row is recognised solely by its OriginalData client property,
 * which holds its WoItemPickListResult; the lazy loader reads it back to build the children, and
 * isParent and isLeaf both depend on it. Columns come from getAttributes, registered for BB2Node
 * before init sets up the tree.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.tree.LazyLoader;

public class PickListForWOByVendorTreeTable extends HyperTTreeTable {

	/**
	 * Client property key holding a work order item's result on its top-level row; a node with
	 * this property set is treated as a parent, and a node without it as a leaf.
	 */
	private static String OriginalData = "OriginalData";

	public PickListForWOByVendorTreeTable() {
		// Columns are registered first; init then builds the extended columns and renames the tree
		// column.
		registerElementClassAttributes(BB2Node.class, getAttributes());
		init();
	}

	/**
	 * Adds one top-level row per result to the data box without removing rows already there; a
	 * result whose item set is null or empty gets no row. A row for work order 100, item 3 is
	 * named "100.3".
	 */
	public void setRoot(Collection<WoItemPickListResult> results) {
		Iterator<WoItemPickListResult> iterator = results.iterator();
		while (iterator.hasNext()) {
			WoItemPickListResult woItem = iterator.next();
			if (woItem.getItems() == null || woItem.getItems().isEmpty()) {
				continue;
			}
			// The row's user object is a newly constructed item result rather than the work order
			// item, so the item columns read from that object; the work order item itself is kept
			// under OriginalData for the lazy loader.
			WoItemPickListItemResult dataResult = new WoItemPickListItemResult();
			BB2Node node = new BB2Node();
			node.setUserObject(dataResult);
			node.setName(woItem.getWoItemPk().getWorkOrderNumber() + "." + woItem.getWoItemPk().getWorkOrderItemNumber());
			node.putClientProperty(OriginalData, woItem);
			getDataBox().addElement(node);
		}

	}

	private void init() {
		// With the root hidden, the work order item rows appear as the top level.
		getTree().setRootVisible(false);
		setElementIconGenerator();
		setElementClass(BB2Node.class);
		setRowHeight(20);
		initExtendColumn();
		getColumnByName("table.column.tree").setDisplayName(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.PickList"));
		getTree().setLazyLoader(new LazyLoader() {

			// Only parents get children. Every node is marked loaded, a parent before its children
			// are added (which expands it again), so the tree does not ask to load it again.
			public void load(Element parent) {
				if (isParent(parent)) {
					parent.putClientProperty("isLoaded", Boolean.TRUE);
					WoItemPickListResult dataResult = (WoItemPickListResult) parent.getClientProperty(OriginalData);
					addChildNode(dataResult, parent);
				} else {
					parent.putClientProperty("isLoaded", Boolean.TRUE);
				}
			}

			// A node counts as loaded once load has given it the isLoaded flag, so load runs only
			// once for it.
			public boolean isLoaded(Element parent) {
				if (parent.getClientProperty("isLoaded") != null) {
					return true;
				}
				return false;
			}

			// Rows without OriginalData report as leaves, so only work order item rows can be
			// expanded.
			public boolean isLeaf(Element element) {
				return !isParent(element);
			}
		});
	}

	/**
	 * Only rows added by setRoot carry OriginalData, so child rows from addChildNode are never
	 * parents.
	 */
	private boolean isParent(Element parent) {
		if (parent.getClientProperty(OriginalData) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Adds one child per pick item, both under the given row and to the data box. Each child gets
	 * the same name as its parent, so the tree column shows the work order and item number on
	 * every row. A null or empty set adds nothing, though load has already marked the parent
	 * loaded.
	 */
	private void addChildNode(WoItemPickListResult woItem, Element parent) {
		Set<WoItemPickListItemResult> dataSet = woItem.getItems();
		if (dataSet == null || dataSet.isEmpty()) {
			return;
		}
		Iterator<WoItemPickListItemResult> iterator = dataSet.iterator();
		while (iterator.hasNext()) {
			WoItemPickListItemResult dataResult = iterator.next();
			BB2Node node = new BB2Node();
			node.setUserObject(dataResult);
			node.setName(woItem.getWoItemPk().getWorkOrderNumber() + "." + woItem.getWoItemPk().getWorkOrderItemNumber());
			parent.addChild(node);
			getDataBox().addElement(node);
			getTree().expandAll(parent);
		}
	}

	/**
	 * Builds the column list for every BB2Node row, in display order; each entry names the client
	 * property path read from the row, its header text and its renderer.
	 */
	public static ArrayList<ElementAttribute> getAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.woItemIssuePk.itemNumber", WorkOrderUtil.getString("WOPartDetail.itemNumber"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partPk+partFrom", WareHouseUtil.getString("WoItemPickListItemResult.Part"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partPk.partType", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("WoItemPickListItemResult.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.quantity", WareHouseUtil.getString("WoItemPickListItemResult.WOQty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastDate", WorkOrderUtil.getString("WOPartDetail.LastDate"), false, new TimeWithoutTimeZoneRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyIssued", WareHouseUtil.getString("WoItemPickListItemResult.Issued"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.onhand", WareHouseUtil.getString("WoItemPickListItemResult.OnHand"), false, new OnHandRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("WoItemPickListItemResult.Location"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.qtyRequired", WareHouseUtil.getString("WoItemPickListItemResult.QtyRequired"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("qtyPicked", WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked"), false));
		return attributes;
	}

}
