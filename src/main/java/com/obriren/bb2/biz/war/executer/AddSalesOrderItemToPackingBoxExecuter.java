/*
 * Adds a quantity of one sales order item to a packing box and its proforma invoice, in two steps.
 * The constructor registers input checkers with append, loads the sales order, the item and the
 * box, and caps the quantity at what is still unshipped. It then builds the changed objects in
 * memory and keeps them in fields. execute writes those objects and, unless the proforma is
 * finished, moves stock into SIP location by location, logs the movement and may close the order.
 * Nothing is written until execute runs, so the constructor must finish first.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.access.po.PackingBoxItem;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.PackingBoxExistChecker;
import com.obriren.bb2.biz.war.checker.ProformaInvoiceExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 
 * Adds a sales order item to a packing box and updates the related
 * proforma invoice item.
 *
 */
public class AddSalesOrderItemToPackingBoxExecuter extends Executer {

	private WareHouseShippingDao dao = null;
	private SalesOrderDao soDao = null;
	private PackingBox pb = null;
	private PackingBoxItem pbi = null;
	private ProformaInvoiceItem pfItem = null;
	private SalesOrderItem soi = null;
	private PartPK partPk = null;
	private PackingBoxSalesOrderItemAgent agent = null;
	/**
	 * Remaining unshipped quantity (ordered minus shipped minus SIP) from before this add; execute
	 * draws it down across the agent's locations.
	 */
	private BigDecimal soShort = BigDecimal.ZERO;
	private String partFrom = null;
	private LogInventory logInv = null;
	private String pfNumber = "";
	
	/**
	 * Result of isPFFinished; when true, the constructor leaves the item's SIP and status alone
	 * and execute skips all inventory and sales order work.
	 */
	private boolean finished = false;
	
	public AddSalesOrderItemToPackingBoxExecuter(PackingBoxSalesOrderItemAgent agent, BB2Account account) throws BizException {
		
		super();
		super.setAccount(account);

		dao = new WareHouseShippingDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		
		this.append(new NotNullChecker("PACKING_BOX_SALES_ORDER_ITEM_AGNET", agent))
			.append(new NotNullChecker("SALES_ORDER_ITEM", agent.getSoItemPk()))
			.append(new NotEmptyStringChecker("SALES_ORDER", agent.getSoItemPk().getSalesOrderNumber()))	
			.append(new ToUpcaseTextFilter(agent, "SALES_ORDER_NUMBER", "getSoItemPk.setSalesOrderNumber", agent.getSoItemPk().getSalesOrderNumber()))
			.append(new NotNullChecker("PACKING_BOX", agent.getPackingBoxPk()))
			.append(new ToUpcaseTextFilter(agent, "PF_NUMBER", "getPackingBoxPk.setPfInvoiceNumber", agent.getPackingBoxPk().getPfInvoiceNumber()))
			.append(new PackingBoxExistChecker("PACKING_BOX", agent.getPackingBoxPk()))
			.append(new ProformaInvoiceExistChecker("PROFORMA_SHIPPER", agent.getPackingBoxPk().getPfInvoiceNumber()));

		
		this.agent = agent;
		this.pfNumber = agent.getPackingBoxPk().getPfInvoiceNumber();
		BigDecimal qty = agent.getQty();
		// A null, zero or negative quantity skips all loading, so the item fields stay null and
		// execute saves only the reloaded proforma.
		if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
			try {
				SalesOrder so = soDao.getSalesOrderPoById(agent.getSoItemPk().getSalesOrderNumber());
				if (so == null) {
					throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, agent.getSoItemPk().getSalesOrderNumber());
				}
				if (so.getStatus() != null && !so.getStatus().trim().equalsIgnoreCase("OPEN")) {
					throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_OPEN, agent.getSoItemPk().getSalesOrderNumber());
				}
				SalesOrderItem soItem = soDao.getSalesOrderItemPoByPk(agent.getSoItemPk());
				if (soItem == null || soItem.getPk() == null) {
					throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, agent.getSoItemPk().getSalesOrderNumber() + "." + agent.getSoItemPk().getSalesOrderItemNumber());
				}
				if (soItem.getStatus() != null && !soItem.getStatus().equalsIgnoreCase("OPEN")) {
					throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_OPEN, agent.getSoItemPk().getSalesOrderNumber() + "." + agent.getSoItemPk().getSalesOrderItemNumber());
				}
				// Rejects an item with nothing left to ship, e.g. ordered 10, shipped 6, SIP 4
				// gives 10 <= 10.
				if (soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped().add(soItem.getSipQty())) <= 0) {
					throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_ALREADY_COMPLETED, soItem.getPk().getSalesOrderNumber() + "." + soItem.getPk().getSalesOrderItemNumber());
				}
				PackingBox pb = dao.getPackingBoxPOByPk(agent.getPackingBoxPk());
				if (pb == null) {
					throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST);
				}
				
				soShort = soItem.getQuantityOrdered().subtract(soItem.getQuantityShipped()).subtract(soItem.getSipQty());
				// Takes the smaller of the request and the remaining short, e.g. ordered 10,
				// shipped 3, SIP 2 gives soShort 5, so a request of 8 becomes 5.
				qty = soShort.compareTo(qty) < 0 ? soShort : qty;
				
				this.finished = dao.isPFFinished(agent.getPackingBoxPk().getPfInvoiceNumber());
				if (!finished) {
					//sip adjustment
					BigDecimal newSip = soItem.getSipQty().add(qty);
					//makesure the new sip qty is never negative
					soItem.setSipQty(newSip.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : newSip);
					// if sip qty and ship qty already make up the order qty, then the
					// item status should be closed
					if (soItem.getSipQty().add(soItem.getQuantityShipped()).compareTo(soItem.getQuantityOrdered()) >= 0) {
						// Continuing the example, SIP 2 + 5 = 7 and 7 + shipped 3 = 10 >= 10, so
						// the item closes; a request of 2 gives 4 + 3 = 7 and it stays OPEN.
						soItem.setStatus("CLOSED");
					} else {
						soItem.setStatus("OPEN");
					}
					
					partPk = new PartPK(soItem.getPartNumber(), soItem.getPartType());
					this.partFrom = soItem.getPartFrom();
					
					BB2Part bb2Part = new BB2Part(partPk, this.partFrom);
					String logRefDoc1 = soItem.getPk().getSalesOrderNumber() + "." + soItem.getPk().getSalesOrderItemNumber();
					// This log entry is kept unsaved until execute knows the total quantity
					// actually moved.
					this.logInv = CommonUtil.getNewInstanceOfLogInventory(bb2Part, getLegalName(), logRefDoc1, getSystem());
					
				}
				
				//packing box item 
				PackingBoxItemPK pbItemPk = new PackingBoxItemPK(agent.getPackingBoxPk().getPfInvoiceNumber(), agent.getPackingBoxPk().getPackingBoxNumber(),
						agent.getSoItemPk().getSalesOrderNumber(), agent.getSoItemPk().getSalesOrderItemNumber());
				// An existing box item for the same proforma, box and sales order item is reused,
				// so repeated adds accumulate onto its quantity.
				PackingBoxItem pbItem = dao.getPackingBoxItem(pbItemPk);
				if (pbItem == null) {
					pbItem = new PackingBoxItem();
					pbItem.setQuantity(BigDecimal.ZERO); // initialize the quantity, prepare for +
				}
				// The key and the order-derived fields are set on both new and reused items, so a
				// reused item also takes the current order's customer, ship-to and PO.
				pbItem.setPk(pbItemPk);
				pbItem.setCustomerId(so.getCustomerId());
				pbItem.setShipTo(so.getShipToId());
				pbItem.setDescription(soItem.getSalesItemDescription());
				pbItem.setPartFrom(soItem.getPartFrom());
				pbItem.setPartNumber(soItem.getPartNumber());
				pbItem.setPartType(soItem.getPartType());
				pbItem.setPurchaseOrderNumber(so.getCustomerPo());
				pbItem.setQuantity(pbItem.getQuantity().add(qty));
				if (pb.getPackingBoxItems() == null) {
					pb.setPackingBoxItems(new HashSet());
				}
				pb.getPackingBoxItems().add(pbItem);
				this.pbi = pbItem;
				
				//proforma invoice item 
				ProformaInvoiceItemPK pfItemPk = new ProformaInvoiceItemPK(agent.getPackingBoxPk().getPfInvoiceNumber(), agent.getSoItemPk().getSalesOrderNumber(),
						agent.getSoItemPk().getSalesOrderItemNumber());
				ProformaInvoiceItem pfItem = dao.getProformaInvoiceItem(pfItemPk);
				if (pfItem == null) {
					// A new line number is drawn only when the proforma has no line for this sales
					// order item yet; otherwise the existing line's shipped quantity grows by qty.
					String itemNumber = dao.getNextProformaInvoiceItemNumber(agent.getPackingBoxPk().getPfInvoiceNumber());
					pfItem = this.generatePfItemFor(soItem, pfItemPk, itemNumber, qty);
				} else {
					pfItem.setQtyShipped(pfItem.getQtyShipped().add(qty));
				}
				pfItem.setDateShipped(new Date());
				// always make sure this date_invoiced is null since that it has not been invoiced
				pfItem.setDateInvoiced(null);
				// Customer and ship-to come from the box item, which took them from the sales
				// order, and overwrite the blank customer set in generatePfItemFor.
				pfItem.setCustomerId(pbItem.getCustomerId());
				pfItem.setShipTo(pbItem.getShipTo());
				pfItem.setPurchaseOrderNumber(so.getCustomerPo());
				
				this.pfItem = pfItem;
				this.soi = soItem;
				this.pb = pb;
				// execute reloads the proforma by this number.
				this.pfNumber = pfItem.getPk().getPfInvoiceNumber();
				
			} catch (DBAccessException ex) {
				throw new BizException(ex);
			}
		}
	}
	
	public Object execute() throws BizException {
		
		// With no agent or box key, returns null without writing anything.
		if (agent == null || agent.getPackingBoxPk() == null) {
			return null;
		}
		
		try {

			// Each object is written only if the constructor got far enough to build it.
			if (pb != null) {
				dao.updatePackingBox(pb);
			}
			if (pbi != null) {
				dao.addPackingBoxItemPo(pbi);
			}
			if (pfItem != null) {
				dao.updateProformaInvoiceItem(pfItem);
			}
			// The reloaded proforma gets the line added to its item collection before countAccount
			// runs on it below.
			ProformaInvoice pfVo = dao.getPFInvoicePOByPFNumber(this.pfNumber);
			if (pfItem != null) {
				pfVo.getProformaInvoiceItems().add(this.pfItem);
			}
			
			if (!this.finished && soi != null) {
				if (soi != null) {
					soDao.updateSalesOrderItem(soi);
				}
				Iterator it = agent.getLocations();
				BigDecimal totalIss = BigDecimal.ZERO;
				// Draws from locations in iterator order until soShort reaches zero, e.g. soShort
				// 5 with A=3 and B=4 takes 3 from A, then 2 from B, then stops.
				while(it.hasNext() && soShort.compareTo(BigDecimal.ZERO) > 0) {
					String locate = (String) it.next();
					BigDecimal value = agent.getQty(locate);
					BigDecimal qty = value.compareTo(soShort) <= 0 ? value : soShort;
					CommonUtil.addSipQtyFromOnhandWithChangeDemand(this.partPk, this.partFrom, qty, locate, getSystem());
					totalIss = totalIss.add(qty);
					soShort = soShort.subtract(qty);
				}
				// create log inventory for sip
				String logRefDoc2 = agent.getPackingBoxPk().getPfInvoiceNumber() + "." + agent.getPackingBoxPk().getPackingBoxNumber();
				// One log entry records the total moved across all locations, referenced as
				// proforma number dot box number.
				CommonUtil.saveLogInventory(this.logInv, null, totalIss, null, null, logRefDoc2, getSystem());
				//close the sales order if allowed
				(new BB2CommonDao(getAccount())).flushCurrentHibernateSession();
				if (soi != null) {
					soDao.closeSalesOrderStatusIfAllowed(soi.getPk().getSalesOrderNumber());
				}
			}
			// The object countAccount returns, not the loaded one, is what gets saved.
			pfVo = dao.countAccount(pfVo);
			dao.updateProformaInvoice(pfVo);

		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		
		return agent.getPackingBoxPk();
	}
	
	/**
	 * Builds a new proforma line from the sales order item. Quantity is the full ordered quantity
	 * and qtyShipped is only the amount packed now. Status is copied from the item, which the
	 * constructor may already have set to CLOSED, and countAccount runs on the line before it is
	 * returned.
	 */
	private ProformaInvoiceItem generatePfItemFor(SalesOrderItem soItem, ProformaInvoiceItemPK pfItemPk, String itemNumber, BigDecimal qty) {
		ProformaInvoiceItem pfItem = new ProformaInvoiceItem();
		pfItem.setPk(pfItemPk);
		pfItem.setQtyShipped(qty);

		pfItem.setAvgCost(soItem.getCost());
		pfItem.setDescription(soItem.getSalesItemDescription());
		
		pfItem.setDiscount(soItem.getDiscount());
		
		pfItem.setItemComments(soItem.getSalesOrderItemComments());
		pfItem.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
		pfItem.setListPrice(soItem.getPricePerUnit());
		pfItem.setLocate(soItem.getLocate());
		pfItem.setMfg(soItem.getMfg());
		pfItem.setModelNumber(soItem.getModelNumber());
		pfItem.setMpn(soItem.getMpn());
		pfItem.setPartFrom(soItem.getPartFrom());
		pfItem.setPartNumber(soItem.getPartNumber());
		pfItem.setPartType(soItem.getPartType());
		pfItem.setCustomerId("");
		pfItem.setPfInvoiceItemNumber(itemNumber);
		pfItem.setQuantity(soItem.getQuantityOrdered());
		pfItem.setRefDoc1(soItem.getReferenceDoc1());
		pfItem.setRefDoc2(soItem.getReferenceDoc2());
		pfItem.setRevision(soItem.getRevision());
		pfItem.setShipVia(soItem.getShipVia());
		
		pfItem.setStatus(soItem.getStatus());
		pfItem.setUnit(soItem.getUnit());
		pfItem.setTaxRate(soItem.getTaxRate());
		pfItem = dao.countAccount(pfItem);
		return pfItem;
	}
}
