/*
 * Updates an existing on-loan receiver from a request and keeps warehouse stock, inventory logs
 * and the linked on-loan shipper in step. The constructor registers checks and filters on the
 * request and indexes its items by item number. It then loads the stored receiver and shipper, and
 * matches each requested item to the shipper item with the same number and part, filling the
 * item's blank fields from it. execute applies each item's change in received quantity to stock
 * and to the shipper item, reverses removed items, recomputes the shipper's status, and saves the
 * shipper before the receiver.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnloanReceiverDao;
import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.OnloanReceiver;
import com.obriren.bb2.access.po.OnloanReceiverItem;
import com.obriren.bb2.access.po.OnloanShipper;
import com.obriren.bb2.access.po.OnloanShipperItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanReceiverItemVO;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

public class UpdateOnloanReceiverExecuter extends Executer {

	private OnloanReceiverVO vo;
	private OnloanReceiver po;
	private OnloanShipper olShipperPo;
	private OnloanShipperDao olShipperDao;
	private OnloanReceiverDao dao;
	
	/**
	 * Requested items keyed by receiver item number; filled by checkParams, which rejects a
	 * repeated number.
	 */
	private HashMap<String, OnloanReceiverItemVO> itemVOMaps = new HashMap<String, OnloanReceiverItemVO>();
	/**
	 * Items already stored on the receiver, keyed the same way; an item here but not in itemVOMaps
	 * is treated as deleted by execute.
	 */
	private HashMap<String, OnloanReceiverItem> itemPOMaps = new HashMap<String, OnloanReceiverItem>();
	/**
	 * Shipper items keyed by shipper item number; receiver and shipper items are paired by sharing
	 * the same number, so request item 2 is matched to shipper item 2.
	 */
	private HashMap<String, OnloanShipperItem> shipperItemPOMaps = new HashMap<String, OnloanShipperItem>();
	
	/**
	 * The order is required: vo must be stored before initData reads its receiver and shipper
	 * numbers, and checkItemsRelation compares maps that checkParams and initData fill.
	 */
	public UpdateOnloanReceiverExecuter(OnloanReceiverVO vo, BB2Account account) throws BizException{
		super(account);
		initDao();
		checkParams(vo);
		this.vo = vo;
		initData();
		checkItemsRelation();
	}

	@Override
	public Object execute() throws BizException { 
		if(vo==null || po==null || olShipperPo==null){
			return null;
		}
		
		// Holds the change in received quantity for the current item, and in the deletion loop the
		// negated quantity being removed.
		BigDecimal addedQty = BigDecimal.ZERO;
		String legalName = this.getLegalName();
		
		//update instrument quantity and log.		
		//Received items.
		for (String itemNumber : itemVOMaps.keySet()) {
			OnloanReceiverItemVO itemVO = itemVOMaps.get(itemNumber);
			OnloanShipperItem shipperItem = shipperItemPOMaps.get(itemNumber);
			OnloanReceiverItem itemPO = itemPOMaps.get(itemNumber);
			
			if(shipperItem==null){
				throw new BizException("LN_SHIPPER", BIZReason.LN_SHIPPER_ITEM_NOT_EXIST, itemNumber);
			}
			
			// The incoming value is replaced below by receiver number "." receiver item number, so
			// the reference never comes from the request.
			BigDecimal newRecQty = itemVO.getQuantityReceived();
			String refDoc2 = itemVO.getReferenceDoc2();			
			BB2Part part = new BB2Part(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			
			// Only the difference is applied: stored 5 and requested 8 give addedQty 3, requested
			// 2 gives -3; a new item adds its whole quantity.
			if (itemPO!=null) {
				BigDecimal oldRecQty = itemPO.getQuantityReceived();
				addedQty = newRecQty.subtract(oldRecQty);
			} else {
				addedQty = newRecQty;
			}
			
			try{
				refDoc2 = vo.getReceiverNumber() + "." + itemNumber;
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, legalName, refDoc2, itemVO.getLocation(), this.getSystem());
	
				// If cost or location changed, reverse the previous receipt and receive again at the new cost and location
				if (itemPO != null && (itemPO.getCostPerUnit().compareTo(itemVO.getCostPerUnit()) != 0
						|| !(itemPO.getLocation() == null ? itemVO.getLocation() == null : itemPO.getLocation().equals(itemVO.getLocation())))) {
					// Reverse previous receipt
					log = CommonUtil.getNewInstanceOfLogInventory(part, this.getLegalName(), refDoc2, itemPO.getLocation(), this.getSystem());
					// The full stored quantity, not the difference, is taken out at the old cost
					// and location, so the warehouse ends with newRecQty at the new values; stored
					// 5 at cost 10 and requested 8 at cost 12 move -5 at 10, then +8 at 12.
					CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), itemPO.getQuantityReceived().negate(), itemPO.getCostPerUnit(), itemPO.getLocation(), this.getSystem());
					CommonUtil.saveLogInventory(log, null, itemPO.getQuantityReceived(), null, itemPO.getCostPerUnit(), refDoc2, this.getSystem());
					
					// Receive new receipt
					log = CommonUtil.getNewInstanceOfLogInventory(part, this.getLegalName(), refDoc2, itemVO.getLocation() ,this.getSystem());
					CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), newRecQty, itemVO.getCostPerUnit(), itemVO.getLocation(), this.getSystem());
					CommonUtil.saveLogInventory(log, newRecQty, null, itemVO.getCostPerUnit(), null, refDoc2, this.getSystem());
				} else {
					// With cost and location unchanged, only a nonzero difference touches stock; a
					// positive one is logged in the first quantity and cost arguments, and a
					// negative one as its positive amount in the second ones.
					if(BigDecimal.ZERO.compareTo(addedQty)!=0){
						boolean isAdd = (BigDecimal.ZERO.compareTo(addedQty)<0);
						CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), addedQty, itemVO.getCostPerUnit(), itemVO.getLocation(), this.getSystem());
						CommonUtil.saveLogInventory(log, isAdd ? addedQty: null, isAdd?null:addedQty.negate(), isAdd ? itemVO.getCostPerUnit(): null, isAdd?null:itemVO.getCostPerUnit(), refDoc2, this.getSystem());
					}
				}
				//update shipper item quantity received
				shipperItem.setQuantityRec(shipperItem.getQuantityRec().add(addedQty));
				// The shipper item closes once received reaches shipped: shipped 5 with received 2
				// plus addedQty 3 gives 5 and CLOSED; a negative difference can reopen it.
				if(shipperItem.getQuantityShip().compareTo(shipperItem.getQuantityRec())<=0){
					shipperItem.setStatus("CLOSED");
				}else{
					shipperItem.setStatus("OPEN");
				}
			}catch (DBAccessException e) {
				throw new BizException(e);				
			}
		}
		//deleted items.
		for (String itemNumber : itemPOMaps.keySet()) {
			if(itemVOMaps.containsKey(itemNumber)){
				continue;
			}
			OnloanReceiverItem reseiverItem = itemPOMaps.get(itemNumber);
			BB2Part poPart = new BB2Part(reseiverItem.getPartNumber(), reseiverItem.getPartType(), reseiverItem.getPartFrom());
			// This shipper-based reference only seeds the new log entry; the reference saved with
			// the log is built from the receiver number instead.
			String refDoc2 = reseiverItem.getLnShipperNumber() + "." + reseiverItem.getPk().getReceiverItemNumber();
			addedQty = reseiverItem.getQuantityReceived().negate();
				
			try {
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(poPart, legalName, refDoc2, this.getSystem());
				// getNewInstanceOfLogInventory may return null here, so location and serial are
				// set only when a log exists.
				if (log != null) {
					log.setLocation(reseiverItem.getLocation());
				}
				CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), addedQty, reseiverItem.getCostPerUnit(), reseiverItem.getLocation(), this.getSystem());
				if (log != null) {
					log.setSerial("Update Qty Received");
				}
				CommonUtil.saveLogInventory(log, addedQty, null, reseiverItem.getCostPerUnit(), null, 
													reseiverItem.getPk().getReceiverNumber()+"."+reseiverItem.getPk().getReceiverItemNumber(), this.getSystem());
					
				//update shipper item quantity received
				OnloanShipperItem shipperItem = shipperItemPOMaps.get(itemNumber);
				if(shipperItem==null){
					throw new BizException("LN_SHIPPER", BIZReason.LN_SHIPPER_ITEM_NOT_EXIST);
				}
				// Received quantity is reduced by the deleted quantity, and the item is
				// reopened.
				shipperItem.setQuantityRec(shipperItem.getQuantityRec().add(addedQty));
				shipperItem.setStatus("OPEN");
				// Removes the item from the receiver's own item set, which is the one saved at the
				// end; the loop walks itemPOMaps keys, so changing this set does not disturb the
				// iteration.
				po.getReceiverItem().remove(reseiverItem);
				
			}catch (DBAccessException e) {
				throw new BizException(e);				
			}
		}

		//update instrument received.
		PVFactory.getInstance().copyVOToPO(vo, po);
		// countAccount returns the receiver to keep, so its result replaces po before the save.
		po = dao.countAccount(po);		

		//update shipper status
		boolean isClosed = true;
		for(OnloanShipperItem item : (Set<OnloanShipperItem>) olShipperPo.getOnloanShipperItems()){
			if(!item.getStatus().equals("CLOSED")){
				isClosed = false;
				break;
			}
		}
		if(isClosed){		
			olShipperPo.setStatus("CLOSED");
		}else{
			olShipperPo.setStatus("OPEN");
		}		
		try{
			// The shipper is saved before the receiver, and a database failure in either save is
			// rethrown as BizException.
			olShipperDao.updateOnloanShipperPo(olShipperPo);
		}catch(DBAccessException e){
			throw new BizException(e);
		}
						
		//update onloan receiver po.
		try {
			dao.updateOnloanReceiver(po);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		
		return po.getReceiverNumber();
	}
	
	/**
	 * Rejects the request if any item number has no shipper item, then requires each pair to have
	 * the same part number, part type and part-from value.
	 */
	private void checkItemsRelation() throws BizException{		
		if(!shipperItemPOMaps.keySet().containsAll(itemVOMaps.keySet())){
			throw new BizException("RMA_RECEIVER", BIZReason.NOT_EXIST_ITEM_TO_RECEIVE_OR_SHIP);
		}
		for (String itemNumber : itemVOMaps.keySet()) {
			OnloanReceiverItemVO itemVO = itemVOMaps.get(itemNumber);
			OnloanShipperItem shipperItem = shipperItemPOMaps.get(itemNumber);
			BB2Part voPart = new BB2Part(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			BB2Part rtvPart = new BB2Part(shipperItem.getPartNumber(), shipperItem.getPartType(), shipperItem.getPartFrom());
			if (!voPart.equals(rtvPart)) {
				throw new BizException("LN_RECEIVER", BIZReason.PART_NOT_SAME_BETWEEN_TWO_ORDERS);
			}	
			// Blank or whitespace-only descriptive and reference fields are taken from the shipper
			// item; non-blank request values are kept.
			if(itemVO.getDescription()==null || itemVO.getDescription().trim().equals("")){
				itemVO.setDescription(shipperItem.getDescription());
			}
			if(itemVO.getMfg()==null || itemVO.getMfg().trim().equals("")){
				itemVO.setMfg(shipperItem.getMfg());
			}
			if(itemVO.getMpn()==null || itemVO.getMpn().trim().equals("")){
				itemVO.setMpn(shipperItem.getMpn());
			}
			if(itemVO.getModelNumber()==null || itemVO.getModelNumber().trim().equals("")){
				itemVO.setModelNumber(shipperItem.getModelNumber());
			}
			if(itemVO.getRevision()==null || itemVO.getRevision().trim().equals("")){
				itemVO.setRevision(shipperItem.getRevision());
			}
			if(itemVO.getUnit()==null || itemVO.getUnit().trim().equals("")){
				itemVO.setUnit(shipperItem.getUnit());
			}
			if(itemVO.getReferenceDoc1()==null || itemVO.getReferenceDoc1().trim().equals("")){
				itemVO.setReferenceDoc1(shipperItem.getReferenceDoc1());
			}
			if(itemVO.getReferenceDoc2()==null || itemVO.getReferenceDoc2().trim().equals("")){
				itemVO.setReferenceDoc2(shipperItem.getReferenceDoc2());
			}
			
			// The expected quantity is always reset to the shipped quantity, whatever the request
			// sent.
			itemVO.setQuantity(shipperItem.getQuantityShip());
		}
	}
	
	/**
	 * Appends not-null, non-empty, upper-case and existence checks for the header and each item,
	 * and indexes the items in itemVOMaps.
	 */
	private void checkParams(OnloanReceiverVO vo) throws BizException {
		this.append(new NotNullChecker("ONLOAN_RECEIVER", vo))
		.append(new NotEmptyStringChecker("ONLOAN_RECEIVER_NUMBER", vo.getReceiverNumber()))
		.append(new ToUpcaseTextFilter(vo, "ONLOAN_RECEIVER_NUMBER", "setReceiverNumber", vo.getReceiverNumber()))
		.append(new NotEmptyStringChecker("ONLOAN_NUMBER", vo.getLnShipperNumber()))
		.append(new ToUpcaseTextFilter(vo, "RMA_NUMBER", "setLnShipperNumber", vo.getLnShipperNumber()))
		.append(new NotEmptyStringChecker("CUSTOMER_ID", vo.getCustID()))
		.append(new ToUpcaseTextFilter(vo, "CUSTOMER_ID", "setCustID", vo.getCustID()))
		.append(new AddressIdExistChecker("CUSTOMER_ID", vo.getCustID()))
		.append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount()))
		;

		// A null or empty item set leaves itemVOMaps empty, so execute treats every stored item as
		// deleted.
		if (vo.getReceiverItem()!=null && !vo.getReceiverItem().isEmpty()) {
			for (OnloanReceiverItemVO item : (Set<OnloanReceiverItemVO>) vo.getReceiverItem()) {			
				this.append(new NotNullChecker("ONLOAN_RECEIVER_ITEM", item))
				.append(new NotNullChecker("ONLOAN_RECEIVER_ITEM_PK", item.getPk()))
				.append(new NotNullChecker("ONLOAN_RECEIVER_ITEM_QTY", item.getQuantity()))
				.append(new NotEmptyStringChecker("ONLOAN_RECEIVER_ITEM_NUMBER", item.getPk().getReceiverItemNumber()))
				.append(new ToUpcaseTextFilter(item.getPk(), "ONLOAN_RECEIVER_ITEM_NUMBER", "setReceiverItemNumber", item.getPk().getReceiverItemNumber()))
				
				.append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
				.append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
				.append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
				.append(new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()))
				.append(new ToUpcaseTextFilter(item, "MFG", "setMfg", item.getMfg()))
				.append(new ToUpcaseTextFilter(item, "MPN", "setMpn", item.getMpn()))
				;
				
				// Part number NA skips the existence checks; otherwise INVENTORY parts must exist
				// and not be deleted, TOOL ROOM parts must exist as tools, and other sources are
				// not checked.
				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
						this.append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
						.append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
					} else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
						this.append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
					}
				}
				
				// Each item gets the header's receiver and shipper numbers, so its key and shipper
				// link match the receiver being updated.
				item.getPk().setReceiverNumber(vo.getReceiverNumber());
				item.setLnShipperNumber(vo.getLnShipperNumber());			
				
				//check duplicate item.
				if(itemVOMaps.keySet().contains(item.getPk().getReceiverItemNumber())){
					throw new BizException("ONLOAN_RECEIVER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
				}
				
				itemVOMaps.put(item.getPk().getReceiverItemNumber(), item);
			}
		}

	}
	
	/**
	 * The DAOs are built first because initData uses both.
	 */
	private void initDao(){
		olShipperDao = new OnloanShipperDao(getAccount());
		dao = new OnloanReceiverDao(getAccount());
	}
	
	/**
	 * Loads and indexes the stored receiver and its shipper, throwing if either number finds
	 * nothing; items lacking a key or item number are skipped.
	 */
	private void initData() throws BizException{		
		try {			
			po = dao.getOnloanReceiverPO(vo.getReceiverNumber());
			if(po==null){
				throw new BizException("LN_RECEIVER", BIZReason.LN_RECEIVER_NOT_EXIST, vo.getReceiverNumber());
			}
			if (po.getReceiverItem()!=null && !po.getReceiverItem().isEmpty()) {
				for(OnloanReceiverItem item : (Set<OnloanReceiverItem>) po.getReceiverItem()){
					if(item!=null && item.getPk()!=null && item.getPk().getReceiverItemNumber()!=null){
						itemPOMaps.put(item.getPk().getReceiverItemNumber(), item);
					}
				}
			}
			
			olShipperPo = olShipperDao.getOnloanShipperPoById(vo.getLnShipperNumber());
			if(olShipperPo==null){
				throw new BizException("LN_SHIPPER", BIZReason.LN_SHIPPER_NOT_EXIST, vo.getLnShipperNumber());
			}
			if (olShipperPo.getOnloanShipperItems()!=null && !olShipperPo.getOnloanShipperItems().isEmpty()) {			
				for(OnloanShipperItem item: (Set<OnloanShipperItem>) olShipperPo.getOnloanShipperItems()){
					// For a repeated shipper item number, the first item seen is kept.
					if(item!=null && item.getPk()!=null && item.getPk().getLnShipperItemNumber()!=null 
							&& !shipperItemPOMaps.containsKey(item.getPk().getLnShipperItemNumber())){
						shipperItemPOMaps.put(item.getPk().getLnShipperItemNumber(), item);
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
