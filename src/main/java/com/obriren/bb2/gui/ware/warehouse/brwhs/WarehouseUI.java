/*
 * Detail window for one warehouse. setVO stores the warehouse, then passes it to the title, lookup
 * text, general pane, read-only transfer table and on-hand-by-location list. In the transfer
 * table, rows are checked for the warehouses this one transfers to. retrieveVO reloads a warehouse
 * by prefix and falls back to the shown one when no key is given. The Edit and Add buttons open
 * tabs in the main window. The on-hand queries and the Edit listener read vo, so setVO must run
 * first.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.warehouse.OnHandByLocationListUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The UI for the warehouse.
 */
public class WarehouseUI extends ClientUI implements DetailUI {
	
	//*******************************************************************************************************************************************
	//  Fields
	//*******************************************************************************************************************************************
	
	/** 
	 * The pane of warehouse generals info. 
	 */
	private WarehouseGeneralPane generalPane = new WarehouseGeneralPane(false);
	
	/** 
	 * The button panel of warehouse maintain ui . 
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
	
	/** 
	 * The warehouse transfer table of warehouse maintain ui. 
	 */
	private WarehouseTransferTable table = new WarehouseTransferTable(false);

	/** 
	 * The onHandByLocationListUI panel which display all the onHand by location of the current warehouse  
	 */
	private OnHandByLocationListUI onHandListUI = new OnHandByLocationListUI() {

		@Override
		public Collection queryFromServer(int firstIndex, int length)
				throws ServerActionException {
			// Pages through on-hand rows for the shown warehouse's prefix, with both string
			// filters empty and both flags false. It reads vo when called, so vo must already be
			// set.
			return WarehouseServerActionManager.getInstance().findPartOnhandResultsByLocate(vo.getWarehousePrefix(), "", "", false ,false, firstIndex, length);
		}

		@Override
		public int getTotalCount() throws ServerActionException {
			// Uses the same prefix and filters as queryFromServer, so the total count matches the
			// rows being paged.
			return WarehouseServerActionManager.getInstance().getPartOnhandResultsCountByLocate(vo.getWarehousePrefix(), "", "", false);
		}

	};
	
	/**
	 * The current displayed <code>WarehouseVO</code>.
	 */
	private WarehouseVO vo = null;
	
	
	/**
	 * Displays the given warehouse; a null value is ignored.
	 * @param newVO the warehouse to display.
	 */
	public void setVO(WarehouseVO newVO) {
		// A null value leaves the previously shown warehouse and every pane unchanged.
		if (newVO == null) return;
		
		// vo is assigned before the panes are refreshed, because the on-hand queries triggered by
		// refresh read it.
		vo = newVO;
        
        setTitle(WareHouseUtil.getString("WarehouseUI.Title", newVO.getWarehousePrefix()));
        
        buttonPane.getLookUpPane().setLookupText(newVO.getWarehousePrefix());
        generalPane.setVO(vo);
        
        // Install transfer table data
        table.installTableData(vo);
		
        // Reload onHand by location table
		onHandListUI.refresh();
	}
	

	/** {@inheritDoc} */
	public Object getLookUpPK(String lookupValue) {
		// The lookup text is used directly as the key, because retrieveVO loads warehouses by
		// their prefix.
		return lookupValue;
	}

	/** {@inheritDoc} */
	public Object retrieveVO(final Object key) throws ServerActionException {
		String warehousePrefix = (String)key;
		
		// A null key reloads the warehouse currently shown; this requires vo to be set.
		if (key == null) warehousePrefix = vo.getWarehousePrefix();
		
		return WarehouseServerActionManager.getInstance().getWarehouseByPK(warehousePrefix);
	}
     
	
	/**
	 * Creates a <code>WarehouseUI</code>.
	 */
	public WarehouseUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Initial the UI.
	 */
	private void init() {
		this.setLayout(new BorderLayout());
		
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        mainPane.add(generalPane, BorderLayout.NORTH);
        
		JTabbedPane tab = new JTabbedPane();
	    // Wrapping the table in a JScrollPane makes its column header visible and lets long lists
	    // scroll.
	    tab.addTab(WareHouseUtil.getString("WarehouseUI.Transfer"), new JScrollPane(table) );
	    tab.addTab(WareHouseUtil.getString("WarehouseUI.Location"), onHandListUI.getMainPaneWithoutTitle());
	    mainPane.add(tab);
	    
		add(mainPane);
		// mainPane fills the centre of the BorderLayout, and the buttons sit along the bottom.
		add(buttonPane, BorderLayout.SOUTH);
		
		// Setup button listeners
        buttonPane.getUpdateButton().addActionListener(
        		new ActionListener(){
					/** {@inheritDoc} */
		            public void actionPerformed(ActionEvent e) {
		            	// Opens the update screen for the shown warehouse's prefix; clicking Edit
		            	// before setVO has run would find vo still null.
		            	MainUI.getInstance().showTab(
		            			WarehouseActionManager.createUpdateUI(WarehouseUI.this, vo.getWarehousePrefix()));
		            }
        		}
        );
        
        buttonPane.getAddButton().addActionListener(
        		new ActionListener(){
					/** {@inheritDoc} */
		            public void actionPerformed(ActionEvent e) {
		            	MainUI.getInstance().showTab(
		            			WarehouseActionManager.createAddUI());
		            }
        		}
        );
	}
}
