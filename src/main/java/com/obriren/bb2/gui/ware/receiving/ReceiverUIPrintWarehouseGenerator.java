/*
 * Builds the printed warehouse receiver by filling the hooks of TemplateGenerator: a head title, a
 * header list of label and value pairs, an address block, and the item tables. All the receiver
 * data comes from the setting pane's getData, which holds the record that checkInputAndGetData
 * loaded. Three HyperElementTable instances are reused as templates. Each receiver item is loaded
 * alone into the item table and turned into a PdfPTable. Its open sales-order and work-order
 * demand tables can follow it, depending on the pane's yes/no choices. A data box listener on the
 * item table asks the server for on-hand stock as each row arrives and fills the extra on-hand
 * location column.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class ReceiverUIPrintWarehouseGenerator extends TemplateGenerator{
	ReceiverUIPrintWarehouseSettingPane parent=null;
	HyperElementTable table=new HyperElementTable();
	HyperElementTable soOnDemandTable=new HyperElementTable();
	HyperElementTable woOnDemandTable=new HyperElementTable();
	/**
	 * Relative widths for the sales-order demand table, one per attribute registered for it in the
	 * constructor (seven). iText's setWidths rejects an array whose length differs from the
	 * table's column count.
	 */
	int[] soOnDemandTableWidth=new int[]{10,30,8,8,8,5,15};
	/**
	 * Five widths, matching the five work-order demand columns in registration order.
	 */
	int[] woOnDemandTableWidth=new int[]{10,40,8,8,15};
	/**
	 * Nine widths, matching the nine item-table columns in registration order; the last one is the
	 * on-hand location column.
	 */
	int[] tableWidth=new int[]{5,10,25,6,8,8,8,8,10};//修改多语言的时候一定记得调整该数组
	/**
	 * The order of the adds below sets each table's column order, so it must stay aligned with the
	 * matching width array. The listener added at the end must be in place before addItemTable
	 * loads any item.
	 */
	protected ReceiverUIPrintWarehouseGenerator(ReceiverUIPrintWarehouseSettingPane ui){
		parent=ui;
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		// This key joins the order number and the item number into one centred column.
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderNumberAndItemNumber:salesOrderItemPk.salesOrderNumber+salesOrderItemPk.salesOrderItemNumber",EngineeringUtil.getString("PartOnDemandSalesOrderTable.SO"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.description",WareHouseUtil.getString("ReceiverItemTable.Description"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.shipVia",WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.ShipVia"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantityOrdered",WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.Qty"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantityShipped", WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.QtyShiped"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.customerId",WareHouseUtil.getString("ReceiverItemTable.ID"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):deliveryDate+delayDays",WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.DeliveryDate"),false,CenteredRenderer.class.getName()));
		soOnDemandTable.registerElementClassAttributes(BB2Node.class,attributes);
		
		attributes=new ArrayList<ElementAttribute>();
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.OrderNumberAndItemNumber:workOrderItemPk.workOrderNumber+workOrderItemPk.workOrderItemNumber", EngineeringUtil.getString("PartOnDemandWorkOrderTable.WO"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.description",WareHouseUtil.getString("ReceiverItemTable.Description"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.workOrderItemQuantity",WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.Qty"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantityIssued", WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.QtyIssued"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):deliveryDate+delayDays",WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.DateReq"),false,CenteredRenderer.class.getName()));
		woOnDemandTable.registerElementClassAttributes(BB2Node.class,attributes);
		
		attributes=new ArrayList<ElementAttribute>();
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.pk.receiverItemNumber",WareHouseUtil.getString("ReceiverItemTable.ID"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.partNumber",WareHouseUtil.getString("ReceiverItemTable.Part"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.description",WareHouseUtil.getString("ReceiverItemTable.Description"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.qr",WareHouseUtil.getString("ReceiverItemTable.Qcode"),false,CenteredRenderer.class.getName()));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantity",WareHouseUtil.getString("ReceiverItemTable.POQty"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantityReceived",WareHouseUtil.getString("ReceiverItemTable.QtyRec"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.quantityTraced",WareHouseUtil.getString("ReceiverItemTable.QtyTraced"),false));
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("bb2.serial",WareHouseUtil.getString("ReceiverItemTable.SerialID"),false));
		// Unlike the other keys, this one has no bb2 prefix: the cell shows the client property
		// that the listener below writes onto each element.
		attributes.add(com.obriren.bb2.gui.swing.HyperElementTable.createClientProperty("onhandLocation", WareHouseUtil.getString("ReceiverItemTable.OnhandLocation"),false));
		table.registerElementClassAttributes(BB2Node.class,attributes);
		
		// Runs for each element added to the item table's data box, so addItemTable's one-item
		// loads cause one on-hand server call per receiver item.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
			public void elementAdded(DataBoxEvent event) {
				// The cast holds because addItemTable only installs ReceiverItemVO objects into
				// this table.
				ReceiverItemVO itemVo=(ReceiverItemVO)event.getElement().getUserObject();
				// partFrom is passed as stored here, with no INVENTORY default for a null or empty
				// value, unlike the demand lookup in addItemTable.
				BB2Part pk=new BB2Part(itemVo.getPartNumber(),itemVo.getPartType(),itemVo.getPartFrom());
				BB2PartTotalOnhandDetailResult result=null;
				try{
					result=WarehouseServerActionManager.getInstance().getTotalOnhandDetail(pk);
				}catch(ServerActionException ex){
					ex.printStackTrace();
				}
				String onHandLocation="";
				// Example: a total and two detail rows give the formatted total, a newline, "loc1
				// : q1", a newline, "loc2 : q2". No newline follows the last row.
				if (result!=null){
					onHandLocation+=ClientUtil.getNumberString(result.getTotalOnhand())+"\n";
					Collection partLocation=result.getDetails();
					if (partLocation!=null && partLocation.size()>0){
						Iterator itt=partLocation.iterator();
						while (itt.hasNext()){
							Object o=itt.next();
							try{
							// Each detail is read by reflection: its pk bean supplies location and
							// the detail itself supplies onHandQuantity. If one detail fails, the
							// trace is printed and that detail adds no text.
							Object p=ReflectUtil.getObjectBeanValue(o,"pk");
							onHandLocation+=ReflectUtil.getObjectBeanValue(p,"location")+" : "+ReflectUtil.getObjectBeanValue(o,"onHandQuantity");
							}catch(Exception e){
								e.printStackTrace();
							}
							// Writes the separator only between entries, even after a detail whose
							// reflection failed.
							if (itt.hasNext()){
								onHandLocation+="\n";
							}							
						}
					}
				}
				// Set even when the text is empty, so every row carries the property.
				event.getElement().putClientProperty("onhandLocation",onHandLocation);				
			}
			
		});		
	}
	/**
	 * Writes one block per receiver item: the item's one-row table, then its demand tables, so
	 * each item's demand sits directly under it. Nothing is written when the item list is null or
	 * empty. A failure in the on-demand server call propagates to the caller, whereas the on-hand
	 * lookup in the listener only prints the error.
	 */
	protected void addItemTable(Document document) throws Exception{
		ReceiverVO vo=(ReceiverVO)parent.getData();
		if (vo.getReceiverItem()!=null && vo.getReceiverItem().size()>0){
			// Counts the items already written; only a zero value keeps the header row.
			int i=0;
			for (Object o:vo.getReceiverItem()){
				ReceiverItemVO itemVo=(ReceiverItemVO)o;
				String partFrom=itemVo.getPartFrom();
				// A null or empty partFrom is looked up as INVENTORY for demand only; the item
				// itself is left unchanged.
				if(itemVo.getPartFrom()== null|| itemVo.getPartFrom().equalsIgnoreCase("")){
					partFrom="INVENTORY";
				}
				BB2PartTotalOndemandDetailResult tempvo=WarehouseServerActionManager.getInstance().getTotalOndemandDetail(new BB2Part(itemVo.getPartNumber(),itemVo.getPartType(),partFrom));
				// Loading only this item into the shared table lets the listener fill its
				// onhandLocation before the builder reads the table.
				table.installTableData(Arrays.asList(new Object[]{itemVo}));
				ItextTableBuilder builder=new ItextTableBuilder(document,table);				
				//这里需要你设置除了表格的第一行，其它的行不打印column的name
				if(i!=0){
					builder.setPrintHeader(false);					
				}
				i++;
				PdfPTable itemsTable=builder.getItextTable();
				// Fails unless the table has exactly nine columns, one per tableWidth entry.
				itemsTable.setWidths(tableWidth);//设置宽度比例
				itemsTable.setSpacingAfter(5f);
				document.add(itemsTable);	
				// The demand tables are printed only when the pane's choice is yes. They read the
				// pane's fields directly, so the pane must stay attached to this generator.
				if (this.parent.txtPrintOpenSO.getValue()){
					// A null demand result, or empty sales-order details, skips the table entirely
					// instead of printing only headers.
					if (tempvo!=null && !ClientUtil.isNullObject(tempvo.getSoDetails())){
						soOnDemandTable.installTableData(tempvo.getSoDetails());
						builder=new ItextTableBuilder(document,soOnDemandTable);
						PdfPTable soTable=builder.getItextTable();
						soTable.setWidths(soOnDemandTableWidth);
						soTable.setSpacingBefore(5f);
						soTable.setSpacingAfter(5f);
						document.add(soTable);
					}	
				}
				if (this.parent.txtPrintOpenWO.getValue()){
					if (tempvo!=null &&!ClientUtil.isNullObject(tempvo.getWoDetails())){
						this.woOnDemandTable.installTableData(tempvo.getWoDetails());
						builder=new ItextTableBuilder(document,woOnDemandTable);
						PdfPTable woTable=builder.getItextTable();
						woTable.setWidths(woOnDemandTableWidth);
						woTable.setSpacingBefore(5f);
						woTable.setSpacingAfter(5f);						
						document.add(woTable);
					}					
				}	
			}
		}		
	}
	protected boolean shouldRotate(){
		return true;
	}
	/**
	 * Joins the receiver label, the receiver number, the change-order label and the formatted
	 * change order, separated by fixed runs of spaces.
	 */
	protected String getHeadTableTitle() {		
		ReceiverVO vo=(ReceiverVO)parent.getData();
		return WareHouseUtil.getString("ReceiverUIPrintWarehouseGenerator.WarehouseReceiver")+"  "+vo.getReceiverNumber()+"   "+WareHouseUtil.getString("ReceiverUIGeneralPane.ChangeOrder")+"  "+
		StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	/**
	 * Returns eight label and value pairs in alternating order. Both dates are formatted for the
	 * client locale, and other values are added as returned, including nulls.
	 */
	@Override
	protected ArrayList<String> getHeardTableData() {
		ReceiverVO vo=(ReceiverVO)parent.getData();
		ArrayList<String> result=new ArrayList<String>();
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverDate"));
		result.add(ClientUtil.getDateLocalString(vo.getDateReceived()));
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoice"));
		result.add(vo.getVendorInvoice());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceivedBy"));
		result.add(vo.getReceivedBy());
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.VendorInvoiceDate"));
		result.add(ClientUtil.getDateLocalString(vo.getVendorInvoiceDate()));
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.PO"));
		result.add(vo.getPurchaseOrderNumber());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.Buyer"));
		result.add(vo.getBuyer());
		result.add(WareHouseUtil.getString("ReceiverUIGeneralPane.ReceiverStatus"));
		result.add(vo.getStatus());
		return result;
	}
	/**
	 * Returns six entries by position: the FROM label, the vendor id, two empty strings, the
	 * vendor address info, and a null. The blanks and the null keep the later positions in place.
	 */
	@Override
	protected ArrayList<Object> getAddressTableData() {
		ReceiverVO vo=(ReceiverVO)parent.getData();
		ArrayList<Object> result=new ArrayList<Object>();
		result.add(WareHouseUtil.getString("ReceiverPrintGenerator.FROM"));
		result.add(vo.getVendorId());
		result.add("");
		result.add("");
		result.add(vo.getVendorAddressInfo());//vendorAddressInfo
		result.add(null);
		return result;
	}
	protected boolean isPrintCO() {
		return true;
	}	
	
}
