/*
 * Builds the purchase-order item grid: each row is a BB2Node whose user object is a
 * PurchaseOrderItemVO, and the constructor registers one column attribute per field or composite
 * value, each with its renderer and, for some, an editor. In ONHAND mode, four inventory columns
 * and a data-box listener are added. installTableData then fetches inventory results for the
 * distinct parts in the incoming set and caches them in onhandMap before handing the data to the
 * superclass. The listener copies the cached figures onto each element as it is added, so the
 * cache must be filled first. Rows also get a description map, cancelled items are struck through,
 * and the popup menu opens the inventory log of the selected part.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TraceableforPORenderer;
import com.obriren.bb2.gui.swing.editor.ControlledDecimalEditor;
import com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class PurchaseOrderItemsTable extends HyperElementWithDescriptionTable {
    /**
     * Type code for the plain column set; the constructor treats any value other than ONHAND the
     * same way.
     */
    public static final int     NORMAL  = 1;
    
    /**
     * Type code that adds the on-hand, on-order, on-demand and MRP columns and the server lookup
     * in installTableData.
     */
    public static final int     ONHAND  = 2;
    
    /**
     * Cache of inventory results keyed by BB2Part, cleared and refilled on each installTableData
     * in ONHAND mode. The listener looks it up with a BB2Part built from the item's part number,
     * type and source, so that key must match the part returned by the server.
     */
    private HashMap<BB2Part, BB2PartInventoryResult>    onhandMap   = new HashMap<BB2Part, BB2PartInventoryResult>();
    
    /**
     * Set once by the constructor and read again in installTableData, so changing it later would
     * not change the columns.
     */
    private int                 type;
    
	/**
	 * isEditable only governs the quantity-ordered, discount and cost columns; both
	 * reference-document columns are registered as editable whatever it is.
	 */
	public PurchaseOrderItemsTable(int type, boolean isEditable) {
	    this.type   =   type;
	    
	    ArrayList<ElementAttribute> attributes  =   new ArrayList<ElementAttribute>();
	    attributes.add(createClientProperty("bb2.pk.purchaseOrderItemNumber", PurchasingUtil.getString("PurchaseOrderItemsTable.Item"), false, new PurchaseOrderItemDetailRenderer()));
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", PurchasingUtil.getString("PurchaseOrderItemsTable.Part"), false, new BB2PartWithoutPARenderer()));
    	attributes.add(createClientProperty("bb2.traceable", PurchasingUtil.getString("PurchaseOrderItemsTable.Traceable"), false, new TraceableforPORenderer()));
        attributes.add(createClientProperty("bb2.partType", PurchasingUtil.getString("PurchaseOrderItemsTable.Type"), false, new CenteredRenderer()));
    	attributes.add(createClientProperty("bb2.revision", PurchasingUtil.getString("PurchaseOrderItemsTable.Rev"), false, new RevRenderer()));
    	attributes.add(createClientProperty("bb2.dwg", PurchasingUtil.getString("PurchaseOrderItemsTable.DWG"), false, new DwgRenderer()));
    	
    	// A "bb2.Object:Class:a+b" property joins two item fields into one composite cell value.
    	// The editor string is the editor class name, then "@", then its pipe-separated arguments:
    	// here two booleans followed by the two field names.
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:quantityOrdered+quantityReceived", PurchasingUtil.getString("PurchaseOrderItemsTable.QtyOrdered"), isEditable, QtyAndQty.class, new RightRenderer(), QtyAndQtyEditor.class.getName() + "@" + true + "|" + false + "|" + "quantityOrdered" + "|" + "quantityReceived"));
        attributes.add(createClientProperty("bb2.sitQty", PurchasingUtil.getString("PurchaseOrderItemsTable.SIT"), false, new RightRenderer()));
        
        // The inventory columns are inserted between the SIT and unit columns, so the column order
        // differs between the two types.
        if (type == ONHAND) {
    	    attributes.add(createClientProperty("onHand", BB2Translator.getString("OnHand"), false, new OnHandRenderer()));
            attributes.add(createClientProperty("onOrder", BB2Translator.getString("OnOrder"), false, new OnOrderRenderer()));
            attributes.add(createClientProperty("onDemand", BB2Translator.getString("OnDemand"), false, new OnDemandRenderer()));
            attributes.add(createClientProperty("MRP", BB2Translator.getString("MRP"), false, new MRPRenderer()));
            
    	    // Registered once per table instance, so it fires for every element added in later
    	    // loads as well.
    	    getDataBox().addDataBoxListener(new DataBoxAdapter() {
    	        public void elementAdded(DataBoxEvent event) {
                    PurchaseOrderItemVO item    =   (PurchaseOrderItemVO) event.getElement().getUserObject();
                    BB2Part             part    =   new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                    // A part with no cached result leaves the four inventory properties unset on
                    // that element.
                    BB2PartInventoryResult  result  =   (BB2PartInventoryResult) onhandMap.get(part);
                    
                    if (result != null) {
                        event.getElement().putClientProperty("onHand", result.getOnhand());
                        event.getElement().putClientProperty("onOrder", result.getOnOrderQty());
                        event.getElement().putClientProperty("onDemand", result.getOnDemandQty());
                        // This column holds the constant text "MRP" rather than a quantity.
                        event.getElement().putClientProperty("MRP", "MRP");
                    }
    	        }
    	    });
    	}
    	
    	attributes.add(createClientProperty("bb2.unit", PurchasingUtil.getString("PurchaseOrderItemsTable.Unit"), false, new CenteredRenderer()));
    	attributes.add(createClientProperty("bb2.poUnit", PurchasingUtil.getString("PurchaseOrderItemsTable.PurchaseUnit"), false, new PurchaseUnitAndQtyRenderer()));
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate", PurchasingUtil.getString("PurchaseOrderItemsTable.Disc"), isEditable, QtyAndQty.class, new RightRenderer(), QtyAndQtyEditor.class.getName() + "@" + "discount" + "|" + "taxRate"));
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal:costPerUnit+apNet", PurchasingUtil.getString("PurchaseOrderItemsTable.CostUnit"), isEditable, ControlledDecimalPriceAndTotal.class, new RightRenderer(), ControlledDecimalEditor.class.getName() + "@" + "costPerUnit" + "|" + "apNet" + "|" + true + "|" + false));    	
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryAndOriginalDate(java.util.Date,java.lang.Integer,java.util.Date):dateRequired+delayDays+original", PurchasingUtil.getString("PurchaseOrderItemsTable.ShipDate"), false, new CenteredRenderer(), false, false, true));
    	attributes.add(createClientProperty("bb2.arriveDate", PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), false, new DateRenderer()));
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.base.MfgAndMpnCollection(java.util.Collection):purchaseOrderItemManufacturer", PurchasingUtil.getString("PurchaseOrderItemsTable.ManufacturerName"), false, new TextAreaRenderer(), true, false, true));
    	// Each reference-document property is followed by the collection name after the colon;
    	// RefDoc2 is also kept editable by isCellEditable, which matches this full name.
    	attributes.add(createClientProperty("bb2.refDoc1:refDocOnes", PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc1"),  true, null, new BB2RefdocRenderer(),BB2RefDocEditor.class.getName()));
        attributes.add(createClientProperty("bb2.refDoc2:refDocTwoes", PurchasingUtil.getString("PurchaseOrderItemsTable.RefDoc2"),  true, null, new BB2RefdocRenderer(),BB2RefDocEditor.class.getName()));
    	// The "$" name refers to the nested status class below; its three-argument constructor
    	// receives status, shipVia and shippingStatus, and its toString supplies the cell's HTML.
    	attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.gui.pur.po.PurchaseOrderItemsTable$PurchaseOrderItemTableStatus(java.lang.String,java.lang.String,java.lang.String):status+shipVia+shippingStatus", PurchasingUtil.getString("PurchaseOrderItemsTable.Status"), false, new CenteredRenderer(), false, false, true));
		// The attributes apply to every BB2Node element in this table; initExtendColumn runs only
		// after they are registered.
		registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
        
		// The table as a whole is marked editable; individual cells are then limited by
		// isCellEditable.
		setEditable(true);
		
		setStrikethroughFilter(new StrikethroughFilter() {
            // Only the exact, case-sensitive status "CANCELLED" strikes a row through.
            public boolean needStrikethrough(Object obj) {
                PurchaseOrderItemVO     vo  = (PurchaseOrderItemVO) obj;
                if (vo.getStatus().equals("CANCELLED")) {
                    return true;
                }else{
                    return false;
                }
            }
		});
	}
	
	/**
	 * In ONHAND mode, data is expected to be a Set of PurchaseOrderItemVO. The cache is cleared
	 * even when data is null, so figures from a previous load never carry over.
	 */
	public void installTableData(Object data) {
	    if (type == ONHAND) {
	        onhandMap.clear();
            
            if (!ClientUtil.isNullObject(data)) {
                // A HashSet removes duplicate parts: three items for the same part yield one key
                // in the server request.
                HashSet<BB2Part>    list    =   new HashSet<BB2Part>();
    	        
    	        for (Object o : (Set) data) {
    	            PurchaseOrderItemVO  item    =   (PurchaseOrderItemVO) o;
    	            BB2Part             part    =   new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
    	            
    	            list.add(part);
    	        }
    	        
                try {
                    // One server call covers all parts. If it fails, the error is shown and the
                    // rows still load without inventory values.
                    Collection  result  =   WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
                    
                    if (!ClientUtil.isNullObject(result)) {
                        for (Object o : result) {
                            BB2PartInventoryResult  item    =   (BB2PartInventoryResult) o;
                            // Results are keyed by their own part; two results for the same part
                            // leave only the later one.
                            onhandMap.put(item.getPart(), item);
                        }
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(this, e);
                }
            }
        }
	    
	    // Runs in both modes, and only after the cache is filled, because the listener reads
	    // onhandMap as elements arrive.
	    super.installTableData(data);
	}
	
	/**
	 * A null node gives an empty map. The description is always put, even when null, while
	 * comments and private notes are added only when not null or empty by ClientUtil.isNullObject;
	 * the keys are the inherited description, comments and notes fields.
	 */
	public Map<String, String> getDescriptionForRow(BB2Node node) {
	    Map<String, String> result  =   new HashMap<String, String>();
        
        if (node != null) {
            PurchaseOrderItemVO itemVo  =   (PurchaseOrderItemVO) node.getUserObject();
            result.put(description, itemVo.getDescription());
            
            if (!ClientUtil.isNullObject(itemVo.getItemComments())) {
                result.put(comments, itemVo.getItemComments());
            }
            
            if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes())) {
                result.put(notes, itemVo.getItemPrivateNotes());
            }
        }
        
        return result;
    }
    
	public static class PurchaseOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer{

		/**
		 * Opens the item's detail screen in a new main-window tab; the tool-room flag is true when
		 * partFrom equals "TOOL ROOM" in any letter case.
		 */
		public void actionPerformed(Component parent, Object value) {
			PurchaseOrderItemVO     item  = (PurchaseOrderItemVO) value;
			PurchaseOrderItemUI ui  = new PurchaseOrderItemUI("TOOL ROOM".equalsIgnoreCase(item.getPartFrom()));
			ui.setVO(item);
			MainUI.getInstance().showTab(ui);
		}
	}
	
	public boolean isCellEditable(int row, int column) {
	    boolean b   =   super.isCellEditable(row, column);
	    
	    // The RefDoc2 column stays editable even where the row itself is not.
	    boolean specialCol  =   false;
	    String columnName   =   ((String)getTableModel().getPublishedColumn(column).getName());
	    // Keeps the text after the first colon. For example, "x:bb2.refDoc2:refDocTwoes" becomes
	    // "bb2.refDoc2:refDocTwoes"; a name without a colon gives indexOf -1, so substring starts
	    // at 0 and the whole name is kept.
	    columnName          =   columnName.substring(columnName.indexOf(":") + 1, columnName.length());
	    specialCol          =   columnName.equals("bb2.refDoc2:refDocTwoes");
	    
	    // The superclass result is returned unchanged, except that a false result is turned to
	    // true for the RefDoc2 column.
	    if(!b && !specialCol){
	        return false;
	    }
	    
	    return true;
	}

	/**
	 * Holds the three values shown together in the status column; they are supplied by the column
	 * property string.
	 */
	public static class PurchaseOrderItemTableStatus{
		private String status;
		private String ShipVia;
		private String shippingStatus;

		public PurchaseOrderItemTableStatus(String status,
				String shipVia, String shippingStatus) {
			this.status = status;
			ShipVia = shipVia;
			this.shippingStatus = shippingStatus;
		}
		public String getShipVia() {
			return ShipVia;
		}
		public void setShipVia(String shipVia) {
			ShipVia = shipVia;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getShippingStatus() {
			return shippingStatus;
		}
		public void setShippingStatus(String shippingStatus) {
			this.shippingStatus = shippingStatus;
		}

		public String toString(){
			// Status translation keys drop spaces and slashes, so a status "A B/C" looks up
			// "GeneralStatusComboBox.ABC". The ship-via label is always shown, its value only when
			// present, and a present shipping status is added in red.
			String text = "<html><center>"+BB2Translator.getString("GeneralStatusComboBox."+this.getStatus().replaceAll(" ", "").replaceAll("/", ""))+"<br>"+PurchasingUtil.getString("PurchaseOrderItemsTable.ShipVia");
			if(!ClientUtil.isNullObject(this.getShipVia())){
				text += "<br>"+this.getShipVia();
			}
			if(!ClientUtil.isNullObject(this.getShippingStatus())){
				text += "<br><font color=red>"+BB2Translator.getString("GeneralStatusComboBox."+this.getShippingStatus().replaceAll(" ", "").replaceAll("/", ""))+"</font>";
			}
			text += "</center></html>";
			return text;
		}
	}
	
	/**
     * Returns true if the item of the node is allowed to be edited.
     * With the update-anything permission this is always true; otherwise the item
     * can be edited unless it is closed.
     * 
     * @param node  The node to be checked.
     * @return  true if the item can be edited, false otherwise.
     */
    protected boolean hasEditPermission(BB2Node node) {
        if(UserActionManager.canUpdateAnything()){
            return true;
        } else {
            PurchaseOrderItemVO     vo  = (PurchaseOrderItemVO) node.getUserObject();
            // Only the exact string "CLOSED" blocks editing here; a cancelled item stays editable.
            return !vo.getStatus().equals("CLOSED");
        }
    }
    
    public JPopupMenu getPopupMenu() {
        // Uses the inherited log menu, whose action is handled by logAction.
        return getLogPopupMenu();
    }

    protected void logAction() {
        // Acts on the currently selected row and opens the inventory log for that item's part
        // number, type and source.
        PurchaseOrderItemVO     vo  =   (PurchaseOrderItemVO) getSelectedObject();
        WarehouseHomePageSearchInventoryLogPane.showInventoryLog(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
    }
}
