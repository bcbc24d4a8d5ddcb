/*
 * Table of BOM leaf items with their stock usage figures: required, on hand, on order, on demand,
 * work in progress and related columns. getColumnDefination builds the column list, and the
 * constructor registers it for BB2Node elements before applying the row height and initial sort.
 * When onlyShowMRP is set, the constructor also adds a visible filter that keeps only rows whose
 * stock does not cover the required total. installTableData scales each item's quantities by a
 * build quantity before the base table installs the rows, so the filter works on scaled totals.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemOnHandUsageResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InSitRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

public class BomOnHandLeafTable extends HyperElementTable {

	/**
	 * defination is normally the list from getColumnDefination; it is registered before init,
	 * which sorts on column 0. When onlyShowMRP is false, no filter is added here.
	 */
	public BomOnHandLeafTable(List<ElementAttribute> defination, boolean onlyShowMRP) {
		registerElementClassAttributes(BB2Node.class, defination);
		init();
		if (onlyShowMRP) {
			// hide items whose on hand + on order - on demand already covers the total quantity
			this.addVisibleFilter(new VisibleFilter() {
				public boolean isVisible(Element element) {
					BillItemOnHandUsageResult elem = (BillItemOnHandUsageResult) element.getUserObject();
					// A missing total keeps the row visible, while a total of zero or below hides
					// it through the final else.
					if (elem.getTotalQty() == null)
						return true;
					else if (BigDecimal.ZERO.compareTo(elem.getTotalQty()) < 0) {
						// If any stock figure is missing, coverage cannot be computed, so the row
						// stays visible.
						if (elem.getOnhand() == null || elem.getOndemand() == null || elem.getOnorder() == null) {
							return true;
						} else {
							// Example: on hand 10, on order 5 and on demand 8 give 7; a total of 6
							// is covered and hidden, while a total of 9 stays visible. A
							// difference equal to the total also hides the row.
							BigDecimal diff = elem.getOnhand().add(elem.getOnorder()).subtract(elem.getOndemand());
							if (diff.compareTo(elem.getTotalQty()) >= 0) {
								return false;
							} else {
								return true;
							}
						}
					} else
						return false;
				}
			});
		}
	}

	private void init() {
		setElementClass(BB2Node.class);
		setRowHeight(20);
		initExtendColumn();
		// Column 0 is the part number when the definition comes from getColumnDefination.
		this.getTableModel().sortColumn(0, false);
	}

	/**
	 * Each entry pairs a bb2 property path with a localized header and, for most, a renderer; the
	 * resulting list is what the constructor takes as defination.
	 */
	public static List<ElementAttribute> getColumnDefination() {
		List<ElementAttribute> attrs = new ArrayList<>();
		attrs.add(createClientProperty("bb2.partPk", EngineeringUtil.getString("BomTreeTableModel.Column.PartNumber"),
				false, new PartWithoutPARenderer()));
		attrs.add(createClientProperty("bb2.partPk.partType",
				EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, new CenteredRenderer()));
		attrs.add(createClientProperty("bb2.commodityCode",
				WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
		attrs.add(createClientProperty("bb2.makeBuy", EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"),
				false, new MakeBuyRenderer()));
		attrs.add(createClientProperty("bb2.fixedQty", EngineeringUtil.getString("BomTreeTableModel.Column.FixedQty"),
				false, new NumberRenderer()));
		attrs.add(createClientProperty("bb2.spareQty", EngineeringUtil.getString("BomTreeTableModel.Column.SpareQty"),
				false, new NumberRenderer()));
		attrs.add(createClientProperty("bb2.totalQty", EngineeringUtil.getString("BomTreeTableModel.Column.TotalQty"),
				false, new BomLeafTotalRenderer()));
        attrs.add(createClientProperty("bb2.onhand", EngineeringUtil.getString("OnHand"),
                false, new OnHandRenderer()));
        attrs.add(createClientProperty("bb2.onorder", EngineeringUtil.getString("OnOrder"),
                false, new OnOrderRenderer()));
        attrs.add(createClientProperty("bb2.ondemand", EngineeringUtil.getString("OnDemand"),
                false, new OnDemandRenderer()));
        attrs.add(createClientProperty("bb2.inWip", EngineeringUtil.getString("WIP"),
                false, new InWipRenderer()));
        attrs.add(createClientProperty("bb2.inSip", BB2Translator.getString("InSIP"),
                false, new InSipRenderer()));
        attrs.add(createClientProperty("bb2.inSit", BB2Translator.getString("InSIT"),
                false, new InSitRenderer()));
        attrs.add(createClientProperty("bb2.text:MRP", EngineeringUtil.getString("MRP"),
                false, new MRPRenderer()));
		attrs.add(createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false,
				new DwgRenderer()));
		attrs.add(createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
				false, new RevRenderer()));
		attrs.add(createClientProperty("bb2.traceable",
				EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false, new TraceableRenderer()));
		attrs.add(createClientProperty("bb2.wi", EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false,
				new WIRenderer()));
		attrs.add(createClientProperty("bb2.partUnit", EngineeringUtil.getString("BomTreeTableModel.Column.Unit"),
				false, new CenteredRenderer()));
		// The path combines the weight and weightUnit properties through a WeightUnit object, so
		// both appear in one column drawn by RightRenderer.
		attrs.add(createClientProperty(
				"bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
				EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), false, new RightRenderer()));
		attrs.add(createClientProperty("bb2.description",
				EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
        attrs.add(createClientProperty("bb2.buyerCode",
                EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false, new BuyerCodeRenderer()));
        return attrs;
	}

	/**
	 * Items are changed in place, so installing the same collection twice multiplies the
	 * quantities twice. Results that are not collections, and items of other types, reach the base
	 * table unchanged.
	 */
	public void installTableData(Object result, BigDecimal qty) {
		if (result instanceof Collection) {
			for (Object obj : (Collection) result) {
				if (obj instanceof BillItemOnHandUsageResult) {
					BillItemOnHandUsageResult item = (BillItemOnHandUsageResult) obj;

					// Fixed and spare quantities must be non-null here, while a null total is left
					// null. Example: fixed 0.33333 with qty 3 gives 0.99999, which rounds half-up
					// at scale 4 to 1.0000.
					item.setFixedQty(item.getFixedQty().multiply(qty).setScale(4, BigDecimal.ROUND_HALF_UP));
					item.setSpareQty(item.getSpareQty().multiply(qty).setScale(4, BigDecimal.ROUND_HALF_UP));
					if (item.getTotalQty() != null)
						item.setTotalQty(item.getTotalQty().multiply(qty).setScale(4, BigDecimal.ROUND_HALF_UP));

				}
			}
		}
		// Runs for every input after scaling, so the table and the MRP filter both see the scaled
		// totals, while the stock figures stay unscaled.
		super.installTableData(result);
	}
}
