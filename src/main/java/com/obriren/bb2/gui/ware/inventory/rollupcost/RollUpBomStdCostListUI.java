/*
 * Lists all cost roll-up worksheets one page at a time. getTotalCount asks the accounting server
 * for the total, and queryFromServer fetches one window of rows by start index and length. The
 * table defines one column for each worksheet property, each with a renderer chosen for its kind
 * of value. Actions on a selected row go through a RollUpBomStdCostActionManager bound to this
 * list, which loads the worksheet again by its key before it shows a detail or edit view.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.RollUpBomStdCostRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class RollUpBomStdCostListUI extends AbstractListUI{

	public RollUpBomStdCostListUI() {
		super(false);
	}
	
	/**
	 * Binds the action manager to this list; its edit view uses the list as the parent component
	 * for error messages.
	 */
	protected AbstractActionManager createActionManager() {
		return new RollUpBomStdCostActionManager(this);
	}
	
	@Override
	public int getTotalCount() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getRollUpBomStdCostWorkSheetCount();
	}

	@Override
	protected Class getVOClass() {
		return RollUpBomStdCostWorkSheetVO.class;
	}

	@Override
	public Collection queryFromServer(int startIndex, int maxResultLength)
			throws ServerActionException {
		// No worksheet key is passed, unlike in the item list. Paging is the only limit, e.g.
		// startIndex 100 with maxResultLength 50 asks for the window that starts at offset 100.
		return AccountingServerActionManager.getInstance().findRollUpBomStdCostWorkSheet(startIndex, maxResultLength);
	}
	
	@Override
	public String getHeaderTitle() {
		return WareHouseUtil.getString("RollUpBomStdCostListUI.Title");
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> elementClassClientProperties = new ArrayList<ElementAttribute>();
		
		// The key column uses RollUpBomStdCostRenderer instead of plain text.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.ii", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.WorkSheet"), false, new RollUpBomStdCostRenderer()));
		// createdBy and committedBy use the two-argument form and so get no renderer of their own.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.createdBy", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CreatedBy")));
		// Created and committed dates use DateRenderer, while start and end dates use
		// TimeWithoutTimeZoneRenderer.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.createdDate", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CreatedDate"), false, new DateRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.startDate", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.StartDate"), false, new TimeWithoutTimeZoneRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.endDate", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.EndDate"), false, new TimeWithoutTimeZoneRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.bomCount", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.BOMCount"), false, new NumberRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.rollUpCount", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.RollUpCount"), false, new NumberRenderer()));
		// Variance count and amount both go through NumberRenderer here, whereas the general pane
		// formats the count to two decimals.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.varianceCount", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.VarianceCount"), false, new NumberRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.varianceAmount", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.VarianceAmount"), false, new NumberRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.committedDate", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CommittedDate"), false, new DateRenderer()));
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.committedBy", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CommittedBy")));
		// The GL transaction number uses GeneralLedgerRenderer; the general pane shows the same
		// value in a GLBrowserPane.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.transactionNumber", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.GLNumber"), false, new GeneralLedgerRenderer()));
		// The log is shown only in this list, since the general pane has no field for it. It uses
		// the same boolean fourth argument as the item list's description column.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.log", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.Log"), false, true));
		// Status is the only column drawn centred.
		elementClassClientProperties.add(HyperElementTable.createClientProperty("bb2.status", WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.Status"), false, new CenteredRenderer()));
		
		table.registerElementClassAttributes(BB2Node.class, elementClassClientProperties);
		table.initExtendColumn();
		return table;
	}
}
