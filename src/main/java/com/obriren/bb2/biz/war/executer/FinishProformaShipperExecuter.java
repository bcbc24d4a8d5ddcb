/*
 * Ships a proforma invoice. The constructor validates the invoice and prunes zero-quantity box
 * items when asked. It then loads the invoice items for the packing boxes and groups them in cache
 * by sales order number. execute marks the invoice SHIPPED, deletes its stored items and turns
 * each group into one shipper; every item is written back, stamped with the shipper number, or
 * unchanged when its sales order is missing. Per item it moves part inventory, updates the sales
 * order item and logs the movement, then saves the shipper and refreshes the order.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.NewShipperNumberFilter;
import com.obriren.bb2.biz.war.checker.ProformaInvoiceExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class FinishProformaShipperExecuter extends Executer {
	private Logger logger = Logger.getLogger(FinishProformaShipperExecuter.class);
	private WareHouseShippingDao dao = null;
	private ShipperDao shDao = null;
	private SalesOrderDao soDao = null;
	/**
	 * When true, box items whose quantity equals zero are removed from their packing box during
	 * construction.
	 */
	private boolean deleteZero = false;
	/**
	 * When false, every packing box must carry a dimension, non-zero gross and net weights and a
	 * weight unit.
	 */
	private boolean withoutBoxInfo = true;
	/**
	 * The validated invoice that execute ships; it is set only at the end of the constructor.
	 */
	private ProformaInvoiceVO vo = null;
	// sales order number -> proforma invoice items set
	private Hashtable cache = new Hashtable();  
	
	
	/**
	 * Validation happens in two ways here: the checkers and upper-case filters are only registered
	 * through append, while the status, item and box tests further down throw BizException at
	 * once.
	 */
	public FinishProformaShipperExecuter(ProformaInvoiceVO pfVo, boolean deleteZero, boolean withoutBoxInfo, BB2Account account) throws BizException {
		setAccount(account);
		dao = new WareHouseShippingDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		shDao = new ShipperDao(getAccount());
		
		append(new NotNullChecker("PROFORMA_SHIPPER",pfVo));
		append(new ProformaInvoiceExistChecker("PROFORMA_SHIPPER",pfVo.getPfInvoiceNumber()));
		
		// check estimated date
		append(new NotNullChecker("ESTIMATED_ARRIVAL_DATE",pfVo.getEstimatedArrival()));
		append(new NotNullChecker("DATE_SHIPPED",pfVo.getDateShipped()));
		
		// check customer id, bill id, and ship id
		append(new ToUpcaseTextFilter(pfVo,"CUSTOMER_ID","setCustomerId",pfVo.getCustomerId()));
		append(new NotEmptyStringChecker("CUSTOMER_ID",pfVo.getCustomerId()));
		append(new ToUpcaseTextFilter(pfVo,"BILL_ID","setBillTo",pfVo.getBillTo()));
		append(new NotEmptyStringChecker("BILL_ID",pfVo.getBillTo()));
		append(new ToUpcaseTextFilter(pfVo,"SHIP_TO","setShipTo",pfVo.getShipTo()));
		append(new NotEmptyStringChecker("SHIP_TO",pfVo.getShipTo()));
		
		this.deleteZero = deleteZero;
		this.withoutBoxInfo = withoutBoxInfo;
		// The last change user is the account's legal name. In the immediate checks below, a null
		// status passes and any other status than OPEN, in any case, is rejected. An invoice with
		// no packing boxes or no items is rejected too.
		pfVo.setLastChangeUser(getLegalName());
		
		// check if the proforma invoice is open 
		if(pfVo.getStatus() != null && !pfVo.getStatus().equalsIgnoreCase("OPEN"))
			throw new BizException("PROFORMA_INVOICE",BIZReason.PROFORMA_INVOICE_NOT_OPEN,pfVo.getPfInvoiceNumber());
		// check packing set not null and items not empty
		if(pfVo.getPackingBoxes()==null || pfVo.getPackingBoxes().size()==0
				|| pfVo.getProformaInvoiceItems()==null || pfVo.getProformaInvoiceItems().size()==0)
			throw new BizException("PROFORMA_INVOICE",BIZReason.PROFORMA_INVOICE_ITEM_NOT_EXIST,pfVo.getPfInvoiceNumber());
		
		// check box quantity, dimension, weight, weight unit
		for (Iterator it = pfVo.getPackingBoxes().iterator(); it.hasNext(); ) {
			PackingBoxVO pbVo = (PackingBoxVO)it.next();
			// check the quantity in the box items, if any is equals to zero, then choose delete the item or not
			if(pbVo.getPackingBoxItems()!=null) {
				for (Iterator ite = pbVo.getPackingBoxItems().iterator(); ite.hasNext(); ) {
					PackingBoxItemVO pbItemVo = (PackingBoxItemVO)ite.next();
					// Removal goes through the iterator, so the box's own item collection shrinks;
					// with deleteZero false a zero item is kept.
					if (pbItemVo!=null && pbItemVo.getQuantity().compareTo(BigDecimal.ZERO)==0 && this.deleteZero) {
						ite.remove();
					}
				}
			}
			if(!this.withoutBoxInfo){
				// With box info required, one incomplete box fails the whole invoice, e.g. a box
				// whose dimension is "  " or whose net weight is 0.
				if(pbVo.getDimension()==null || pbVo.getDimension().trim().equals("")
						|| pbVo.getGrossWeight().compareTo(BigDecimal.ZERO)==0 
						|| pbVo.getNetWeight().compareTo(BigDecimal.ZERO)==0
						|| pbVo.getWeightUnit()==null || pbVo.getWeightUnit().trim().equals("")) 
					throw new BizException("PACKING_BOX",BIZReason.PACKING_BOX_BOX_INFO_NOT_COMPLETED);
			}
		}
		// load the proforma invoice items of the packing boxes and group them by sales order number
		try {
			// The box set passed here is the one after zero-quantity pruning.
			List pfItems = dao.getProformaInvoiceItemsFromPackingBoxSet(pfVo.getPfInvoiceNumber(), pfVo.getPackingBoxes());
			if(pfItems!=null){
				for (Iterator it=pfItems.iterator(); it.hasNext();) {
					ProformaInvoiceItemVO pfItem = (ProformaInvoiceItemVO)it.next();
					// build the cache for generating shipper
					if(pfItem!=null && pfItem.getPk()!=null){
						// Items without a key get no group and so no shipper, but they still go
						// into the invoice's item set replaced below.
						String so = pfItem.getPk().getSalesOrderNumber();
						Set items;
						// E.g. two items on order A and one on order B give cache {A: two items,
						// B: one item}, and execute later builds two shippers.
						if(cache.containsKey(so)){
							items = (Set)cache.get(so);
							items.add(pfItem);
						}else{
							items = new HashSet();
							items.add(pfItem);
							cache.put(so,items);
						}
						// These same item objects are the ones execute writes back, so they carry
						// SHIPPED even when their sales order is not found.
						pfItem.setStatus("SHIPPED");
					}
				}
				// The caller's item set is replaced by the loaded list; if the DAO returns null
				// the original items are left in place.
				pfVo.setProformaInvoiceItems(new HashSet(pfItems));
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		
		pfVo = (ProformaInvoiceVO)dao.countAccount(pfVo);
		
		// execute works on the object countAccount returned, not necessarily the one passed in.
		vo = pfVo;
	}
	
	@Override
	public Object execute() throws BizException {
		// vo is null only if countAccount returned null; then nothing is written.
		if(vo==null) return null;
		// update the proforma invoice items, and invoice item
		vo.setStatus("SHIPPED");
		vo.setShippedBy(getLegalName());
		try {
			// The header is saved first, then all stored items of the invoice are deleted; only
			// items that the loop below passes to addProformaInvoiceItem are stored again.
			dao.updateProformaInvoice(vo);
			dao.deleteProformaInvoiceItems(vo.getPfInvoiceNumber());
		} catch (DBAccessException ex1) {
			throw new BizException(ex1);
		}
		
		// create shipper (one sales order one shipper)
		if(!cache.keySet().isEmpty()){
			for (Iterator it=cache.keySet().iterator(); it.hasNext();) {
				ShipperVO shVo = null;
				try {
					String soNumber = (String)it.next();
					SalesOrder so = soDao.getSalesOrderPoById(soNumber);
					// When the sales order cannot be loaded, its items are written back with no
					// shipper number and no shipper is built for that order.
					if(so==null) {
						Set keptItems = (Set)cache.get(soNumber);
						if(keptItems!=null) {
							for (Iterator kit=keptItems.iterator(); kit.hasNext();) {
								ProformaInvoiceItemVO keptItem = (ProformaInvoiceItemVO)kit.next();
								if(keptItem!=null) dao.addProformaInvoiceItem(keptItem);
							}
						}
						continue;
					}
					Set pfItems = (Set)cache.get(soNumber);
					if(pfItems==null || pfItems.size()==0) continue;
					// One shipper per sales order; its header is copied from the sales order, with
					// the user, shipped date and invoice number taken from the proforma invoice.
					shVo = new ShipperVO();
					append(new NewShipperNumberFilter(shVo,"SHIPPER_NUMBER","setShipperNumber",shVo.getShipperNumber()));
					shVo.setShipperNumber(shVo.getShipperNumber());
					shVo.setLastChangeUser(vo.getLastChangeUser());
					shVo.setStatus("SHIPPED");
					
					shVo.setBillToId(so.getBillToId());
					shVo.setCurrency(so.getCurrency());
					shVo.setCustomerId(so.getCustomerId());
					shVo.setCustomerPo(so.getCustomerPo());
					// dateShipped is the current time while shippedDate is the invoice's date; the
					// invoice items later take this current time as their shipped date.
					shVo.setDateShipped(new Date());
					// The shipper's debit account is the sales order's credit account.
					shVo.setDebitAccount(so.getCreditAccount());
					shVo.setCompanyUnitId(so.getCompanyUnitId());
					shVo.setIncoterm(so.getIncoterm());
					shVo.setIncotermPlacePort(so.getIncotermPlacePort());
					shVo.setRelatedDoc(so.getRelatedDocument());
					shVo.setSalesman(so.getSalesman());
					shVo.setShippedBy(vo.getLastChangeUser());
					shVo.setShippedDate(vo.getDateShipped());
					
					shVo.setSalesOrderNumber(soNumber);
					shVo.setShipToId(so.getShipToId());
					shVo.setShipVia(so.getShipVia());
					shVo.setTerms(so.getTerms());
					shVo.setLanguage(so.getLanguage());
					shVo.setShipperComments(so.getSalesOrderComments());
					shVo.setShipperPrivateNotes(so.getSalesOrderPrivateNotes());
					shVo.setPfInvoiceNumber(vo.getPfInvoiceNumber());
					
					// get shipping info from proforma invoice
					shippingInfo(shVo, vo);
					
					Set shItems = new HashSet();
					
					// Stays true only if every processed item's sales order item has an AR invoice
					// number; with no processed items it also stays true and the shipper ends up
					// CLOSED.
					boolean needCloseShipper = true;
					// foreach item
					for (Iterator ite=pfItems.iterator(); ite.hasNext();) {
						ProformaInvoiceItemVO pfItem = (ProformaInvoiceItemVO)ite.next();
						if(pfItem==null || pfItem.getPk()==null) continue;
						// check the sales order item existence
						// if exists, change the sip quantity
						PartPK partPK = new PartPK(pfItem.getPartNumber(),pfItem.getPartType());
						String partFrom = pfItem.getPartFrom();
						// Any non-null source other than TOOL ROOM, in any case, becomes
						// INVENTORY, e.g. "WAREHOUSE" turns into "INVENTORY"; a null source stays
						// null.
						if(partFrom!=null && !partFrom.equalsIgnoreCase("TOOL ROOM")) partFrom = "INVENTORY";
						BB2Part bb2Part = new BB2Part(partPK,partFrom);
						// The shipped quantity drives the inventory update, the sales order item's
						// sip quantity and its shipped total.
						BigDecimal sip = pfItem.getQtyShipped();
						// find out the sales order item
						SalesOrderItemPK soiPk = new SalesOrderItemPK(pfItem.getPk().getSalesOrderNumber(),
								pfItem.getPk().getSalesOrderItem());
						// getItem searches the loaded order's own items; a miss aborts execute
						// with the key shown as order and item joined by a dot, e.g. "SO1.3".
						SalesOrderItem soi = this.getItem(so,soiPk);
						if(soi==null)
							throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST,
									pfItem.getPk().getSalesOrderNumber()+"."+pfItem.getPk().getSalesOrderItem());
					
						// use part's average cost as sales order item cost when available
						BigDecimal cost = soi.getCost(); // sales order item's cost unless part's cost exists
						
						
						BigDecimal avgCost = soi.getCost();//part's cost, if null, use soi's cost.
						
						// cost and avgCost both switch to the part's average cost when one exists,
						// otherwise both keep the sales order item's cost; the standard cost is
						// looked up with the normalized source and goes to both the sales order
						// item and the shipper item.
						BigDecimal ptAvgCost = CommonUtil.getAvgCost(partPK, partFrom, getSystem());
						BigDecimal ptStdCost = CommonUtil.getStdCost(partPK.getPartNumber(),partPK.getPartType(),partFrom,getSystem());
						if(ptAvgCost!=null){
							cost = ptAvgCost;
							avgCost = ptAvgCost;
						}
						
						// Ties the inventory log to the invoice line; refDoc2 below ties the same
						// log to the shipper line.
						String refDoc1 = pfItem.getPk().getPfInvoiceNumber() + "." + pfItem.getPfInvoiceItemNumber();
						ShipperItemVO shItem = new ShipperItemVO();
						
						//    shipper_item_id
						ShipperItemPK shItemPk = new ShipperItemPK();
						shItemPk.setShipperNumber(shVo.getShipperNumber());
						// The shipper item number reuses the sales order item number.
						shItemPk.setShipperItemNumber(soi.getPk().getSalesOrderItemNumber());
						shItem.setPk(shItemPk);
						
						
						// create the log inventory raw data
						//TODO - determine for tool or not 
						LogInventory logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(pfItem.getPartNumber(),pfItem.getPartType(),pfItem.getPartFrom()), getLegalName(), refDoc1,getSystem());
						
						// update or add the part inventory
						CommonUtil.substractSipQtyAndAddUsageQty(partPK, partFrom, sip,getSystem());
						// update the last date
						if(sip!=null && sip.compareTo(BigDecimal.ZERO)>0) 
							CommonUtil.resetLastDate(bb2Part, getAccount(), true);
						// update the usage
						CommonUtil.recountUsage(bb2Part, getAccount());
						
						// update sales order item
						//  quantity_shipped = quantity_shipped + sip qty
						//  quantity_shipped + sip qty >= qty_ordered --> closed, else open
						//  sip_qty = sip_qty - qty_shipped_in_shipper
						//  cost = weighted cost
						//    cost = (old_cost*quantity_shipped + ship_qty*cost)/(quantity_shipped+ship_qty)
						//  standarde cost = updated part's cost
						BigDecimal soCost = cost;
						// The weighted mean applies only when something was already shipped and
						// sip is positive; on a first shipment soCost is just cost.
						if(soi.getQuantityShipped().compareTo(BigDecimal.ZERO)>0 && sip.compareTo(BigDecimal.ZERO)>0){
							
							BigDecimal oldTotal = soi.getCost().multiply(soi.getQuantityShipped());
							BigDecimal newTotal = oldTotal.add(sip.multiply(cost));
							BigDecimal newQty = soi.getQuantityShipped().add(sip);
							// The new cost is the weighted mean of old and new shipments, kept at
							// the new total's scale with half-up rounding: e.g. 10 shipped at 2.00 plus 5 more
							// at 3.20 gives (20.00+16.00)/15 = 2.4000.
							soCost = newTotal.divide(newQty,BigDecimal.ROUND_HALF_UP);
						}
						// The sip quantity drops by the shipped amount and is floored at zero:
						// sipQty 3 with sip 5 gives -2, stored as 0.
						BigDecimal newSip = soi.getSipQty().subtract(sip);
						soi.setSipQty(newSip.compareTo(BigDecimal.ZERO)<0?BigDecimal.ZERO:newSip);
						soi.setQuantityShipped(soi.getQuantityShipped().add(sip));
						soi.setCost(soCost);
						soi.setStdCost(ptStdCost);
						soi.setActual(new Date());// leave like this at this moment
						String soStatus = "OPEN";
						// Remaining sip quantity counts as covered: ordered 10, shipped 8 after
						// this update and sipQty 2 gives CLOSED, while sipQty 1 would leave it
						// OPEN.
						if(soi.getQuantityShipped().add(soi.getSipQty()).compareTo(soi.getQuantityOrdered()) >= 0)
							soStatus = "CLOSED";
						soi.setStatus(soStatus);
						
						// get shipper item status
						shItem.setAverageCost(avgCost);
						shItem.setStdCost(ptStdCost);
						shItem.setDateShipped(vo.getDateShipped());
						shItem.setDateInvoiced(vo.getDateShipped());// date shipped, leave like this at this moment
						shItem.setDescription(soi.getSalesItemDescription());
						shItem.setDiscount(soi.getDiscount());
						shItem.setListPrice(soi.getPricePerUnit());
						shItem.setMfg(soi.getMfg());
						shItem.setMpn(soi.getMpn());
						shItem.setPartFrom(soi.getPartFrom());
						shItem.setPartNumber(soi.getPartNumber());
						shItem.setPartType(soi.getPartType());
						shItem.setQuantityShip(sip);
						shItem.setRevision(soi.getRevision());
						shItem.setSalesOrder(soi.getPk().getSalesOrderNumber());
						shItem.setSoQuantity(soi.getQuantityOrdered());
						shItem.setTaxRate(soi.getTaxRate());
						shItem.setUnit(soi.getUnit());
						// The shipper item is SHIPPED when its sales order item closed and PARTIAL
						// otherwise, unless the invoice check below makes it CLOSED.
						String status = "PARTIAL";
						if(soStatus.equals("CLOSED")) status = "SHIPPED";
						shItem = (ShipperItemVO)shDao.countAccount(shItem);
						shItem.setStatus(status);
						
						// An invoiced sales order item closes its shipper item and copies the AR
						// invoice number to it and the shipper; with several invoiced items the
						// shipper keeps the last one seen.
						if(soi.getArInvoiceNumber()!=null && !soi.getArInvoiceNumber().isEmpty()) {
							shItem.setStatus("CLOSED");
							shVo.setArInvoiceNumber(soi.getArInvoiceNumber());
							shItem.setInvoiceNumber(soi.getArInvoiceNumber());
						}
						// if not invoiced, shipper set open status
						else needCloseShipper = false;
						
						shItem.setShipperItemPrivateNotes(soi.getSalesOrderItemPrivateNotes());
						shItem.setShipperItemComments(soi.getSalesOrderItemComments());
						
						// add shipper item
						shItems.add(shItem);
						
						// This re-add replaces the row deleted at the start of execute, now with
						// the shipper number and the current-time shipped date.
						pfItem.setShipperNumber(shVo.getShipperNumber());
						pfItem.setDateShipped(shVo.getDateShipped());
						// update proforma invoice item
						dao.addProformaInvoiceItem(pfItem);
						// save the log inventory
						if(logInv!=null) {
							String refDoc2 = shItem.getPk().getShipperNumber()+"." + shItem.getPk().getShipperItemNumber();
							CommonUtil.saveLogInventory(logInv,null,null,null,null,refDoc2 , getSystem());
						}
					}
					// refresh shipper status
					if(needCloseShipper) {
						shVo.setStatus("CLOSED");
					}
					shVo.setShipperItems(shItems);
					// The shipper is saved with its item set, and the sales order whose item
					// objects were changed in memory above is passed to refreshStatus.
					shVo = (ShipperVO)shDao.countAccount(shVo);
					// save the shipper
					shDao.addShipper(shVo);
					
					// refresh sales order status
					soDao.refreshStatus(so);
					
					System.out.println("###ShipperNumber:"+shVo.getShipperNumber());
				} catch (DBAccessException ex2) {
					// A database error ends the whole loop, so later sales orders get no shipper.
					throw new BizException(ex2);
				} 
			}
		}
		
		// The result is the shipped invoice's number.
		return vo.getPfInvoiceNumber();
	}
	
	/**
	 * Linear scan comparing item keys with equals; returns null when the order has no item
	 * collection or no key matches.
	 */
	private SalesOrderItem getItem(SalesOrder so, SalesOrderItemPK itemPk){
		if(so.getSalesOrderItems()==null) return null;
		for (Iterator iter=so.getSalesOrderItems().iterator();iter.hasNext();) {
			SalesOrderItem item = (SalesOrderItem)iter.next();
			SalesOrderItemPK itemPk1 = item.getPk();
			if(itemPk1!=null && itemPk1.equals(itemPk))
				return item;
		}
		return null;
	}
	
	/**
	 * Each of carrier, incoterm, freight bill, ship via and tracking replaces the value copied
	 * from the sales order only when the invoice's value is neither null nor empty; the carrier
	 * account and place port follow the carrier and incoterm even when they are empty themselves.
	 */
	private void shippingInfo(ShipperVO shVO,ProformaInvoiceVO pfVO){
		// carrier
		if(pfVO.getCarrier() != null && !"".equals(pfVO.getCarrier())){
			shVO.setCarrier(pfVO.getCarrier());
			shVO.setCarrierAccount(pfVO.getCarrierAccount());
		}
		
		// INCOTERM
		if(pfVO.getIncoterm() != null && !"".equals(pfVO.getIncoterm())){
			shVO.setIncoterm(pfVO.getIncoterm());
			shVO.setIncotermPlacePort(pfVO.getIncotermPlacePort());
		}
		// FREIGHT BILL
		if(pfVO.getFreightBill() != null && !"".equals(pfVO.getFreightBill())){
			shVO.setFreightBill(pfVO.getFreightBill());
		}
		
		// SHIP VIA
		if(pfVO.getShipVia() != null && !"".equals(pfVO.getShipVia())){
			shVO.setShipVia(pfVO.getShipVia());
		}
		
		// TRACKING
		if(pfVO.getTracking() != null && !"".equals(pfVO.getTracking())){
			shVO.setTracking(pfVO.getTracking());
		}
	}
}
