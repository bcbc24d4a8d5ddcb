/*
 * Shows the items of a sales order as a table in one of three layouts, NORMAL, ONHAND or PICKLIST.
 * The constructor stores the layout and the editable flag before init reads them to build the
 * columns. In editable tables that are given an order, a listener also checks each change to the
 * ordered quantity. For ONHAND tables, installTableData fetches inventory figures into onhandMap
 * before the base class adds the rows, and a data box listener copies those figures into each row
 * as it is added. PICKLIST tables instead query the server once per added row to build an on-hand
 * location text.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TraceableforSORenderer;
import com.obriren.bb2.gui.swing.editor.QtyAndQtyEditor;
import com.obriren.bb2.gui.swing.renderer.BB2PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.CostRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.warehouse.WarehouseHomePageSearchInventoryLogPane;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;
import twaver.table.renderer.TextAreaRenderer;

public class SalesOrderItemsTable extends HyperElementWithDescriptionTable{
	
	// ===== Table types =====
	public static final int NORMAL = 1;
	/**
	 * Layout codes passed to the constructor: init adds On Hand, On Order, On Demand and MRP
	 * columns only for ONHAND, Mfg/MPN and margin columns only for NORMAL, and the on-hand
	 * location column only for PICKLIST.
	 */
	public static final int ONHAND = 2;
	public static final int PICKLIST = 3;
	/**
	 * Set once in the constructor before init runs, and read again by installTableData to decide
	 * whether to load inventory figures.
	 */
	private int type;
	
	/**
	 * Decides whether Qty Ordered, Price/Unit and Disc/Tax are editable columns; the quantity
	 * check listener is only added when this is true and an order is given.
	 */
	private boolean isEditable;
	
	// ===== Inventory results per part, used by ONHAND tables =====
	private HashMap<BB2Part, BB2PartInventoryResult> onhandMap = new HashMap<BB2Part, BB2PartInventoryResult>();
	
	/**
	 * Passes a null order, so no quantity-change listener is installed even when the table is
	 * editable.
	 */
	public SalesOrderItemsTable(int type, boolean isEditable){
		this(type,isEditable,null);
	}
	
	/**
	 * Raised while an old quantity is written back, so that the property event caused by the
	 * write-back is ignored instead of being checked again, which would repeat the message or the
	 * confirm dialog.
	 */
	private boolean isUpdating = false;
	
	/**
	 * type and isEditable must be assigned before init, which reads both. setEditable(true)
	 * enables editing for the table as a whole, and each column's own flag then decides which
	 * cells can actually be edited.
	 */
	public SalesOrderItemsTable(int type, boolean isEditable, final SalesOrderVO soVo) {
		this.type = type;
		this.isEditable = isEditable;
		init();
		setEditable(true);
		if (isEditable && soVo!=null){
			// Listens to property changes of every element in the data box and acts only on the
			// ordered-quantity event below.
			getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){

				public void propertyChange(PropertyChangeEvent evt) {
					if (!isUpdating){
						if ("CP:bb2.quantityOrdered".equals(evt.getPropertyName())){
							BigDecimal qtyOrdered = (BigDecimal)evt.getNewValue();
							BB2Node node = (BB2Node)evt.getSource();
							SalesOrderItemVO vo = (SalesOrderItemVO)node.getUserObject();
							String status = null;
							// New quantities are compared with shipped plus SIP. With 3 shipped
							// and 2 in SIP, a value of 4 is rejected and the old value restored, 5
							// asks whether to close the line, and 6 takes its status from the
							// order.
							if (qtyOrdered.compareTo(vo.getQuantityShipped().add(vo.getSipQty()))<0){
								CommonUI.showMessage(SalesOrderItemsTable.this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.QtyLTOrderedPSIP"));
								isUpdating = true;
								node.putClientProperty("bb2.quantityOrdered", evt.getOldValue());
								isUpdating = false;
							}else if (qtyOrdered.compareTo(vo.getQuantityShipped().add(vo.getSipQty()))==0){
								// Only Yes to the confirm dialog closes the line; any other
								// answer restores the previous quantity and leaves the status
								// unchanged.
								if (CommonUI.showWarningConfirm(SalesOrderItemsTable.this, SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Suretoclose"), JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
									status = "CLOSED";
								}else{
									isUpdating = true;
									node.putClientProperty("bb2.quantityOrdered", evt.getOldValue());
									isUpdating = false;
								}
							}else{
								// For a quantity above what is shipped plus SIP, the line copies
								// the order's status when that is NOT REVIEWED or OPEN. For any
								// other order status, it becomes NOT REVIEWED if the order has no
								// reviewed date and OPEN otherwise.
								if (soVo.getStatus().equalsIgnoreCase("NOT REVIEWED")){
									status = "NOT REVIEWED";
								}else if (soVo.getStatus().equalsIgnoreCase("OPEN")){
									status = "OPEN";
								}else if (ClientUtil.isNullObject(soVo.getReviewedDate())){
									status = "NOT REVIEWED";
								}else{
									status = "OPEN";
								}
							}
							// status stays null when the edit was rolled back, so the row's status
							// is left as it was.
							if (status!=null){
								node.putClientProperty("bb2.status", status);
								node.updateUI();
							}
						}
					}
				}
				
			});
		}
	}
	

	/**
	 * Columns appear in the order they are added to this list, so a column's position depends on
	 * the layout and on the China-account setting. Keys of the form "bb2.Object:class:fields" name
	 * a class and the field names, joined by +, that the column shows together.
	 */
	private void init() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		///////////////////////
		// Item
		///////////////////////
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.pk.salesOrderItemNumber",
				SalesUtil.getString("SalesOrderItemsTable.Item"), 
				false, 
				new SalesOrderItemDetailRenderer()
		));
		
		///////////////////////
		// Part
		///////////////////////	
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:"+"com.obriren.bb2.common.BB2Part:"+"partNumber"+"+"+"partType"+"+"+"partFrom", 
				SalesUtil.getString("SalesOrderItemsTable.Part"), 
				false, 
				new BB2PartWithoutPARenderer()
		));
		
		///////////////////////
		// Part Type
		///////////////////////
		// column Part Type
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.partType", 
				SalesUtil.getString("SalesOrderItemsTable.Type"), 
				false,
				new CenteredRenderer()
		));
		
		// The AR invoice number column is only added for China accounts, where it comes between
		// Type and Traceable.
		if(CompanySettingsUtil.isChinaAccount()) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.arInvoiceNumber", 
					SalesUtil.getString("SalesOrderItemsTable.arInvoiceNumber"), 
					false,
					new InvoiceRenderer()
			));
		}
		
		///////////////////////
		// Traceable
		///////////////////////
		// column traceable
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.traceable", 
				SalesUtil.getString("SalesOrderItemsTable.Traceable"), 
				false,
				new TraceableforSORenderer()
		));
		
		///////////////////////
		// Rev
		///////////////////////
		// column Rev
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.revision", 
				SalesUtil.getString("SalesOrderItemsTable.Rev"), 
				false,
				new RevRenderer()
		));
		
		///////////////////////
		// DWG
		///////////////////////
		// column DWG
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.dwg", 
				SalesUtil.getString("SalesOrderItemsTable.DWG"), 
				false,
				new DwgRenderer()
		));

		///////////////////////
		// Qty Ordered
		///////////////////////
		// column Qty Ordered
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityOrdered", 
				SalesUtil.getString("SalesOrderItemsTable.QtyOrdered"), 
				isEditable,
				new RightRenderer()
		));

		///////////////////////
		// SIP
		///////////////////////
		// column SIP
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.sipQty", 
				SalesUtil.getString("SalesOrderItemsTable.SIP"), 
				false,
				new RightRenderer()
		));

		///////////////////////
		// Qty Shipped
		///////////////////////
		// column Qty Shipped
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.quantityShipped", 
				SalesUtil.getString("SalesOrderItemsTable.QtyShipped"), 
				false,
				new RightRenderer()
		));

		///////////////////////
		// OnHand (ONHAND only)
		///////////////////////
		if (type==ONHAND){
			// column OnHand
			attributes.add(HyperElementTable.createClientProperty(
					"onHand", 
					BB2Translator.getString("OnHand"), 
					false,
					new OnHandRenderer()
			));
			// On Order, On Demand and MRP follow On Hand and are filled by the elementAdded
			// listener below.
			attributes.add(HyperElementTable.createClientProperty(
					"onOrder", 
					BB2Translator.getString("OnOrder"), 
					false,
					new OnOrderRenderer()
			));
			attributes.add(HyperElementTable.createClientProperty(
					"onDemand", 
					BB2Translator.getString("OnDemand"), 
					false,
					new OnDemandRenderer()
			));
			// The MRP cell value is the fixed text "MRP" that the listener stores.
			attributes.add(HyperElementTable.createClientProperty(
					"MRP", 
					BB2Translator.getString("MRP"), 
					false,
					new MRPRenderer()
			));
			// Runs as each row is added and looks up that row's part in onhandMap, which
			// installTableData fills before the rows are added. A part with no entry leaves all
			// four cells empty. The lookup builds a new BB2Part from number, type and from, so it
			// only finds an entry if BB2Part equality matches on those fields.
			getDataBox().addDataBoxListener(new DataBoxAdapter(){
				@Override
				public void elementAdded(DataBoxEvent event) {
					SalesOrderItemVO item = (SalesOrderItemVO)event.getElement().getUserObject();
					BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					BB2PartInventoryResult result = onhandMap.get(part);
					if (result!=null){
						event.getElement().putClientProperty("onHand", result
								.getOnhand());
						event.getElement().putClientProperty("onOrder", result
								.getOnOrderQty());
						event.getElement().putClientProperty("onDemand", result
								.getOnDemandQty());
						event.getElement().putClientProperty("MRP", "MRP");
					}
				}
			});
		}
		
		///////////////////////
		// Unit
		///////////////////////	
		// column Unit
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.unit", 
				SalesUtil.getString("SalesOrderItemsTable.Unit"), 
				false,
				new CenteredRenderer()
		));
		
		///////////////////////
		// Price/Unit
		///////////////////////	
		// column Price/Unit
		ElementAttribute attribute = HyperElementTable.createClientProperty(
				"bb2.pricePerUnit", 
				SalesUtil.getString("SalesOrderItemsTable.PriceUnit"), 
				isEditable,
				BigDecimal.class,
				new ControlledDecimalRenderer(),
				BB2BigDecimalEditor.class.getName()+"@true|"+CompanySettingsUtil.getDecimalLength()
		);
		// Price/Unit is edited with BB2BigDecimalEditor, configured with the company decimal
		// length read when the table is built.
		attributes.add(attribute);
		
		///////////////////////
		// Disc/ Tax
		///////////////////////	
		// column Disc/ Tax
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:"+"com.obriren.bb2.gui.base.QtyAndQty:"+"discount"+"+"+"taxRate",
				SalesUtil.getString("SalesOrderItemsTable.Disc"), 
				isEditable,
				QtyAndQty.class,
				new RightRenderer(),
				QtyAndQtyEditor.class.getName()+"@"+"discount"+"|"+"taxRate"
		));
		
		///////////////////////
		// Extbr Price
		///////////////////////	
		// column Extbr Price
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.extendPrice", 
				SalesUtil.getString("SalesOrderItemsTable.ExtbrPrice"), 
				false,
				new NumberwithTwoRenderer()
		));

		///////////////////////
		// Delivery
		///////////////////////	
		// column Delivery
		attribute = HyperElementTable.createClientProperty(
				"bb2.Object:"+"com.obriren.bb2.gui.base.DeliveryAndOriginalDate"+"(java.util.Date,java.lang.Integer,java.util.Date):" +
						"deliveryDate"+"+"+"delayDays"+"+"+"original",
				SalesUtil.getString("SalesOrderItemsTable.Delivery"), 
				false
		);
		// Delivery is the only column in this table flagged as row-pack participable.
		attribute.setRowPackParticipable(true);
		attributes.add(attribute);
		
		///////////////////////
		// Arrival Date
		///////////////////////
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.arriveDate", 
				PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate"), 
				false,
				new DateRenderer()
		));
		
		///////////////////////////////////////////
		// Manufacturer(Mfg) and MPNs (NORMAL only)
		///////////////////////////////////////////
		if (type==NORMAL){
			
			// Shows the item's manufacturer collection as multi-line text, in NORMAL tables only.
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:"+"com.obriren.bb2.gui.base.MfgAndMpnCollection"+
							"(java.util.Collection)"+":salesOrderItemManufacturer",
					SalesUtil.getString("SalesOrderItemsTable.MfrNameAndMpn"), 
					false,
					new TextAreaRenderer(),
					true, 
					false, 
					true
			));
		}
		
		///////////////////////
		// RefDoc
		///////////////////////
		//column Ref Doc
		attribute = HyperElementTable.createClientProperty(
				"bb2.refDoc1"+":"+"refDocOnes",
				SalesUtil.getString("SalesOrderItemsTable.RefDoc"), 
				true,
				Vector.class,
				BB2RefdocRenderer.class.getName()+"@false",
				BB2RefDocEditor.class.getName()+"@false"
		);
		// In ONHAND tables the Ref Doc column may take up the extra width.
		if (type==ONHAND){
			attribute.setExtraWidthAssignable(true);
		}
		// The Ref Doc column is declared editable whatever isEditable says, and isCellEditable
		// keeps it editable even where the base class would not.
		attributes.add(attribute);
		
		///////////////////////
		// Status
		///////////////////////
		//column status
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:"+"com.obriren.bb2.gui.sales.so.SalesOrderItemsTable$SalesOrderItemTableStatus"+
						"(java.lang.String,java.lang.String):"+"status"+"+"+"shipVia",
				SalesUtil.getString("SalesOrderItemsTable.Status"), 
				false,
				null,
				false, 
				false, 
				true
		));

		///////////////////////
		// Margin (NORMAL only)
		///////////////////////
		if (type==NORMAL){
			// The header includes the company currency, fetched from the server when the table is
			// built. The second column shows the same figures computed from standard cost.
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:"+"com.obriren.bb2.gui.base.MarginAndMarginPercent"+
							"(java.math.BigDecimal,java.math.BigDecimal):"+"margin"+"+"+"marginPercent",
					SalesUtil.getString("SalesOrderItemsTable.Margin", CompanySettingServerActionManager.getInstance().getCompanyCurrency()), 
					false,
					new CostRenderer(),
					false, 
					false, 
					true
			));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.Object:"+"com.obriren.bb2.gui.base.MarginAndMarginPercent"+
							"(java.math.BigDecimal,java.math.BigDecimal):" +
							"marginByStdCost"+"+"+"marginPercentByStdCost",
					SalesUtil.getString("SalesOrderItemsTable.MarginByStdCost", CompanySettingServerActionManager.getInstance().getCompanyCurrency()), 
					false,
					new CostRenderer(),
					false, 
					false, 
					true
			));
		}
		
		///////////////////////
		// Onhand Location (Picklist Only)
		///////////////////////
		if (type==PICKLIST){
			// The on-hand location cell is multi-line text built by the listener below.
			attributes.add(SalesOrderItemsTable.createClientProperty(
					"OnHandLocation",
					SalesUtil.getString("SalesOrderItemsTable.OnHandLocation"),
					false,
					new TextAreaRenderer(),
					true,
					false,
					true
			));
			
			// Makes one synchronous server call for every row added. It builds the total on hand
			// followed by one "location : quantity" line per detail, with no trailing newline. For
			// example, a total of 12 split as A1 5 and B2 7 gives "12\nA1 : 5\nB2 : 7". If the
			// server call fails, the stack trace is printed and the cell is left empty.
			this.getDataBox().addDataBoxListener(new DataBoxAdapter() {
				
				@Override
				public void elementAdded(DataBoxEvent event) {
					event.getElement().putClientProperty("MRP", "MRP");
					SalesOrderItemVO item = (SalesOrderItemVO)event.getElement().getUserObject();
					BB2Part pk = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					BB2PartTotalOnhandDetailResult result = null;
					try {
						result = WarehouseServerActionManager.getInstance().getTotalOnhandDetail(pk);
					} catch (ServerActionException ex) {
						ex.printStackTrace();
					}
					String onHandLocation = "";
					if(result != null) {
						onHandLocation += ClientUtil.getNumberString(result.getTotalOnhand()) + "\n";
						Collection partLocation = result.getDetails();
						if(partLocation != null && partLocation.size() > 0) {
							for(Iterator itt = partLocation.iterator(); itt.hasNext();) {
								Object o = itt.next();
								try {
									// Each detail is read by reflection, taking location from its
									// pk and onHandQuantity from the detail itself. When a read
									// fails, that entry's text is skipped but the separating
									// newline is still added.
									Object p = ReflectUtil.getObjectBeanValue(o, "pk");
									onHandLocation += ReflectUtil.getObjectBeanValue(p, "location") + " : " + ReflectUtil.getObjectBeanValue(o, "onHandQuantity");
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								// A newline is added only between entries, so the last line has
								// none.
								if(itt.hasNext()) {
									onHandLocation += "\n";
								}
							}
						}
					}						
					
					event.getElement().putClientProperty("OnHandLocation", onHandLocation);
				}
			});
		}
		
		
		// Must come after every column has been added, because it applies the full list to all
		// BB2Node rows.
		registerElementClassAttributes(BB2Node.class, attributes);
		
		// init table column extend members
		initExtendColumn();
		
		// init strikethrough filter
		setStrikethroughFilter(new StrikethroughFilter(){

			// Rows whose item status is CANCELLED are drawn struck through.
			public boolean needStrikethrough(Object obj) {
				SalesOrderItemVO vo = (SalesOrderItemVO)obj;
				if (vo.getStatus().equals("CANCELLED")){
					return true;
				}else{
					return false;
				}
			}
			
		});
	}
	
	/**
	 * The description is always included. Comments and private notes are added under their keys
	 * only when present, so the map has one to three entries.
	 */
	public Map<String, String> getDescriptionForRow(BB2Node node){
		SalesOrderItemVO itemVo = (SalesOrderItemVO) node.getUserObject();
		Map<String, String> result = new HashMap<String, String>();
		result.put(description,itemVo.getSalesItemDescription());
		if(!ClientUtil.isNullObject(itemVo.getSalesOrderItemComments()))
			result.put(comments, itemVo.getSalesOrderItemComments());
		if(!ClientUtil.isNullObject(itemVo.getSalesOrderItemPrivateNotes()))
			result.put(notes, itemVo.getSalesOrderItemPrivateNotes());
		return result;
	}
	/**
	 * For ONHAND tables this rebuilds onhandMap before the base class installs the rows. The
	 * elementAdded listener reads the map, so this must run first. data is expected to be a Set of
	 * SalesOrderItemVO. Parts are de-duplicated in a HashSet so one server call covers them all,
	 * and results are keyed by the part each result carries. If the data is null the map stays
	 * empty. On a server error the exception is shown and the rows are still installed, just
	 * without inventory figures.
	 */
	public void installTableData(Object data) { 
		if (type==ONHAND){
			onhandMap.clear();
			if (!ClientUtil.isNullObject(data)){
				HashSet<BB2Part> list = new HashSet<BB2Part>();
				for (Object o : (Set)data){
					SalesOrderItemVO item = (SalesOrderItemVO)o;
					BB2Part part = new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					list.add(part);
				}
				try {
					Collection result = WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
					if (!ClientUtil.isNullObject(result)){
						for (Object o : result){
							BB2PartInventoryResult item = (BB2PartInventoryResult)o;
							onhandMap.put(item.getPart(), item);
						}
					}
				} catch (ServerActionException e) {
					ClientUtil.showException(this, e);
				}
			}
		}
		super.installTableData(data);
	};
	
	/**
	 * Users who can update anything may edit any row. Other users may only edit rows whose status
	 * is not CLOSED.
	 */
	protected boolean hasEditPermission(BB2Node node) {
		if(UserActionManager.canUpdateAnything()) {
			return true;
		} else {
			SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
			return !vo.getStatus().equals("CLOSED");
		}
	}
	
	/**
	 * Keeps the Ref Doc column editable even when the base check says no; every other column
	 * follows the base check. The column name is cut after its first colon, so a name made of a
	 * prefix, a colon and "bb2.refDoc1:refDocOnes" is reduced to "bb2.refDoc1:refDocOnes". A name
	 * with no colon is kept whole.
	 */
	public boolean isCellEditable(int row, int column) {
		boolean b = super.isCellEditable(row, column);
		boolean specialCol = false;
		String columnName = this.getTableModel().getPublishedColumn(column).getName();
		columnName = columnName.substring(columnName.indexOf(":")+1, columnName.length());
		specialCol = columnName.equals("bb2.refDoc1:refDocOnes");
		if(!b && !specialCol) {
			return false;
		}
		return true;
	}

	/**
	 * Renderer for the Item column: clicking a cell opens a SalesOrderItemUI tab for that row's
	 * item.
	 */
	public static class SalesOrderItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer{

		public void actionPerformed(Component parent, Object value) {
			SalesOrderItemVO item = (SalesOrderItemVO) value;
			SalesOrderItemUI ui = new SalesOrderItemUI();
			ui.setVO(item);
			MainUI.getInstance().showTab(ui);			
		} 
	
	}
	
	/**
	 * Value class for the Status column, whose key builds it from the item's status and shipVia
	 * fields.
	 */
	public static class SalesOrderItemTableStatus{
		private String status;
		private String ShipVia;
		
		public SalesOrderItemTableStatus(String status,String ShipVia){
			this.status = status;
			this.ShipVia = ShipVia;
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
		
		/**
		 * A null status gives an empty cell. Otherwise the cell shows centred HTML lines: the
		 * display text for the status, the Ship Via label, and the ship-via value only when one is
		 * set.
		 */
		public String toString(){
			if (status==null) return "";
			String text = "<html><center>"+StatusTextField.getShowingText(getStatus())+"<br>"+PurchasingUtil.getString("PurchaseOrderItemsTable.ShipVia");
			if (!ClientUtil.isNullObject(getShipVia())){
				text +="<br>"+getShipVia();
			}
			return text+"</center></html>";
		}
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return getLogPopupMenu();
	}

	@Override
	protected void logAction() {
		// Opens the inventory log for the part of the currently selected row.
		SalesOrderItemVO vo = (SalesOrderItemVO)this.getSelectedObject();
		WarehouseHomePageSearchInventoryLogPane.showInventoryLog(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
	}
}
