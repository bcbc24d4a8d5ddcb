/*
 * Lists on-hand stock rows per part and location and lets the user tick rows and edit a quantity
 * for each. The ticked rows go to the server as one batch move into the warehouse chosen in the
 * combo box. A property listener on the table keeps the data map in step with the ticks and
 * quantities, and beforeRowAdded copies that map back onto rows as they are loaded. batchMove
 * reads the map, reloads the allowed source-to-target pairs through initWarehouse, and checks each
 * row with canMove before calling the server. getTotalCount empties the map, so selections do not
 * outlive a new count query.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartOnhandAndCostResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.common.WarehouseTransferVO;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.InSipRenderer;
import com.obriren.bb2.gui.swing.renderer.InWipRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnLoanRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class BatchMoveLocationListUI extends AbstractListUI {

	/**
	 * Rows the user has picked, keyed by part number, part type and location and mapped to the
	 * quantity to move. An entry exists only while its row is ticked and its quantity is above
	 * zero, and this map is what the server receives.
	 */
	private Map<PartOnhandPK, BigDecimal> data = new HashMap<PartOnhandPK, BigDecimal>();

	/**
	 * Set while the listener writes a corrected quantity back into a row, so the property event
	 * raised by that write is ignored instead of being validated again.
	 */
	private boolean isUpdating = false;
	
	private WarehouseComboBox cbWarehouse = new WarehouseComboBox(true);
	
	
	public BatchMoveLocationListUI() {
		super(false);
		// The combo box fills the centre of this pane and the move button sits to its east; the
		// pane is then placed on the east side of the title bar.
		JPanel optionPane = new JPanel(new BorderLayout());
		optionPane.add(cbWarehouse);
		final BB2UIButton btnMove = new BB2UIButton(WareHouseUtil.getString("BatchMoveLocationListUI.BatchMove"));
		btnMove.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				batchMove();
			}
		});
		// Hovering moves focus to the button, so focus has already left the table when the click
		// arrives.
		btnMove.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				btnMove.requestFocus();
			}
		});
		optionPane.add(btnMove, BorderLayout.EAST);

		getTitlePane().add(optionPane, BorderLayout.EAST);
	}
	
	protected Class getVOClass() {
		return PartOnhandResult.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable() {
			// Runs as each loaded row is added. A row whose key is already in data gets back its
			// saved quantity and a tick; any other row starts unticked with its full on-hand
			// quantity from getQty.
			protected void beforeRowAdded(BB2Node node) {
				PartOnhandResult result = (PartOnhandResult) node.getUserObject();
				PartOnhandPK pk = getPK(result);
				if (data.containsKey(pk)) {
					node.putClientProperty("qty", data.get(pk));
					node.putClientProperty("HyperElementTable.Select", true);
				} else {
					node.putClientProperty("qty", getQty(result));
					node.putClientProperty("HyperElementTable.Select", false);
				}
				
			}
		};
		
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The tick column and the qty column are the two the listener below watches; their
		// property names reach it with a CP: prefix.
		attributes.add(HyperElementTable.createClientProperty("HyperElementTable.Select", GeneralUtil.getString("HyperElementTable.Check"), true, null, false, true));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.part", WareHouseUtil.getString("PartOnhandResult.PartNumber"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.part.partPk.partType", WareHouseUtil.getString("PartOnhandResult.PartType")));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PartOnhandResult.Description")));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.ware.inventory.MultiLocation(java.util.Map):locates", WareHouseUtil.getString("PartOnhandResult.Location")));
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.ware.inventory.MultiOnHand(java.util.Map):locates", WareHouseUtil.getString("PartOnhandResult.OnHand"), false, new RightRenderer()));
		
		// Editable quantity column using the big-decimal editor; it starts at the row's on-hand
		// amount and is checked against that amount in the listener.
		ElementAttribute att = HyperElementTable.createClientProperty("qty", WareHouseUtil.getString("PartOnhandResult.Qty"), true, BigDecimal.class, new RightRenderer(), BB2BigDecimalEditor.class.getName());
		att.setMinPackWidth(100);
		attributes.add(att);
		attributes.add(HyperElementTable.createClientProperty("bb2.totalOnhand", WareHouseUtil.getString("PartOnhandResult.TotalOnhand"), false, new OnHandRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.avgCost", WareHouseUtil.getString("PartOnhandResult.AvgCost"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalAvgCost", WareHouseUtil.getString("PartOnhandResult.TotalAvgCost"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.stdCost", WareHouseUtil.getString("PartOnhandResult.StdCost"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalStdCost", WareHouseUtil.getString("PartOnhandResult.TotalStdCost"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.inSIP", WareHouseUtil.getString("PartOnhandResult.InSIP"), false, new InSipRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.inWIP", WareHouseUtil.getString("InventoryListResu.InWIP"), false, new InWipRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.onLoan", WareHouseUtil.getString("InventoryListResu.OnLoan"), false, new OnLoanRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.lastOutDate", WareHouseUtil.getString("InventoryListResu.lastOutDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.I18n:wareHouse:PartOnhandResult.MRP", WareHouseUtil.getString("PartOnhandResult.MRP"), false, new MRPRenderer(), false, true));
		
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		
		table.setEditable(true);
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Reacts only to changes of the tick or the quantity; both branches rebuild the
				// row's key with getPK, so data is keyed the same way beforeRowAdded reads it.
				if ("CP:qty".equals(evt.getPropertyName()) || "CP:HyperElementTable.Select".equals(evt.getPropertyName())) {
					BB2Node node = (BB2Node) evt.getSource();
					PartOnhandResult result = (PartOnhandResult) node.getUserObject();
					BigDecimal qty = (BigDecimal) node.getClientProperty("qty");
					
					PartOnhandPK pk = getPK(result);
					
					if ("CP:qty".equals(evt.getPropertyName())) {
						if (isUpdating) {
							return;
						}
						
						BigDecimal qtyMax = getQty(result);
						// Out-of-range input is replaced by the maximum: with 5 on hand, typing 8
						// or -1 shows the message and sets the cell back to 5.
						if (qty.compareTo(BigDecimal.ZERO) < 0 || qty.compareTo(qtyMax) > 0) {
							ClientUtil.showMessage(BatchMoveLocationListUI.this, WareHouseUtil.getString("BatchMoveLocationListUI.InvalidInput", ClientUtil.getNumberString(qtyMax)));
							isUpdating = true;
							qty = qtyMax;
							node.putClientProperty("qty", qtyMax);
							isUpdating = false;
						}
						
						// Only a ticked row with a positive quantity stays in data; typing 0 on a
						// ticked row removes its entry.
						if ((Boolean) node.getClientProperty("HyperElementTable.Select") && qty.compareTo(BigDecimal.ZERO) > 0) {
							data.put(pk, qty);
						} else {
							data.remove(pk);
						}
					} else if ("CP:HyperElementTable.Select".equals(evt.getPropertyName())) {
						Boolean checked = (Boolean) evt.getNewValue();
						// Ticking keeps the row only when its current quantity is positive;
						// unticking, or ticking a row whose quantity is 0, drops any entry.
						if (checked && ((BigDecimal) node.getClientProperty("qty")).compareTo(BigDecimal.ZERO) > 0) {
							data.put(pk, qty);
						} else {
							if (data.containsKey(pk)) {
								data.remove(pk);
							}
						}
					}
				}
			}
		});
		return table;
	}
	
	/**
	 * getLocation and getQty both read only the first entry of the locates map, so each row is
	 * treated as one location; an empty map makes iterator().next() throw NoSuchElementException.
	 */
	private String getLocation(PartOnhandResult result) {
		return (String) result.getLocates().keySet().iterator().next();
	}

	private BigDecimal getQty(PartOnhandResult result) {
		return ((PartOnhandAndCostResult) result.getLocates().values().iterator().next()).getQty();
	}
	
	/**
	 * The same part at two locations yields two distinct keys, so each location is selected and
	 * moved on its own.
	 */
	private PartOnhandPK getPK(PartOnhandResult result) {
		return new PartOnhandPK(result.getPart().getPartNumber(), result.getPart().getPartType(), getLocation(result));
	}

	private void batchMove() {
		// Nothing ticked: show the no-data notice and make no server call.
		if (data.isEmpty()) {
			CommonUI.showNoData(this);
			return;
		}
		
		if ("".equals(cbWarehouse.getSelectedWarehouse().getWarehousePrefix())) {
			ClientUtil.showMessage(this, WareHouseUtil.getString("BatchMoveLocationListUI.BranchWarehouseRequired"));
			cbWarehouse.requestFocus();
			return;
		}
		
		String warehouse = cbWarehouse.getSelectedWarehouse().getWarehousePrefix();
		
		// Transfer pairs are fetched again on every move, so the check below uses what the server
		// returns at that moment.
		initWarehouse();
		
		// Every selected location is checked before anything is sent; the first disallowed pair
		// shows a message naming both prefixes and cancels the whole batch. A location of length 0
		// skips the check.
		for (PartOnhandPK pk : data.keySet()) {
			if (pk.getLocation().length() > 0) {
				// The source prefix is the first character of the location, so location A12 with
				// target B is looked up as AB.
				String from = pk.getLocation().substring(0, 1);
				if (!canMove(from, warehouse)) {
					ClientUtil.showMessage(this, WareHouseUtil.getString("BatchMoveLocationListUI.CannotMove", new String[]{from, warehouse}));
					return;
				}
			}
		}
		
		try {
			// The whole map goes in one server call. On success the list is refreshed; on
			// ServerActionException the error is shown and data is left as it was.
			WarehouseServerActionManager.getInstance().batchMoveLocation(data, warehouse);
			CommonUI.showSuccess(this);
			refresh();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
	
	// allowed transfers, each stored as source prefix followed by target prefix
	private HashSet<String> warehouseMap = new HashSet<String>();
	private void initWarehouse() {
		warehouseMap.clear();
		try {
			// Starts at index 1, so the first combo item is not asked for its transfer pairs; each
			// other warehouse is reloaded from the server to read its transfer items. A
			// ServerActionException ends the loop, and the set keeps the pairs added before it.
			for (int i = 1; i < cbWarehouse.getItemCount(); i++) {
				WarehouseVO warehouse = (WarehouseVO) cbWarehouse.getItemAt(i);
				warehouse = WarehouseServerActionManager.getInstance().getWarehouseByPK(warehouse.getWarehousePrefix());
				for (WarehouseTransferVO item : warehouse.getItems()) {
					warehouseMap.add(item.getPk().getWarehousePrefix() + item.getPk().getWarehousePrefixTransferTo());
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
	
	/**
	 * True only when the concatenated source and target were added by initWarehouse; without a
	 * prior initWarehouse call the set holds the previous move's pairs, or none.
	 */
	private boolean canMove(String from, String to) {
		return warehouseMap.contains(from + to);
	}
	
	/**
	 * The three query values are read by position: index 0 is the location, 1 the part number and
	 * 2 the part type.
	 */
	private String getPartLocation() {
		return (String) getValue(0);
	}
	
	private String getPartNumber() {
		return (String) getValue(1);
	}

	private String getPartType() {
		return (String) getValue(2);
	}
	
	/**
	 * Fetches one page starting at firstIndex with length rows, using the same three filters as
	 * getTotalCount.
	 */
	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
		return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(getPartLocation(), getPartNumber(), getPartType(), true, false, firstIndex, length);
	}

	public int getTotalCount() throws ServerActionException {
		// Clearing here discards all earlier ticks and quantities whenever the total is queried
		// again.
		data.clear();
		return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(getPartLocation(), getPartNumber(), getPartType(), true);
	}

	public String getHeaderTitle() {
		return WareHouseUtil.getString("WarehouseHomepageBatchMoveLocationPane.BatchMoveLocation");
	}
	
}
