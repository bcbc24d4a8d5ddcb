/*
 * Lets the user assign a warehouse to each location prefix found on the server, then submits those
 * assignments. The constructor registers the table columns first, then lays out the window, then
 * loads the prefixes. Because of that order, each row is seeded with a blank WarehouseVO under the
 * "warehouse" client property as it is added. The cell editor or the bulk-set button then
 * overwrite that property row by row. OK runs update, which checks every row before sending any,
 * then makes one server call per row and closes the window.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class InitWarehouseUI extends ClientUI {
	/**
	 * Client-property key under which each row's chosen WarehouseVO is stored. It is also the
	 * column key registered in initTable, so the table cell, the bulk-set button and update all
	 * read and write the same value.
	 */
	private static String WAREHOUSE = "warehouse";

	private HyperElementTable table = new HyperElementTable();
	private ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	private WarehouseComboBox txtWarehouse = new WarehouseComboBox();

	public InitWarehouseUI() {
		super();
		// initTable must run before initData, because the element-added listener it installs gives
		// every loaded row its initial blank WarehouseVO.
		initTable();
		
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
		
		initData();
	}

	private void init() {
		this.setTitle(WareHouseUtil.getString("InitWarehouseUI.Title"));

		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JScrollPane(table));
		
		JPanel optPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		mainPane.add(optPane, BorderLayout.SOUTH);		
		optPane.add(txtWarehouse);
		BB2UIButton btnSet = new BB2UIButton(WareHouseUtil.getString("InitWarehouseUI.SetAllLocationstoWarehouse"));
		optPane.add(btnSet);		
		
		setLayout(new BorderLayout());
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				update();
			}});
		
		btnSet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Writes the combo's current selection into every row, so all rows then hold the
				// same WarehouseVO instance. With the combo's default blank entry still selected,
				// rows get the same kind of blank value they started with.
				for (Object o: table.getDataBox().getAllElements()) {
					BB2Node node = (BB2Node) o;
					node.putClientProperty(WAREHOUSE, txtWarehouse.getSelectedWarehouse());
				}
			}});
	}

	private void update() {
		try{
			// If branch warehouses are already initialised, a message is shown and nothing is
			// sent. If reading the settings fails, the error is shown and validation still
			// continues.
			if(CompanySettingServerActionManager.getInstance().getCompanySettings().isInitBranchWarehouse()){//no need to update
				CommonUI.showMessage(this, WareHouseUtil.getString("WarehouseHomepageInitWarehousePane.BranchWarehousesalreadyinited"));
				return;
			}
		}catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		// The first pass checks every row before any server call. A row without a warehouse prefix
		// stops the run with nothing submitted, and the message names that row's location prefix.
		for (Object o: table.getDataBox().getAllElements()) {
			BB2Node node = (BB2Node) o;
			LocationPrefixResult result = (LocationPrefixResult) node.getUserObject();
			WarehouseVO warehouse = (WarehouseVO) node.getClientProperty(WAREHOUSE);
			if (warehouse == null ||(warehouse != null && ClientUtil.isNullObject(warehouse.getWarehousePrefix()))) {
				CommonUI.showMessage(this, WareHouseUtil.getString("InitWarehouseUI.InputWarehouseforLocation", result.getPrefix()));
				return;
			}
		}
		
		// The second pass sends one initWarehouse call per row, pairing the row's location prefix
		// with its warehouse prefix. A failing row shows its error and the loop moves on, so rows
		// already sent stay sent.
		for (Object o: table.getDataBox().getAllElements()) {
			BB2Node node = (BB2Node) o;
			LocationPrefixResult result = (LocationPrefixResult) node.getUserObject();
			WarehouseVO warehouse = (WarehouseVO) node.getClientProperty(WAREHOUSE);

			try{
				WarehouseServerActionManager.getInstance().initWarehouse(result.getPrefix(), warehouse.getWarehousePrefix());
			}catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
		}
		// Clearing the settings cache makes the next getCompanySettings read fresh values, such as
		// the init flag checked at the start. The success message and dispose run after the loop
		// whether or not any row's call failed.
		CompanySettingServerActionManager.clearCache();
		CommonUI.showMessage(this, WareHouseUtil.getString("InitWarehouseUI.InitWarehouseSuccess"));
		this.dispose();
	}
	
	/**
	 * The returned LocationPrefixResult objects become the rows' user objects, which update casts
	 * back to read each prefix. If the call fails, the error is shown and the table stays
	 * unfilled.
	 */
	private void initData() {
		Collection<LocationPrefixResult> result;
		try {
			result = WarehouseServerActionManager.getInstance().findLocationPrefix();
			this.table.installTableData(result);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}	
	}
	
	@SuppressWarnings("rawtypes")
	private void initTable(){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		// Registers three columns on BB2Node rows: the prefix shown through
		// LocationPrefixRenderer, the location count, and the warehouse column. Only the warehouse
		// column gets the WarehouseVO editor and renderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.prefix",
				WareHouseUtil.getString("InitWarehouseUI.LocationPrefix"), false, new LocationPrefixRenderer(), true));
		attributes.add(HyperElementTable.createClientProperty("bb2.locationCount",
				WareHouseUtil.getString("InitWarehouseUI.LocationCount"), false, true));
		ElementAttribute att = HyperElementTable.createClientProperty(WAREHOUSE,
				WareHouseUtil.getString("InitWarehouseUI.Warehouse"), true, true);
		att.setEditorClass(WarehouseEditor.class.getName());
		att.setRendererClass(WarehouseVORenderer.class.getName());
		attributes.add(att);
		table.registerElementClassAttributes(BB2Node.class, attributes);

		this.table.initExtendColumn();
		this.table.setEditable(true);
		// Seeds every row added to the DataBox with a blank WarehouseVO, so the warehouse cell and
		// update always find a value under the key.
		this.table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent e) {
				e.getElement().putClientProperty(WAREHOUSE, new WarehouseVO());
			}});
	}
	
}
