/*
 * Pages through the item rows of one cost roll-up worksheet, chosen by the key given to setIi. The
 * total count and every page query both send that key to the accounting server, so the key must be
 * set before the list asks the server for data. Each row shows a BOM number, description, standard
 * and rolled-up cost, on-hand quantity and level.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class RollUpBomStdCostItemListUI extends AbstractListUI {
	/**
	 * Worksheet key. It is null until setIi is called, and both server calls in this class read
	 * it.
	 */
	private Long ii;
	
	public RollUpBomStdCostItemListUI() {
		super(false);
	}
	@Override
	public int getTotalCount() throws ServerActionException {
		// The count is for the items of worksheet ii only, not for all worksheets.
		return AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheetItemCount(ii);
	}

	@Override
	protected Class getVOClass() {
		return RollUpBomStdCostWorkSheetItemVO.class;
	}

	@Override
	public Collection queryFromServer(int startIndex, int maxResultLength)
			throws ServerActionException {
		// startIndex and maxResultLength come from the base list, e.g. 0 and 50 would ask for the
		// window of worksheet ii's items that starts at offset 0 with at most 50 rows.
		return AccountingServerActionManager.getInstance().findRollUpBomStdCostWorkSheetItem(ii, startIndex, maxResultLength);
	}
	
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> elementClassClientProperties = new ArrayList<ElementAttribute>();
		
		// This column reads pk.billNumber and pk.billType through the row's PartPK and draws them
		// with BOMRenderer.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:pk.billNumber+pk.billType", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.BOMNumber"), false, new BOMRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.Description"), false, true));
		// Standard and rolled-up cost share ControlledDecimalRenderer; on-hand and level use
		// NumberRenderer.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.stdCost", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.StdCost"), false, new ControlledDecimalRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.rollUpCost", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.RollUpCost"), false, new ControlledDecimalRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.onHand", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.OnHand"), false, new NumberRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.level", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.Level"), false, new NumberRenderer()));
		
		// The columns are registered for BB2Node elements before initExtendColumn is called on the
		// table.
		table.registerElementClassAttributes(BB2Node.class, elementClassClientProperties);
		table.initExtendColumn();
		return table;
	}
	public void setIi(Long ii) {
		this.ii = ii;
	}
}
