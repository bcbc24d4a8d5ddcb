/*
 * Applies an edited return-to-vendor shipper to the stored shipper and its return-to-vendor order,
 * and moves inventory to match. The constructor checks and normalizes the submitted shipper, loads
 * the stored shipper and order, and indexes the submitted, stored and order items by item number
 * in three maps. It then makes sure each submitted item points to a matching order line. execute
 * compares each submitted item with its stored version and posts the matching stock movements and
 * inventory logs, then updates the order line's shipped count and status. Stored items that were
 * dropped from the submission are returned to stock. Finally it saves the order and then the
 * shipper.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnToVendor;
import com.obriren.bb2.access.po.ReturnToVendorItem;
import com.obriren.bb2.access.po.RtvShipper;
import com.obriren.bb2.access.po.RtvShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

/**
 * Each instance handles one update: the constructor does all loading and checking, and execute
 * applies the changes once.
 */
public class UpdateRTVShipperExecuter extends Executer {

	/**
	 * Submitted shipper, normalized in place by checkParams and checkItemsRelation before execute
	 * copies it onto po.
	 */
	private RtvShipperVO vo;
	
	/**
	 * Stored shipper loaded by shipper number; dropped items are removed from its item set and it
	 * is saved last.
	 */
	private RtvShipper po;
	
	/**
	 * Return-to-vendor order named by the submitted shipper; execute adjusts its items' shipped
	 * counts and statuses and saves it.
	 */
	private ReturnToVendor rtvPo;
	
	private RtvDao rtvDao;
	
	private RtvShipperDao dao;
	
	/**
	 * Submitted items keyed by shipper item number, filled in checkParams, which throws on a
	 * repeated number.
	 */
	private HashMap<String, RtvShipperItemVO> itemVOMaps = new HashMap<String, RtvShipperItemVO>();
	
	/**
	 * Stored shipper items keyed by item number; items with a null key are left out and so are
	 * never reconciled.
	 */
	private HashMap<String, RtvShipperItem> itemPOMaps = new HashMap<String, RtvShipperItem>();
	
	/**
	 * Order lines keyed by order item number, so a shipper item only matches a line whose item
	 * number is the same.
	 */
	private HashMap<String, ReturnToVendorItem> rtvItemPOMaps = new HashMap<String, ReturnToVendorItem>();
	
	/**
	 * The order of calls matters: initDao builds the DAOs that initData uses, checkParams fills
	 * itemVOMaps, the field vo must be set before initData reads it, and checkItemsRelation needs
	 * both the submitted and the loaded maps.
	 */
	public UpdateRTVShipperExecuter(RtvShipperVO vo, BB2Account account)
			throws BizException {
		super(account);
		
		initDao();
		
		checkParams(vo);

		this.vo = vo;
		
		initData();
		
		checkItemsRelation();
	}

	@Override
	public Object execute() throws BizException {
		
		// Returns null without touching stock when nothing was loaded.
		if(vo == null || po == null || rtvPo == null)
			return null;
		
		// Signed change to the order line's shipped count: positive means more goods leave stock.
		// For example, stored 5 and submitted 8 gives 3, and the receiveToWareHouse call gets -3.
		BigDecimal addedQty = BigDecimal.ZERO;
		
		String legalName = getLegalName();

		LogInventory log;
		
		for (String itemNumber : itemVOMaps.keySet()) {
			RtvShipperItemVO itemVO = itemVOMaps.get(itemNumber);
			
			ReturnToVendorItem rtvItem = rtvItemPOMaps.get(itemNumber);
			
			BB2Part voPart = new BB2Part(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			
			BigDecimal newShippedQty = itemVO.getQtyShip();
			
			// Inventory reference in the form shipper number, a dot, then item number; for example
			// "RS100" and "1" give "RS100.1".
			String refDoc1 = itemVO.getPk().getRtvShipperNumber() + "." + itemVO.getPk().getRtvShipperItemNumber();
			
			if (itemPOMaps.containsKey(itemNumber)) {
				RtvShipperItem item = itemPOMaps.get(itemNumber);
				
				BB2Part poPart = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				
				BigDecimal oldShippedQty = item.getQtyShip();
				
				addedQty = newShippedQty.subtract(oldShippedQty);
				
				// Any change of part, quantity or price is enough to post movements. In the
				// branches below a part change takes priority over a price change, and a price
				// change over a change of quantity alone.
				if (!voPart.equals(poPart) || addedQty.compareTo(BigDecimal.ZERO) != 0
						|| itemVO.getListPrice().compareTo(item.getListPrice()) != 0) {
					// The whole old quantity of the old part goes back to its old location at the
					// old price. The whole new quantity of the new part then leaves at the new
					// price. For example, old 5 of one part and new 4 of another gives -5 and then
					// +4 on the line's shipped count.
					if (!voPart.equals(poPart)) {
						// part changed: put the old part back into stock, then ship the new one
						try {
							log = CommonUtil.getNewInstanceOfLogInventory(poPart, legalName, refDoc1, item.getLocate(), getSystem());
							// addedQty is reused here as the amount to take off the shipped count
							// for the reversal.
							addedQty = oldShippedQty.negate();
							CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), oldShippedQty, item.getListPrice(), item.getLocate(), getSystem());
							if(log != null)
								log.setSerial("Change Part to ship ");
							CommonUtil.saveLogInventory(log, oldShippedQty, null, item.getListPrice(), null, item.getPk().getRtvShipperNumber() + "." +
									item.getPk().getRtvShipperItemNumber(), getSystem());
							rtvItem.setShip(rtvItem.getShip().add(addedQty));
							
							log = CommonUtil.getNewInstanceOfLogInventory(voPart, legalName, refDoc1, itemVO.getLocate(),getSystem());
							// addedQty is reset to the full new quantity for the second half of
							// the swap.
							addedQty = newShippedQty;
							CommonUtil.receiveToWareHouse(voPart.getPartPk(), voPart.getPartFrom(), addedQty.negate(),
									itemVO.getListPrice(), itemVO.getLocate(), getSystem());
							if(log != null)
								log.setSerial("Change Part to ship");
							CommonUtil.saveLogInventory(log, addedQty.negate(), null, itemVO.getListPrice(), null, itemVO.getPk().getRtvShipperNumber() + "." +
									itemVO.getPk().getRtvShipperItemNumber(), getSystem());
							
							rtvItem.setShip(rtvItem.getShip().add(addedQty));
							
							// The line closes once the shipped count reaches the ordered quantity.
							// With 10 ordered, a count of 10 closes it and a count of 9 leaves it
							// open.
							if(rtvItem.getQuantity().compareTo(rtvItem.getShip()) <= 0)
								rtvItem.setStatus("CLOSED");
							else
								rtvItem.setStatus("OPEN");
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					} else if (itemVO.getListPrice().compareTo(item.getListPrice()) != 0) {
						// price changed: reverse the old shipment at the old price and ship again at the new price
						try {
							// Reverses the stored shipment at the stored price, then ships the
							// submitted quantity at the new price, so the stock value follows the
							// new price.
							log = CommonUtil.getNewInstanceOfLogInventory(voPart, legalName, refDoc1, itemVO.getLocate(), getSystem());
							CommonUtil.receiveToWareHouse(voPart.getPartPk(), voPart.getPartFrom(), item.getQtyShip(), item.getListPrice(), itemVO.getLocate(), getSystem());
							if(log != null)
								log.setSerial("Update Qty shipped");
							CommonUtil.saveLogInventory(log, item.getQtyShip(), null, item.getListPrice(), null, itemVO.getPk().getRtvShipperNumber() + "." +
									itemVO.getPk().getRtvShipperItemNumber(), getSystem());
							
							log = CommonUtil.getNewInstanceOfLogInventory(voPart, legalName, refDoc1, itemVO.getLocate(), getSystem());
							CommonUtil.receiveToWareHouse(voPart.getPartPk(), voPart.getPartFrom(), itemVO.getQtyShip().negate(),
									itemVO.getListPrice(), itemVO.getLocate(), getSystem());
							if(log != null)
								log.setSerial("Update Qty shipped");
							CommonUtil.saveLogInventory(log, null, itemVO.getQtyShip(), null, itemVO.getListPrice(), itemVO.getPk().getRtvShipperNumber() + "." +
									itemVO.getPk().getRtvShipperItemNumber(), getSystem());
							
							// addedQty is still the new quantity minus the old one, so a quantity
							// change made together with the price change is counted here.
							rtvItem.setShip(rtvItem.getShip().add(addedQty));
							
							if(rtvItem.getQuantity().compareTo(rtvItem.getShip()) <= 0)
								rtvItem.setStatus("CLOSED");
							else
								rtvItem.setStatus("OPEN");
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					} else if (addedQty.compareTo(BigDecimal.ZERO) != 0) {
						try {
							// Only the difference moves. For example, stored 5 and submitted 3
							// gives -2, so 2 go back into stock and the shipped count drops by 2.
							log = CommonUtil.getNewInstanceOfLogInventory(voPart, legalName, refDoc1, itemVO.getLocate(), getSystem());
							CommonUtil.receiveToWareHouse(voPart.getPartPk(), voPart.getPartFrom(), addedQty.negate(), itemVO.getListPrice(), itemVO.getLocate(), getSystem());
							if(log != null)
								log.setSerial("Update Qty shipped");
							CommonUtil.saveLogInventory(log, addedQty.negate(), null, itemVO.getListPrice(), null, itemVO.getPk().getRtvShipperNumber() + "." +
									itemVO.getPk().getRtvShipperItemNumber(), getSystem());
							
							rtvItem.setShip(rtvItem.getShip().add(addedQty));
							
							if(rtvItem.getQuantity().compareTo(rtvItem.getShip()) <= 0)
								rtvItem.setStatus("CLOSED");
							else
								rtvItem.setStatus("OPEN");
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					}
				}
			} else {
				try {
					// An item not stored before is a new shipment, so its whole quantity leaves
					// stock.
					addedQty = newShippedQty;
					
					log = CommonUtil.getNewInstanceOfLogInventory(voPart, legalName, refDoc1, itemVO.getLocate(), getSystem());
					CommonUtil.receiveToWareHouse(voPart.getPartPk(), voPart.getPartFrom(), addedQty.negate(), itemVO.getListPrice(), itemVO.getLocate(), getSystem());
					if(log != null)
						log.setSerial("Update Qty shipped ");
					CommonUtil.saveLogInventory(log, addedQty.negate(), null, itemVO.getListPrice(), null, itemVO.getPk().getRtvShipperNumber() + "." +
							itemVO.getPk().getRtvShipperItemNumber(), getSystem());
					
					rtvItem.setShip(rtvItem.getShip().add(addedQty));
					
					if(rtvItem.getQuantity().compareTo(rtvItem.getShip()) <= 0)
						rtvItem.setStatus("CLOSED");
					else
						rtvItem.setStatus("OPEN");
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				
			}
			
			// The shipper item's status follows its order line, so an item shows SHIPPED only when
			// the whole line is shipped.
			if(rtvItem.getStatus().equals("CLOSED"))
				itemVO.setStatus("SHIPPED");
			else
				itemVO.setStatus("OPEN");
		}
		
		// items no longer on the shipper are returned to stock and removed
		for (String itemNumber : itemPOMaps.keySet()) {
			// Each stored item missing from the submission has its full quantity put back at its
			// stored price and location. Its quantity comes off the order line's shipped count,
			// and the item is taken out of po's item set.
			if (!itemVOMaps.containsKey(itemNumber)) {
				try {
					RtvShipperItem item = itemPOMaps.get(itemNumber);
					
					ReturnToVendorItem rtvItem = rtvItemPOMaps.get(itemNumber);
					
					BB2Part poPart = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					
					String refDoc1 = item.getPk().getRtvShipperNumber() + "." + item.getPk().getRtvShipperItemNumber();
					
					log = CommonUtil.getNewInstanceOfLogInventory(poPart, legalName, refDoc1, item.getLocate(), getSystem());
					addedQty = item.getQtyShip().negate();
					
					CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), item.getQtyShip(), item.getListPrice(), item.getLocate(), getSystem());
					if(log != null)
						log.setSerial("Delete item ");
					CommonUtil.saveLogInventory(log, item.getQtyShip(), null, item.getListPrice(), null, item.getPk().getRtvShipperNumber() + "." +
							item.getPk().getRtvShipperItemNumber(), getSystem());
					
					rtvItem.setShip(rtvItem.getShip().add(addedQty));
					
					if(rtvItem.getQuantity().compareTo(rtvItem.getShip()) <= 0)
						rtvItem.setStatus("CLOSED");
					else
						rtvItem.setStatus("OPEN");
					
					po.getRtvShipperItems().remove(item);
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
		}
		
		// This copy comes after both loops, which read the stored items' parts, quantities and
		// prices.
		PVFactory.getInstance().copyVOToPO(vo, po);

		// The returned object replaces po and is the one saved below.
		po = dao.countAccount(po);

		// The order closes only if it has at least one item and every item is CLOSED; an order
		// with no items stays OPEN.
		boolean isClosed = false;
		
		if(rtvPo.getRtvItems() != null && !rtvPo.getRtvItems().isEmpty()) {
			isClosed = true;
			for(ReturnToVendorItem item : (Set<ReturnToVendorItem>) rtvPo.getRtvItems())
				if(!item.getStatus().equals("CLOSED"))
					isClosed = false;
		}
		
		if(isClosed)
			rtvPo.setStatus("CLOSED");
		else
			rtvPo.setStatus("OPEN");
		
		// The order is saved before the shipper; a database failure in either save is rethrown as
		// BizException.
		try {
			rtvDao.updateReturnToVendor(rtvPo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		
		try {
			dao.updateRtvShipper(po);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		
		return po.getRtvShipperNumber();
	}
	
	/**
	 * Every submitted item number must be an order item number, and the part, type and source must
	 * equal those on that order line. Blank descriptive fields are then filled from the line.
	 */
	private void checkItemsRelation() throws BizException {
		if(!rtvItemPOMaps.keySet().containsAll(itemVOMaps.keySet()))
			throw new BizException("RTV_SHIPPER", BIZReason.NOT_EXIST_ITEM_TO_RECEIVE_OR_SHIP);
		
		for (String itemNumber : itemVOMaps.keySet()) {
			RtvShipperItemVO itemVO = itemVOMaps.get(itemNumber);
			
			ReturnToVendorItem rtvItem = rtvItemPOMaps.get(itemNumber);
			
			BB2Part voPart = new BB2Part(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			BB2Part rtvPart = new BB2Part(rtvItem.getPartNumber(), rtvItem.getPartType(), rtvItem.getPartFrom());
			
			if (!voPart.equals(rtvPart))
				throw new BizException("RTV_SHIPPER", BIZReason.PART_NOT_SAME_BETWEEN_TWO_ORDERS);
			
			if(itemVO.getDescription() == null || itemVO.getDescription().trim().equals(""))
				itemVO.setDescription(rtvItem.getDescription());
			
			if(itemVO.getMfg() == null || itemVO.getMfg().trim().equals(""))
				itemVO.setMfg(rtvItem.getMfg());
			
			if(itemVO.getMpn() == null || itemVO.getMpn().trim().equals(""))
				itemVO.setMpn(rtvItem.getMpn());
			
			// The mold number is filled from the order line's model number.
			if(itemVO.getMoldNumber() == null || itemVO.getMoldNumber().trim().equals(""))
				itemVO.setMoldNumber(rtvItem.getModelNumber());
			
			if(itemVO.getRevision() == null || itemVO.getRevision().trim().equals(""))
				itemVO.setRevision(rtvItem.getRevision());
			
			if(itemVO.getUnit() == null || itemVO.getUnit().trim().equals(""))
				itemVO.setUnit(rtvItem.getUnit());
			
			if(itemVO.getRefDoc1() == null || itemVO.getRefDoc1().trim().equals(""))
				itemVO.setRefDoc1(rtvItem.getRefDoc1());
			
			if(itemVO.getRefDoc2() == null || itemVO.getRefDoc2().trim().equals(""))
				itemVO.setRefDoc2(rtvItem.getRefDoc2());
			
			// The quantity is always overwritten with the order line's ordered quantity, so any
			// submitted qty value is replaced.
			itemVO.setQty(rtvItem.getQuantity());
		}
	}

	/**
	 * Appends not-null, not-empty, existence and upper-case checks and filters for the header and
	 * each item, and fills itemVOMaps.
	 */
	private void checkParams(RtvShipperVO vo) throws BizException {
		append(new NotNullChecker("RTV_SHIPPER", vo))
		.append(new NotEmptyStringChecker("RTV_SHIPPER_NUMBER", vo.getRtvShipperNumber())).append(
				new ToUpcaseTextFilter(vo, "RTV_SHIPPER_NUMBER", "setRtvShipperNumber", vo
						.getRtvShipperNumber()))
		.append(new NotEmptyStringChecker("RTV_NUMBER", vo.getRtvNumber())).append(
				new ToUpcaseTextFilter(vo, "RTV_NUMBER", "setRtvNumber", vo
						.getRtvNumber()))
		.append(new ToUpcaseTextFilter(vo, "PO_NUMBER", "setPoNumber", vo.getPoNumber()))
		.append(new NotEmptyStringChecker("VENDOR_ID", vo.getVendorId())).append(
				new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())).append(
				new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()));
		
		// When a company unit id is given and is not "0", the unit and the unit plus debit-account
		// pair are checked. Otherwise only the debit account is checked.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0"))
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId())).
		append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
				new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
		else
			append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));

		if(vo.getBilltoId() != null && !"".equals(vo.getBilltoId().trim())){		
			append(new ToUpcaseTextFilter(vo, "BILL_TO", "setBilltoId", vo.getBilltoId())).
			append(new AddressIdExistChecker("BILL_TO", vo.getBilltoId()));
		}else{
			// With no bill-to, the vendor is used as the bill-to.
			vo.setBilltoId(vo.getVendorId());
		}
		
		if(vo.getShipToId() != null && !"".equals(vo.getShipToId().trim())){
			append(new ToUpcaseTextFilter(vo, "SHIP_TO", "setShipToId", vo.getShipToId())).
			append(new AddressIdExistChecker("SHIP_TO", vo.getShipToId()));
		}else{
			// With no ship-to, the vendor is used as the ship-to.
			vo.setShipToId(vo.getVendorId());
		}
		
		if(vo.getRtvShipperItems() != null && !vo.getRtvShipperItems().isEmpty()) {
			for (RtvShipperItemVO item : (Set<RtvShipperItemVO>) vo.getRtvShipperItems()) {
				append(new NotNullChecker("RTV_SHIPPER_ITEM", item)).append(
						new NotNullChecker("RTV_SHIPPER_ITEM_PK", item.getPk())).append(
								new NotNullChecker("RTV_SHIPPER_ITEM_QTY", item.getQty())).append(
						new NotEmptyStringChecker("RTV_SHIPPER_ITEM_NUMBER", item.getPk().getRtvShipperItemNumber())).append(
								new ToUpcaseTextFilter(item.getPk(), "RTV_SHIPPER_ITEM_NUMBER", "setRtvShipperItemNumber", item.getPk().getRtvShipperItemNumber())).
								append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).
								append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).
								append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).
								append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).
								append(new PartTypeExistChecker("PART_TYPE", item.getPartType())).
								append(new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision())).
								append(new ToUpcaseTextFilter(item, "MFG", "setMfg", item.getMfg())).
								append(new ToUpcaseTextFilter(item, "MPN", "setMpn", item.getMpn()));
				
				// A part number of "NA" in any letter case skips the existence checks. INVENTORY
				// parts must exist and must not be deleted, TOOL ROOM parts must exist as tools,
				// and other sources are not checked.
				if(!item.getPartNumber().equalsIgnoreCase("NA")) {
					if(item.getPartFrom().equalsIgnoreCase("INVENTORY"))
						append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType()))).
						append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
					else if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
						append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}
				
				// Each item's key and order number are set from the header, so the items always
				// belong to this shipper and order.
				item.getPk().setRtvShipperNumber(vo.getRtvShipperNumber());
				item.setRtvNumber(vo.getRtvNumber());
				
				// Two items with the same item number are rejected, because the second would
				// overwrite the first in the map.
				if(itemVOMaps.keySet().contains(item.getPk().getRtvShipperItemNumber()))
					throw new BizException("RTV_SHIPPER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
				
				itemVOMaps.put(item.getPk().getRtvShipperItemNumber(), item);
			}
		}
	}

	/**
	 * Both DAOs are built with the caller's account.
	 */
	private void initDao() {
		rtvDao = new RtvDao(getAccount());
		dao = new RtvShipperDao(getAccount());		
	}
	
	/**
	 * Throws if the shipper or the order does not exist. Database errors are wrapped in
	 * BizException.
	 */
	private void initData() throws BizException {
		try {
			po = dao.getRtvShipperPoById(vo.getRtvShipperNumber());

			if (po == null)
				throw new BizException("RTV_SHIPPER", BIZReason.RTV_SHIPPER_NOT_EXIST, vo.getRtvShipperNumber());

			if(po.getRtvShipperItems() != null && !po.getRtvShipperItems().isEmpty()) {
				for (RtvShipperItem item : (Set<RtvShipperItem>) po.getRtvShipperItems()){
					if(item != null && item.getPk() != null && item.getPk().getRtvShipperItemNumber() != null)
					   itemPOMaps.put(item.getPk().getRtvShipperItemNumber(), item);
				}
			}
			
			// The order is looked up by the submitted order number, not by the order recorded on
			// the stored shipper.
			rtvPo = rtvDao.getReturnToVendorPoByRtvNumber(vo.getRtvNumber());
			
			if(rtvPo == null)
				throw new BizException("RETURN_TO_VENDOR", BIZReason.RETURN_TO_VENDOR_NOT_EXIST, vo.getRtvNumber());
			
			if(rtvPo.getRtvItems() != null && !rtvPo.getRtvItems().isEmpty()) {
				for (ReturnToVendorItem item : (Set<ReturnToVendorItem>) rtvPo.getRtvItems()){
					if(item != null && item.getPk() != null && item.getPk().getReturnToVendorItemNumber() != null)
						rtvItemPOMaps.put(item.getPk().getReturnToVendorItemNumber(), item);
				}
			}
			
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}


}
