package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseTransferPK;
import com.obriren.bb2.common.WarehouseTransferVO;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.WarehouseRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.ElementCallbackHandler;

/**
 * The warehouse transfer table.
 */
public class WarehouseTransferTable extends HyperElementTable {
	
	//*******************************************************************************************************************************************
	//  Constants
	//*******************************************************************************************************************************************	
	
	/**
	 * The unique DataBox client property key which will be used to save transfer data
	 * in <code>BB2Node</code>.
	 */
	private static final String TRANSFER = "transfer";
		
	//*******************************************************************************************************************************************
	//  Fields
	//*******************************************************************************************************************************************

	/**
	 * The Warehouse Prefix of warehouse which is set Warehouse Transfer. 
	 */
	private String warehousePrefix = null;
	
	//*******************************************************************************************************************************************
	//  Methods
	//*******************************************************************************************************************************************

	/**
	 * Creates a <code>WarehouseTransferTable</code>. The new <code>WarehouseTransferTable</code> creates
	 * and registers the appropriate <code>BB2Node</code> attributes.
	 * @param b true or false to indicate whether the table is editable or not.
	 */
	public WarehouseTransferTable(boolean b) {
		// Setup BB2Node attributes
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The transfer column is only editable when the table is; a read-only table shows it
		// through BooleanRenderer instead of the Boolean editor.
		attributes.add(createClientProperty(TRANSFER, WareHouseUtil.getString("WarehouseTransferTable.Transfer"), true, Boolean.class, b ? null : new BooleanRenderer()));
		attributes.add(createClientProperty("bb2.warehousePrefix", WareHouseUtil.getString("WarehouseTransferTable.ToWarehouseID"), false, new WarehouseRenderer()));
		attributes.add(createClientProperty("bb2.name", WareHouseUtil.getString("WarehouseListUI.Name"), false));
		attributes.add(createClientProperty("bb2.comments", WareHouseUtil.getString("WarehouseListUI.Comments"), false, true));
		
		registerElementClassAttributes(BB2Node.class, attributes);
		
		initExtendColumn();
		
		// Add DataBoxListener
		getDataBox().addDataBoxListener(
				new DataBoxAdapter(){
					// Every new row starts with the transfer flag false, so getWarehouseTransfer
					// can unbox it without meeting null.
					public void elementAdded(DataBoxEvent e) {
		           		((BB2Node)e.getElement()).putClientProperty(TRANSFER, false);
					}
				}
		);
		
		// Set the table editable or not        
        setEditable(b);
	}

	/** {@inheritDoc} */
	public void installTableData(Object data) {
		try{
			// Expects a WarehouseVO; any other type throws ClassCastException, and null fails on
			// the prefix lookup further down.
			WarehouseVO vo = (WarehouseVO)data;
			
			// Get and install all warehouses data.
			Collection<WarehouseVO> result = WarehouseServerActionManager.getInstance().findAllWarehouses(0, Integer.MAX_VALUE); 
			// The warehouse cannot transfer to itself, so it is taken out of the list; this relies
			// on WarehouseVO equality.
			result.remove(vo); // Remove itself from the result.
        	// Rows are installed before the flags are set, because the add listener resets every
        	// flag to false.
        	super.installTableData(result);
        	
        	// Kept as the source prefix of every transfer built by getWarehouseTransfer.
        	warehousePrefix = vo.getWarehousePrefix();
        	final Set<WarehouseTransferVO> items = vo.getItems();
        	
        	// Put "true" to the warehouse client property in table data model
        	// where the warehouse is configured transfer in warehouseVO.
        	getDataBox().iterator(
        			new ElementCallbackHandler(){
        				/** {@inheritDoc} */
		                public boolean processElement(Element element) {
        					// With null or empty items every row keeps the false flag from the add
        					// listener.
        					if (items != null && !items.isEmpty()){
        						String warehouse = ((WarehouseVO)element.getUserObject()).getWarehousePrefix();

        						for (WarehouseTransferVO item : items){
        							// Prefixes match ignoring case, so "ab" and "AB" count as the
        							// same warehouse.
        							if (item.getPk().getWarehousePrefixTransferTo().equalsIgnoreCase(warehouse)){
        								element.putClientProperty(TRANSFER, true);
        								break;
        							}
        						}
        					}
        					// Returning true keeps the iteration going over all rows.
        					return true;
		                }
        			}
        	);
		}catch(ServerActionException e){
			// A server failure is shown to the user, and the table keeps whatever it held before.
			ClientUtil.showException(e);
		}
	}

	/**
	 * Return the transferred warehouses in a <code>Set</code> of <code>WarehouseTransferVO</code>
	 * @return The transferred warehouses.
	 */
	public Set<WarehouseTransferVO> getWarehouseTransfer(){
		// One WarehouseTransferVO per checked row, each pairing this table's warehouse with the
		// row's warehouse.
		final Set<WarehouseTransferVO> result = new HashSet<WarehouseTransferVO>();
		
		// Get the warehouse which is selected checked in each row
		getDataBox().iterator(
    			new ElementCallbackHandler(){
    				/** {@inheritDoc} */
	                public boolean processElement(Element element) {
    					// Unboxing relies on the flag never being null, which the add listener
    					// ensures.
    					if ((Boolean)element.getClientProperty(TRANSFER)){
    						WarehouseTransferVO vo = new WarehouseTransferVO();
    						WarehouseTransferPK pk = new WarehouseTransferPK();
    						// Uses the prefix from the last installTableData call; it is null if
    						// no data was installed.
    						pk.setWarehousePrefix(warehousePrefix);
							pk.setWarehousePrefixTransferTo(((WarehouseVO)element.getUserObject()).getWarehousePrefix());
							vo.setPk(pk);
							result.add(vo);
    					}
    					return true;
	                }
    			}
    	);
		
		return result;
	}
}
