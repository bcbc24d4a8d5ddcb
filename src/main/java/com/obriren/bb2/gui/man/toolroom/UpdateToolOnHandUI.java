/*
 * Provides the window for redistributing a tool-room part's on-hand quantity across storage
 * locations without changing the totals. setVO loads a ToolWithOnhandsVO, fills the read-only
 * header and inventory fields, and sums the loaded quantities into totalOnHand and into
 * per-first-character totals in oldOnHandMap before putting the rows into the table. The user adds
 * rows through addOnhandItem or edits locations and quantities in the table, and listeners on the
 * table's data box keep the "new total" field current and revert duplicate locations, with
 * isUpdating suppressing the events the window itself causes. The OK button runs updateVO, which
 * saves only if the grand total and, in branch-warehouse mode, each per-prefix total still match
 * what was loaded. setVO must be called with a non-null value before adding rows or pressing OK,
 * because both paths read vo.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartOnhandUITable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class UpdateToolOnHandUI extends ClientUI  {
 
	/**
	 * Set only by setVO. addOnhandItem and updateVO dereference it without a null check.
	 */
	ToolWithOnhandsVO vo=null;
	
	PartOnhandUITable table = new PartOnhandUITable(true);
	
	JPanel mainPane = new JPanel(new BorderLayout());
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
				"help|okWithoutClose,addCancel");
	
	JTabbedPane tabPane = new JTabbedPane();	

	JPanel topPane = new JPanel(new TableLayout());
	
	PartPKPane txtPart  = new PartPKPane();

	JScrollPane jScrollPane1 = new JScrollPane();
	
	JTextArea txtDescription = new JTextArea();
	
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	JPanel otherPane = new JPanel(new GridLayout(2, 5, 10, 0));

	JLabel lbWeight= new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel10 = new JLabel();
	
	DisplayTextField txtQuarterUsage = new DisplayTextField();
	DisplayTextField txtMaxQty= new DisplayTextField();
	DisplayTextField txtMinQty= new DisplayTextField();
	DisplayTextField txtWeight= new DisplayTextField();
	DisplayTextField txtUnit = new DisplayTextField();
	
	MRPButton btnMRP = new MRPButton();
	
	DisplayTextField txtYearUsage= new DisplayTextField();
	
	JPanel bottomPane = new JPanel();
	BorderLayout bottomPaneLayout = new BorderLayout();

	JSeparator jPanel13 = new JSeparator();
	
	DisplayTextField txtTotalOnHand = new DisplayTextField();
	
	JTextField txtLoaction = new JTextField();
	JTextField txtOnhand = new JTextField();
	JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	JLabel lbNote = new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.Note"));
	JTextAreaLabel txtNote = new JTextAreaLabel();
	DisplayTextField txtNewTotalOnHand = new DisplayTextField();
	
	/**
	 * Baseline that the edited rows must keep. setVO adds to it without resetting it, and both
	 * changeNewTotalOnHand and updateVO compare the table's current total against it.
	 */
	BigDecimal totalOnHand = BigDecimal.ZERO;
	
	/**
	 * Created only when the company uses branch warehouses, otherwise it stays null. Every read of
	 * it sits behind the same setting check.
	 */
	WarehouseComboBox txtWarehouse = null;
	
	/**
	 * Raised while this class writes a row property itself, so that the resulting property-change
	 * events make the location handlers return early instead of validating and reverting again.
	 */
	private boolean isUpdating = false;
	// Original on-hand totals keyed by the first character of the location (warehouse prefix)
	private HashMap<String,BigDecimal> oldOnHandMap = new HashMap<String, BigDecimal>();
	
	/**
	 * Builds the layout and listeners only. The window shows no part data until setVO is called.
	 */
	public UpdateToolOnHandUI() {
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);		
		
	}

	
	private void init(){
		txtNote.setText(EngineeringUtil.getString("UpdatePartOnHandUI.YoucannotchangetotalOnHand"));
		txtNote.setForeground(Color.red);
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));		
		this.setTitle(EngineeringUtil.getString("UpdatePartOnHandUI.UpdateOnHand"));
		
		txtDescription.setEditable(false);
		txtDescription.setText("");
		txtDescription.setLineWrap(true);
		txtDescription.setRows(3);
		txtDescription.setWrapStyleWord(true);		
		
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		centerPaneLayout.setHgap(10);
		centerPaneLayout.setVgap(0);
		
		topPane.setBorder(null);
		
		lbWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		lbWeight.setHorizontalTextPosition(SwingConstants.CENTER);
		lbWeight.setText(EngineeringUtil.getString("PartOnHandUI.Weight"));
		lbWeight.setVerticalAlignment(SwingConstants.BOTTOM);
		lbWeight.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel6.setText(EngineeringUtil.getString("PartOnHandUI.Yr_Usage"));
		jLabel6.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setText(EngineeringUtil.getString("PartOnHandUI.Max_Qty"));
		jLabel7.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel8.setText(EngineeringUtil.getString("PartOnHandUI.Min_Qty"));
		jLabel8.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel10.setText(EngineeringUtil.getString("PartOnHandUI.Qtr_Usage"));
		jLabel10.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel10.setVerticalTextPosition(SwingConstants.BOTTOM);
		
		bottomPane.setLayout(bottomPaneLayout);
		bottomPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtQuarterUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		
		btnAdd.setText("");
		txtOnhand.setText("0");
		txtLoaction.setText("");		
		
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		topPane.add(new JLabel(ManufacturingUtil.getString("ToolOnHandUI.ToolNumber")), null);
		topPane.add(txtPart, null);
		topPane.add(new JLabel(EngineeringUtil.getString("PartOnHandUI.Description")), null);
		topPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtDescription, null);
		tabPane.add(centerPane, EngineeringUtil.getString("PartOnHandUI.General"));
		centerPane.add(topPane, BorderLayout.NORTH);
		JPanel onHandPane = new JPanel(new BorderLayout());
		// The add controls sit in cell "0,0", the totals and unit take the remaining six columns
		// of row 0, and the note spans columns 0 to 6 of row 1.
		JPanel totalAndAddPane = new JPanel(new TableLayoutEx(new double[]{-1.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}, new double[]{-2.0, -2.0}, 5, 5));
		
		JPanel addPane  = new JPanel(new GridLayout());
		centerPane.add(onHandPane, BorderLayout.CENTER);
		onHandPane.add(new JScrollPane(table), BorderLayout.CENTER);
		onHandPane.add(totalAndAddPane, BorderLayout.SOUTH);
		
		onHandPane.add(new JLabel(ManufacturingUtil.getString("ToolOnHandUI.ToolLocations")), BorderLayout.NORTH);
		totalAndAddPane.add(addPane, "0,0");
		totalAndAddPane.add(new JLabel(EngineeringUtil.getString("PartOnHandUI.Total_OnHand")), "1,0");
		totalAndAddPane.add(txtTotalOnHand, "2,0");
		totalAndAddPane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.NewTotalOnHand")), "3,0");
		totalAndAddPane.add(txtNewTotalOnHand, "4,0");
		totalAndAddPane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.Unit")), "5,0");
		totalAndAddPane.add(txtUnit, "6,0");
		
		JPanel notePane = new JPanel(new BorderLayout());
		notePane.add(lbNote, BorderLayout.WEST);
		notePane.add(txtNote);
		totalAndAddPane.add(notePane, "0,1,6,1");

		// In branch-warehouse mode the add pane gets a warehouse selector ahead of the location
		// and quantity fields, so the location typed by the user is only the part after the
		// warehouse prefix.
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			JPanel wareHousePane = new JPanel(new BorderLayout());
			wareHousePane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.WareHouse")), BorderLayout.WEST);
			txtWarehouse = new WarehouseComboBox();
			wareHousePane.add(txtWarehouse, BorderLayout.CENTER);
			
			addPane.add(wareHousePane);
		}
		
		JPanel locationPane = new JPanel(new BorderLayout());
		locationPane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.Location")), BorderLayout.WEST);
		locationPane.add(txtLoaction, BorderLayout.CENTER);
		
		addPane.add(locationPane);
		
		JPanel onHandTxtPane = new JPanel(new BorderLayout());
		onHandTxtPane.add(new JLabel(EngineeringUtil.getString("UpdatePartOnHandUI.OnHand")), BorderLayout.WEST);
		onHandTxtPane.add(txtOnhand, BorderLayout.CENTER);
		onHandTxtPane.add(btnAdd, BorderLayout.EAST);
		
		addPane.add(onHandTxtPane);
		
		otherPane.add(jLabel8, null);
		otherPane.add(jLabel7, null);
		otherPane.add(jLabel10, null);
		otherPane.add(jLabel6, null);
		otherPane.add(lbWeight, null);
		otherPane.add(txtMinQty, null);
		otherPane.add(txtMaxQty, null);
		otherPane.add(txtQuarterUsage, null);
		otherPane.add(txtYearUsage, null);
		otherPane.add(txtWeight, null);
		bottomPane.add(jPanel13, BorderLayout.NORTH);
		centerPane.add(bottomPane, BorderLayout.SOUTH);
		bottomPane.add(otherPane, BorderLayout.CENTER);
		otherPane.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 10));
		bottomPane.add(btnMRP, BorderLayout.EAST);
		
		
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addOnhandItem();
			}});
		
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				updateVO();
			}});
		
		// Row edits arrive as client-property changes named with a "CP:" prefix. A quantity edit
		// refreshes the new total. A location edit is routed by mode: branch mode watches the
		// suffix property "warehouseLocation", and plain mode watches the full key
		// "bb2.pk.location".
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.onHandQuantity")){
					changeNewTotalOnHand();
				}
				if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
					if(evt.getPropertyName().equalsIgnoreCase("CP:warehouseLocation")){
						
						changeBranchWarehouseLocation(evt);
					}
				}else{
					if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.pk.location")){					
						changeLocation(evt);
					}					
				}
			}});
		
		// Adding or removing a row changes the table total, so the displayed new total is
		// recomputed on both events.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			@Override
			public void elementAdded(DataBoxEvent arg0) {
				changeNewTotalOnHand();				
			}

			@Override
			public void elementRemoved(DataBoxEvent arg0) {
				changeNewTotalOnHand();			
				
			}});
		
		ClientUtil.setupEnterKey(addPane, btnAdd);
	}
	
    /**
     * Rebuilds the full location from the row's branch warehouse prefix plus the edited suffix, so
     * prefix "A" and new suffix "12" give "A12". If another row already holds that location, the
     * old suffix is restored under isUpdating so the restore event is ignored. Otherwise the key
     * property is written, and that event is not handled in branch mode.
     */
    private void changeBranchWarehouseLocation(PropertyChangeEvent evt){
    	if(isUpdating){return;}    	
    	BB2Node node = (BB2Node)evt.getSource();
    	String newLocation = ((WarehouseVO)node.getClientProperty("branchWarehouse")).getWarehousePrefix() + evt.getNewValue();
    	if(table.isValueExist("pk.location", newLocation, node)){
    		isUpdating = true;
    		CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", newLocation));
    		node.putClientProperty("warehouseLocation", evt.getOldValue());
    		isUpdating = false;
    	}else{    	
    		node.putClientProperty("bb2.pk.location", newLocation);    		
    	}    	
	}
	
	/**
	 * Used when branch warehouses are off. The location is edited directly, so a duplicate is
	 * checked against the other rows and, if found, the previous value is restored under
	 * isUpdating.
	 */
	private void changeLocation(PropertyChangeEvent evt){
		if(isUpdating){return;}
		
		BB2Node node = (BB2Node)evt.getSource();
		if(table.isValueExist("pk.location", evt.getNewValue(), node)){
			isUpdating = true;
			CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", evt.getNewValue()+""));
			node.putClientProperty("bb2.pk.location", evt.getOldValue());
			isUpdating = false;
		}
	
	}
	
	/**
	 * Turns the new total red whenever it differs from the loaded total. For example, loaded 10
	 * with the rows now summing to 9 shows 9 in red, and going back to 10 shows it in black.
	 */
	private void changeNewTotalOnHand(){
		txtNewTotalOnHand.setText(table.getTotalOnhand());
		if(table.getTotalOnhand().compareTo(totalOnHand)!=0){
			txtNewTotalOnHand.setForeground(Color.RED);
		}else{
			txtNewTotalOnHand.setForeground(Color.BLACK);
		}	
	}
	
	/**
	 * Null leaves the window empty. The totals are accumulated before installTableData, and the
	 * new total is set from totalOnHand afterwards, so the window opens showing equal, black
	 * totals.
	 */
	public void setVO(ToolWithOnhandsVO vo){
		this.vo = vo;
		if(vo != null){
			txtPart.setBB2Part(vo.getPk(),"TOOL ROOM");
			btnMRP.setBB2Part(new BB2Part(vo.getPk(),"TOOL ROOM"));
			txtDescription.setText(vo.getDescription());
			if(vo.getOnHandLocations() != null && !vo.getOnHandLocations().isEmpty()){
				for(Object o : vo.getOnHandLocations()){
					ToolOnhandVO item = (ToolOnhandVO)o;
					
					// Groups by the first character of the location only. Rows "A01"=5, "A02"=3
					// and "B7"=2 give {A=8, B=2} and a total of 10. An empty location is left out
					// of the map but still counted in the total.
					if(item.getPk().getLocation().length() >=1 ){
						String prefix = item.getPk().getLocation().substring(0, 1);
						BigDecimal total = oldOnHandMap.get(prefix);
						if(total == null){
							total = BigDecimal.ZERO;
						}
						oldOnHandMap.put(prefix, total.add(item.getOnHandQuantity()));
					}
					totalOnHand = totalOnHand.add(item.getOnHandQuantity());
					
				}
			}
			table.installTableData(vo);
			txtTotalOnHand.setText(totalOnHand);
			if(vo.getPartInventory() != null){
				txtMinQty.setText(vo.getPartInventory().getMinQty());
				txtMaxQty.setText(vo.getPartInventory().getMaxQty());
				txtQuarterUsage.setText(vo.getPartInventory().getQuarterUsage());
				txtYearUsage.setText(vo.getPartInventory().getYearUsage());
			}
			// The shipping weight is boxed as a Float before it is displayed.
			txtWeight.setText(Float.valueOf(vo.getShippingWeight()));
			txtNewTotalOnHand.setText(totalOnHand);
			txtUnit.setText(vo.getPartUnit());
		}
	}
	
	/**
	 * Validates and appends one new location row from the add fields. A new row raises the table
	 * total, so the user must lower other rows by the same amount before OK will save.
	 */
	private void addOnhandItem(){
		ClientUtil.trimWindowTextFields(this);
		String location = txtLoaction.getText();
		// The cleaned number string is parsed into a BigDecimal further down only after
		// isDoubleDigit has accepted the field.
		String onhandQty = ClientUtil.getStringNumber(txtOnhand.getText());
		
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			if(txtWarehouse.getSelectedWarehouse() == null || ClientUtil.isNullObject(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
				CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.WarehouseRequired"));
				txtWarehouse.requestFocus();
				return;
			}
			// The stored location is the warehouse prefix followed by the typed text, for example
			// "B" plus "12" gives "B12". The duplicate check below therefore compares full
			// locations.
			location = txtWarehouse.getSelectedWarehouse().getWarehousePrefix() + location;
		}
		
		if(!ClientUtil.isDoubleDigit(EngineeringUtil.getString("UpdatePartOnHandUI.OnHand"), txtOnhand, this)){
			return;
		}

		
		if(table.isLocationExist(location)){
			CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.DuplicateLocation", location));
			txtLoaction.requestFocus();
			return;
		}
		
		// The new row's key reuses the tool's part number and part type, with only the location
		// differing.
		PartOnhandPK pk = new PartOnhandPK();
		pk.setPartNumber(vo.getPk().getPartNumber());
		pk.setPartType(vo.getPk().getPartType());
		pk.setLocation(location);
		
		ToolOnhandVO onhandVO = new ToolOnhandVO();
		onhandVO.setPk(pk);
		onhandVO.setOnHandQuantity(new BigDecimal(onhandQty));
		
		//-----Set The average cost for new OnhandVO.
		if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			if(vo.getOnHandLocations() != null && !vo.getOnHandLocations().isEmpty()){
				for(Object o : vo.getOnHandLocations()){
					// This loop variable shadows the vo field within the loop. The condition still
					// uses txtWarehouse for the prefix.
					ToolOnhandVO vo = (ToolOnhandVO)o;
					if(vo.getPk().getLocation().startsWith(txtWarehouse.getSelectedWarehouse().getWarehousePrefix())){
						onhandVO.setAverageCost(vo.getAverageCost());
						break;
					}
				}
			}
		}
		
		BB2Node node = table.addElement(onhandVO);
		// beforeRowAdded may change row properties, and the guard keeps those changes from being
		// treated as user location edits.
		isUpdating = true;
		table.beforeRowAdded(node);
		isUpdating = false;
		// The location is cleared to empty, but the quantity field is cleared to blank rather than
		// to the "0" that init puts in it.
		txtLoaction.setText("");
		txtOnhand.setText("");
	}
	
	/**
	 * Saves only when the redistribution keeps the totals. Any rejection shows a message and
	 * leaves the window open for further edits.
	 */
	private void updateVO(){
		try {
			
			BigDecimal onhand = table.getTotalOnhand();
			// For example, loaded 10 with the table at 12 shows both numbers and returns without
			// saving.
			if(onhand.compareTo(totalOnHand)!=0){
				CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.cannotchange", 
						new String[]{ClientUtil.getNumberString(totalOnHand),ClientUtil.getNumberString(onhand)}));
				return;
			}
			
			if(!checkTotalOnHandForBranchWarehouse()){
				return;
			}
			
			// The table's current rows replace the VO's location list before it is sent.
			vo.setOnHandLocations(table.getAllObject());
			
			// A ServerActionException from the save skips the on-hand view and dispose, and the
			// error is shown over this window instead.
			ManServerActionManager.getInstance().updateToolWithOnhands(vo);

			// After a successful save, the on-hand view for the same tool-room part is opened
			// before this window closes.
			MrpActionCenter.showOnHandUI(new BB2Part(vo.getPk(),"TOOL ROOM"),this);	
					
			this.dispose();
		} catch (ServerActionException se) {
			ClientUtil.showException(this, se);
		}
	}
	/**
	 * Outside branch mode this always passes. In branch mode it regroups the table rows by first
	 * character, as setVO did, and requires each prefix that was loaded to keep its original sum.
	 * For example, old {A=8, B=2} against new {A=10} fails on B, with 0 against 2. Prefixes that
	 * appear only in the new rows are not compared here, and the grand-total check in updateVO
	 * runs first.
	 */
	private boolean checkTotalOnHandForBranchWarehouse(){
		if(!CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()){
			return true;
		}
		
		HashMap<String,BigDecimal> newOnHandMap = new HashMap<String, BigDecimal>();
		if( table.getAllObject() != null && !table.getAllObject().isEmpty()){
			for(Object o : table.getAllObject()){
				ToolOnhandVO vo = (ToolOnhandVO)o;
				if(vo.getPk().getLocation().length() >=1 ){
					String prefix = vo.getPk().getLocation().substring(0, 1);
					BigDecimal total = newOnHandMap.get(prefix);
					if(total == null){
						total = BigDecimal.ZERO;
					}
					newOnHandMap.put(prefix, total.add(vo.getOnHandQuantity()));
				}
			}
		}
		
		for(String key : oldOnHandMap.keySet()){
			// A prefix whose rows were all removed counts as zero, so emptying a warehouse that
			// had stock is rejected.
			BigDecimal newOnhand = newOnHandMap.get(key) == null ? BigDecimal.ZERO : newOnHandMap.get(key); 
			
			// compareTo is used rather than equals so that values such as 2 and 2.00 count as
			// equal.
			if( newOnhand.compareTo(oldOnHandMap.get(key)) != 0 ){
				CommonUI.showMessage(this, EngineeringUtil.getString("UpdatePartOnHandUI.CannotChangeTotalOnHandofBranchWarehouse", new String[]{key,ClientUtil.getNumberString(oldOnHandMap.get(key)),ClientUtil.getNumberString(newOnhand)}));
				return false;
			}
		}
		
		return true;
	}
	
}
