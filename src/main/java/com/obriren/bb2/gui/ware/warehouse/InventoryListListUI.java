/*
 * Base for inventory list screens that show InventoryListResult rows, with the quick-search pane
 * removed. When the link button is enabled, clicking it runs a detail thread that asks the server
 * for the inventory total and opens it in a new InventoryTotalUI tab. The static
 * initInventoryListListUITableAttribute builds the column set for both the per-part list and the
 * totals view, and its isTotal flag swaps the renderers of the part and MRP columns.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.InQaRenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnLoanRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import twaver.ElementAttribute;

public abstract class InventoryListListUI extends AbstractListUI {
	
	public InventoryListListUI() {
		// The no-argument form always shows the Totalby link button.
		this(true);
	}
	
	public InventoryListListUI(boolean showLinkButton) {
		super();
		
		this.getOperationPane().deleteQuickSearchPane();
		if(showLinkButton){
		addLinkButton(WareHouseUtil.getString("InventoryListListUI.Totalby"),
				new ActionListener(){
					public void actionPerformed(ActionEvent e){

						// queryFromServer supplies the total result; actionPerformed opens no tab
						// when that result is null, and otherwise casts it to InventoryTotalResult
						// and shows it in a new tab.
						new AbstractDetailThread(InventoryListListUI.this){
							public void actionPerformed(Object vo) throws Exception{
								if (vo == null)
									return;
								InventoryTotalUI ui = new InventoryTotalUI();
								ui.setVO((InventoryTotalResult) vo);
								MainUI.getInstance().showTab(ui);
							}

							public Object queryFromServer() throws ServerActionException{
								return WarehouseServerActionManager.getInstance().getInventoryTotalResult();
							}
						}.execute();

					}
				});
		}
	}
	
	protected Class getVOClass() {
		return InventoryListResult.class;
	}

	/**
	 * Builds a new list on each call, so a caller can add to or change its columns without
	 * touching another screen's list. Every column except part and MRP is identical in both modes.
	 */
	public static ArrayList<ElementAttribute> initInventoryListListUITableAttribute(boolean isTotal){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// isTotal chooses CenteredRenderer for the part column; otherwise the part renderer of the
		// ordinary list is used.
		attributes.add(HyperElementTable.createClientProperty("bb2.part", WareHouseUtil.getString("InventoryListResu.Part"), false, isTotal ? new CenteredRenderer() : new BB2PartWithoutPARenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.part.partPk.partType", WareHouseUtil.getString("InventoryListResult.PartType"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("InventoryListResu.Description"), false, true));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.buyercode", WareHouseUtil.getString("InventoryListResu.BuyerCode"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
		attributes.add(HyperElementTable.createClientProperty("bb2.modelNumber", WareHouseUtil.getString("InventoryListResu.ModelNumber"), false));

		attributes.add(HyperElementTable.createClientProperty("bb2.onhand", WareHouseUtil.getString("InventoryListResu.OnHand"), false, new OnHandRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.inQa", WareHouseUtil.getString("InventoryListResu.InQa"), false, new InQaRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.inWip", WareHouseUtil.getString("InventoryListResu.InWIP"), false, new InWipRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.inSip", WareHouseUtil.getString("InventoryListResu.InSIP"), false, new InSipRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.onLoan", WareHouseUtil.getString("InventoryListResu.OnLoan"), false, new OnLoanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalInventory", WareHouseUtil.getString("InventoryListResu.TotalInventory"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.location", WareHouseUtil.getString("InventoryListResu.Location"), false));
		// The two branches differ in the text after bb2.text: and in renderer. Because isTotal is
		// fixed inside each branch, the totals branch always gets CenteredRenderer and the other
		// always gets MRPRenderer.
		if(isTotal){
			attributes.add(HyperElementTable.createClientProperty("bb2.text: ", WareHouseUtil.getString("InventoryListResu.MRP"), false, isTotal ? new CenteredRenderer() : new MRPRenderer(), false, true));
		}else{		
			attributes.add(HyperElementTable.createClientProperty("bb2.text:MRP", WareHouseUtil.getString("InventoryListResu.MRP"), false, isTotal ? new CenteredRenderer() : new MRPRenderer(), false, true));
		}
		// Cost, standard cost and list price all use ControlledDecimalRenderer, while the quantity
		// columns above each have their own renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.cost", WareHouseUtil.getString("InventoryListResu.Cost"), false, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.standardCost", WareHouseUtil.getString("InventoryListResu.StandardCost"), false, new ControlledDecimalRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("InventoryListResu.ListPrice"), false, new ControlledDecimalRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.lastInDate", WareHouseUtil.getString("InventoryListResu.lastInDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastOutDate", WareHouseUtil.getString("InventoryListResu.lastOutDate"), false, new DateRenderer()));
		return attributes;
	}
	
}
