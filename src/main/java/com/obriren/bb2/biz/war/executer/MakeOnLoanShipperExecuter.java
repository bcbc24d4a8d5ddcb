/*
 * Records a shipment against an on-loan order. The constructor validates the requested items
 * against each loan line's remaining quantity and the on-hand stock. It then builds an
 * OnloanShipperVO with one item per matched loan line and writes new cost, shipped quantity and
 * status for those lines and for the loan through OnLoanDao. execute() assigns a shipper number,
 * posts inventory logs and stock movements from each item's detail rows, and saves the shipper.
 * The fields shipperVo, loanVo and shipDetailTable carry state from the constructor into
 * execute(), so execute() relies on a constructor that completed without throwing.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.LocationOnhandQtyChecker;
import com.obriren.bb2.biz.war.checker.NewLnShipperNumberFilter;
import com.obriren.bb2.biz.war.checker.OnLoanExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.OnloanShipperItemVO;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakeOnLoanShipperExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(MakeOnLoanShipperExecuter.class);
	
	/**
	 * Used only in execute() to save the finished shipper with its items.
	 */
	private OnloanShipperDao dao = null;
	/**
	 * Reads the loan and, during construction, writes each shipped line's cost, shipped quantity
	 * and status, plus the loan's status and last-change user.
	 */
	private OnLoanDao loanDao = null;
	/**
	 * Header and items assembled in the constructor; the shipper number on the header and on each
	 * item key is filled in only in execute().
	 */
	private OnloanShipperVO shipperVo = null;
	/**
	 * Loan loaded by the agent's order number; its in-memory items are updated alongside each
	 * database write so the later status pass reads the new values.
	 */
	private OnLoanVO loanVo = null;
	/**
	 * Maps each shipper item number, which equals the loan item number, to that agent item's
	 * detail set, so execute() can post stock per location after the shipper number exists.
	 * Hashtable rejects null keys and values, so both must be non-null when put.
	 */
	private Hashtable shipDetailTable = new Hashtable();
	
	public MakeOnLoanShipperExecuter(ShipperAgent vo, BB2Account account) throws BizException {
		setAccount(account);
        dao = new OnloanShipperDao(getAccount());
        loanDao = new OnLoanDao(getAccount());
        
    	// Registers the validation for the agent, the loan's existence and a non-empty item set
    	// before any lookup is done.
    	append(new NotNullChecker("SHIPPER_AGENT", vo))
        	.append(new OnLoanExistChecker("ONLOAN_ORDER",  vo.getOrderNumber()))
        	.append(new NotEmptyCollectionChecker("SHIPPER_ITEM_AGENT_COLLECTION", vo.getItems()));
            
        try {
            vo.refresh();
            // A missing loan is rejected right here with ON_LOAN_NOT_EXIST, whatever the
            // registered existence checker does.
            loanVo = loanDao.getOnLoanByLoanNumber(vo.getOrderNumber());
            // Cleared inside the item loop, but recomputed from scratch after it, so only the
            // later pass decides the loan's final status.
            boolean isAllOnloanItemsClosed = true;
            if (loanVo == null) {
                throw new BizException("ON_LOAN", BIZReason.ON_LOAN_NOT_EXIST, vo.getOrderNumber());
            }
            
            /* Set relate fields by ON_LOAN_ORDER */
            shipperVo = new OnloanShipperVO();
            // Shipment details come from the agent; customer, billing, terms and the remaining
            // header fields are copied from the loan.
            shipperVo.setLoanNumber(vo.getOrderNumber());
            shipperVo.setCarrier(vo.getCarrier());
            shipperVo.setTracking(vo.getTracking());
            shipperVo.setFreightRateCode(vo.getFreightRateCode());
            shipperVo.setGrossWeight(vo.getGrossWeight());
            shipperVo.setArFreight(vo.getArFreight());
            shipperVo.setIncoterm(loanVo.getIncoterm());
            shipperVo.setIncotermPlacePort(loanVo.getIncotermPlacePort());
            
            shipperVo.setCustomerId(loanVo.getCustomerId());
            shipperVo.setBillToId(loanVo.getBilltoId());
            shipperVo.setShipToId(loanVo.getShiptoId());
            shipperVo.setCustomerPo(loanVo.getCustomerPo());
            shipperVo.setSalesman(loanVo.getSalesman());
            shipperVo.setShipVia(loanVo.getShipVia());
            shipperVo.setRelatedDoc(loanVo.getReldoc());
            shipperVo.setTerms(loanVo.getTerms());
            shipperVo.setCurrency(loanVo.getCurrency());
            shipperVo.setLanguage(loanVo.getLanguage());
            shipperVo.setCompanyUnitId(loanVo.getCompanyUnitId());
            shipperVo.setCarrierAccount(loanVo.getCarrierAcct());
            // The header is set to SHIPPED even when some of its items end up PARTIAL.
            shipperVo.setStatus("SHIPPED");
            
            shipperVo.setDateShipped(new Date());
            shipperVo.setShippedBy(getLegalName());
            shipperVo.setShippedDate(new Date());
            shipperVo.setLastChangedate(new Date());
            shipperVo.setLastChangeUser(getLegalName());
            
            // items collects the new shipper items; partmap sums the requested quantity per part
            // across loan lines so on-hand stock is checked once per part.
            Set items = new HashSet();
            HashMap<BB2Part, BigDecimal> partmap = new HashMap<BB2Part, BigDecimal>();
            
            Set agentItems = vo.getItems();
            Iterator iter = agentItems.iterator();
            while(iter.hasNext()) {
            	
                ShipperItemAgent item = (ShipperItemAgent) iter.next();
                append(new ToUpcaseTextFilter(item, "ITEM_NUMBER", "setItemNumber", item.getItemNumber()))
                	.append(new NotEmptyStringChecker("ITEM_NUMBER", item.getItemNumber()))
                    .append(new ToUpcaseTextFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber()))
                    .append(new NullFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber(), ""));
                
                // shortQty is what remains to ship on the loan line, e.g. loan quantity 10 with 7
                // already shipped leaves 3, so a request of 4 raises SHIPPED_QTY_IS_OVER.
                OnLoanItemPK onItemPK = new OnLoanItemPK(vo.getOrderNumber(), item.getItemNumber());
                OnLoanItemVO onItem = getItem(onItemPK);
                BigDecimal shortQty = onItem.getLoanQuantity().subtract(onItem.getShippedQuantity());
                if (item.getTotalShippedQty().compareTo(shortQty) > 0) {
                	throw new BizException("SALES_ORDER_ITEM", BIZReason.SHIPPED_QTY_IS_OVER);
                }
                
                // Lines with an empty part number or the part number NA stay out of partmap and so
                // skip the on-hand check.
                if (BB2Util.isNotEmptyString(onItem.getPartNumber()) && 
                	!onItem.getPartNumber().equalsIgnoreCase("NA")) {
                	
                	PartPK partpk = new PartPK(onItem.getPartNumber(), onItem.getPartType());
                    BB2Part part = new BB2Part(partpk, onItem.getPartFrom());
                    BigDecimal shipqty = item.getTotalShippedQty();
                    // Requests for parts that compare equal as map keys are summed, e.g. two lines
                    // asking 3 and 4 of one part are checked as 7.
                    if (partmap.containsKey(part))
                    	shipqty = ((BigDecimal) partmap.get(part)).add(shipqty);
                    partmap.put(part, shipqty);
                }
            }
            
            Iterator iter1 = partmap.keySet().iterator();
            while (iter1.hasNext()) {
                BB2Part element = (BB2Part)iter1.next();
                BigDecimal shipqty = (BigDecimal) partmap.get(element);
                try
                {
                    // The summed quantity must not exceed on-hand stock; a null on either side
                    // skips the comparison for that part.
                    BigDecimal onhand = CommonUtil.getOnhandQty(element.getPartPk(), element.getPartFrom(), getSystem());
                    if (shipqty != null && onhand != null && shipqty.compareTo(onhand) > 0) 
                    {
                        throw new BizException("SHIPPER", BIZReason.SHIP_QTY_IS_OVER_THAN_ONHAND);
                    }
                }catch(DBAccessException e)
                {
                    // Database errors while reading stock are wrapped as BizException and end
                    // construction.
                    throw new BizException(e);
                }
            }
            
            // Second pass over the same agent items, now building shipper items and updating the
            // loan lines.
            Iterator it = agentItems.iterator();
            while(it.hasNext()) {
            	
                ShipperItemAgent itemAgent = (ShipperItemAgent)it.next();
                // Null items, items with an empty item number and zero-quantity items are skipped:
                // they get no shipper item, no loan update and no detail table entry.
                if (itemAgent == null || itemAgent.getItemNumber().equalsIgnoreCase("") 
                		|| itemAgent.getTotalShippedQty().compareTo(BigDecimal.ZERO)==0) {
                	continue;
                }
                
                Iterator iter2 = itemAgent.getShipperItemDetails().iterator();
                while (iter2.hasNext()) {
                	
                    ShipperItemDetailAgent detail = (ShipperItemDetailAgent)iter2.next();
                    // Only detail rows issued from WAREHOUSE with a non-null, non-zero quantity
                    // get the location checker and filter; rows from other sources are not checked
                    // here.
                    if (detail != null && 
                    	detail.getIssuedFrom() != null &&
                    	detail.getShippedQty() != null &&
                    	detail.getShippedQty().compareTo(BigDecimal.ZERO) != 0 &&
                    	detail.getIssuedFrom().trim().equalsIgnoreCase("WAREHOUSE")) {
                    	
	                    append(new NotNullChecker("LOCATION", detail.getLocate()))
	                        .append(new ToUpcaseTextFilter(detail, "LOCATION", "setLocate", detail.getLocate()));
                    }
                }
                
                // The loan line is matched by comparing this key with each loan item's primary
                // key.
                OnLoanItemPK loanItemPk = new OnLoanItemPK(vo.getOrderNumber(), itemAgent.getItemNumber());
                Set onLoanItems = loanVo.getOnLoanItems();
                // A loan with a null or empty item set fails with EMPTY_ITEM_COLLECTION.
                if (onLoanItems != null && !onLoanItems.isEmpty()) {
                	
                    Iterator ite = onLoanItems.iterator();
                    while (ite.hasNext()) {
                    	
                        OnLoanItemVO loanItem = (OnLoanItemVO) ite.next();
                        if (loanItem != null && 
                        	loanItem.getPk() != null && 
                        	loanItem.getPk().equals(loanItemPk)) {
                        	
                            OnloanShipperItemVO item = new OnloanShipperItemVO();
                            OnloanShipperItemPK itemPk = new OnloanShipperItemPK();
                            // The shipper item number reuses the loan item number; the shipper
                            // number part of the key stays unset until execute() calls
                            // reSetShipperNumber.
                            itemPk.setLnShipperItemNumber(loanItemPk.getLoanItemNumber());
                            item.setPk(itemPk);
                            item.setQuantityShip(itemAgent.getTotalShippedQty());
                            item.setAverageCost(itemAgent.getAvgCost());
                            item.setShipperItemComments(itemAgent.getComment());
                            // The item-level location is left blank; the actual locations are on
                            // the detail rows kept in shipDetailTable.
                            item.setLocation("");
        	                
                            shipDetailTable.put(itemPk.getLnShipperItemNumber(), itemAgent.getShipperItemDetails());
        	                
                            item.setLoanNumber(loanItemPk.getLoanNumber());
                            item.setPartNumber(loanItem.getPartNumber());
                            item.setPartType(loanItem.getPartType());
                            item.setPartFrom(loanItem.getPartFrom());
                            item.setRevision(loanItem.getRevision());
                            item.setDescription(loanItem.getDescription());
                            item.setLoanQuantity(loanItem.getLoanQuantity());
                            item.setUnit(loanItem.getUnit());
                            item.setMfg(loanItem.getMfg());
                            item.setMpn(loanItem.getMpn());
                            item.setDiscount(loanItem.getDiscount());
                            item.setTaxRate(loanItem.getTaxRate());
                            item.setDateShipped(new Date());
        	                
                            // Recaculate new On_Loan_Item cost and Shipped_Qty
                            BigDecimal ship = loanItem.getShippedQuantity();
                            BigDecimal cost = loanItem.getCost();
                            BigDecimal newShip = item.getQuantityShip();
                            BigDecimal newCost = item.getAverageCost();
                            // totalQty and total are the line's shipped quantity and extended cost
                            // once this shipment is included.
                            BigDecimal totalQty = ship.add(newShip);
                            BigDecimal total = ship.multiply(cost).add(newShip.multiply(newCost));
                            // When totalQty is not positive the old cost is kept, which also keeps
                            // the division below from running with a zero divisor.
                            BigDecimal newLoanCost = cost;
                            if (totalQty.compareTo(BigDecimal.ZERO) > 0) {
                            	
                                // Weighted average of the old cost over the already shipped
                                // quantity and the new cost over this shipment, e.g. 10 shipped at
                                // 2.00 plus 5 new at 3.00 gives 35 / 15 = 2.3333, then rounded to
                                // the company's decimal length. Both calls round
                                // half-up.
                                newLoanCost = total.divide(totalQty, CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP);
                            }
                            // Each database write is mirrored on loanItem so the in-memory loan
                            // matches what was stored.
                            loanDao.setOnLoanItemCost(loanItemPk, newLoanCost);
                            loanItem.setCost(newLoanCost);
                            // The database call adds only this shipment's quantity, while the
                            // in-memory value is set to the computed total, so both end at the
                            // same number.
                            loanDao.addOnLoanItemQuantityShipped(loanItemPk, item.getQuantityShip());
                            loanItem.setShippedQuantity(totalQty);
        	                
                            // A line closes once its shipped total reaches or passes the loan
                            // quantity, e.g. 10 of 10 gives CLOSED and a SHIPPED item, 7 of 10
                            // gives OPEN and a PARTIAL item.
                            if (loanItem.getShippedQuantity().compareTo(loanItem.getLoanQuantity()) >= 0) {
                            	
                                loanDao.setOnLoanItemStatus(loanItemPk, "CLOSED");
                                loanItem.setStatus("CLOSED");
                            } else {
                            	
                                loanDao.setOnLoanItemStatus(loanItemPk, "OPEN");
                                loanItem.setStatus("OPEN");
                                isAllOnloanItemsClosed = false;
                            }
                            if (loanItem.getStatus().equalsIgnoreCase("CLOSED")) {
                                item.setStatus("SHIPPED");
                            } else {
                                item.setStatus("PARTIAL");
                            }
                            items.add(item);
                        } else if (loanItem != null && !loanItem.getStatus().equalsIgnoreCase("CLOSED")) {
                            isAllOnloanItemsClosed = false;
                        }
                    }
                } else {
                    logger.debug("##The OnLoan to ship doesn't have items.");
                    throw new BizException("ON_LOAN", BIZReason.EMPTY_ITEM_COLLECTION);
                }
            }
            // Added after the item loop, so on-hand checks run against upper-cased locations.
            append(new LocationOnhandQtyChecker("SHIPPER_ITEM", vo));
            // The collected items become the shipper's item set, which execute() walks to post
            // stock and to stamp the shipper number.
            shipperVo.setOnloanShipperItems(items);
            // The loan is CLOSED only when every one of its items is closed after this shipment.
            // These status writes happen in the constructor, before execute() saves the
            // shipper.
            isAllOnloanItemsClosed = true;
            // A line with a null status counts as not closed, because the comparison is made on
            // the literal.
            if (loanVo.getOnLoanItems() != null) {
                Iterator statusIt = loanVo.getOnLoanItems().iterator();
                while (statusIt.hasNext()) {
                    OnLoanItemVO statusItem = (OnLoanItemVO) statusIt.next();
                    if (statusItem != null && !"CLOSED".equalsIgnoreCase(statusItem.getStatus())) {
                        isAllOnloanItemsClosed = false;
                    }
                }
            }
            // Both branches write the status, so an unfinished loan is written as OPEN on every
            // shipment.
            if (isAllOnloanItemsClosed) {
                loanDao.setOnLoanStatus(loanVo.getLoanNumber(), "CLOSED");
                loanVo.setStatus("CLOSED");
            } else {
                loanDao.setOnLoanStatus(loanVo.getLoanNumber(), "OPEN");
                loanVo.setStatus("OPEN");
            }
            // Only the last-change user is written to the database here; the change date is set
            // only on the in-memory loan.
            loanDao.setOnLoanLastChangeUser(loanVo.getLoanNumber(), getLegalName());
            loanVo.setLastChangeDate(new Date());
            loanVo.setLastChangeUser(getLegalName());
        } catch (DBAccessException ex) {
        	
            // Database failures anywhere in construction surface as a SHIPPER BizException.
            throw new BizException(ex, "SHIPPER");
        }
    }
	
	/**
	 * Posts the stock movements and saves the shipper, returning the saved shipper's number rather
	 * than the saved VO.
	 */
	public Object execute() throws BizException {
		
		OnloanShipperVO result = null;
        try {
            // The filter receives the setter name setLnShipperNumber; whatever number the header
            // then holds is read back and stamped onto every item key.
            append(new NewLnShipperNumberFilter(shipperVo, "LNSHIPPER_NUMBER", "setLnShipperNumber", shipperVo.getLnShipperNumber()));
            String newShipperNumber = shipperVo.getLnShipperNumber();
            // Must run before the item loop, because refDoc2 below is built from each item key's
            // shipper number.
            reSetShipperNumber(shipperVo, newShipperNumber);
            
            Iterator it = shipperVo.getOnloanShipperItems().iterator();
            while (it.hasNext()) {
            	
                OnloanShipperItemVO item = (OnloanShipperItemVO) it.next();
                if (item != null && item.getPk() != null) {
                	
                    OnloanShipperItemPK shItemPk = item.getPk();
                    // Detail set stored by the constructor under this item number.
                    Set shipperItemDetails = (Set) shipDetailTable.get(shItemPk.getLnShipperItemNumber());
                    // refDoc2 joins shipper number and item number with a dot, e.g. shipper S and
                    // item 2 give S.2, and is the reference passed to every log entry for this
                    // item.
                    String refDoc2 = shItemPk.getLnShipperNumber() + "." + shItemPk.getLnShipperItemNumber();
                    String partFrom = item.getPartFrom();
                    PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
                    BigDecimal totalShipQty = item.getQuantityShip();
                    Iterator ite = shipperItemDetails.iterator();
                    while (ite.hasNext()) {
                        ShipperItemDetailAgent detail = (ShipperItemDetailAgent)ite.next();
                        if (detail == null) continue;
                        // One log entry is created per detail row, referenced by loan number and
                        // item number rather than by shipper number.
                        LogInventory log = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, partFrom), getLegalName(), item.getLoanNumber() + "." + item.getPk().getLnShipperItemNumber(), getSystem());
                        // Warehouse rows reduce on-hand stock at the row's location and log with
                        // that location; rows from any other source are only logged with their
                        // quantity and cost.
                        if (detail.getIssuedFrom().trim().equalsIgnoreCase("WAREHOUSE")) {
                        	
                            String locate = detail.getLocate();
                            if (log != null) log.setLocation(locate);
                            BigDecimal qty = detail.getShippedQty();
                            CommonUtil.subtractOnHandQtyOfPart(partPk, partFrom, qty, locate, getSystem());
                            CommonUtil.saveLogInventory(log, null, qty, null, detail.getCost(), 
                            							refDoc2,
                            							getSystem());
                            continue;
                        }
                        CommonUtil.saveLogInventory(log, null, detail.getShippedQty(), null, detail.getCost(),
                        							refDoc2,
                        							getSystem());
                    }
                    
                    try {
                    	
                        // After the details are posted, the item's full shipped quantity is added
                        // to the part's on-loan quantity, whichever sources the details came from.
                        CommonUtil.addOnLoanQtyOfPart(partPk, partFrom, totalShipQty, getSystem());
                    } catch (DBAccessException e) {
                    	
                        throw new BizException(e);
                    }
                    BB2Part part = new BB2Part(partPk, partFrom);
                    // The part's last date is reset only when something was actually shipped,
                    // while usage is recounted for every item.
                    if (totalShipQty != null && totalShipQty.compareTo(BigDecimal.ZERO) > 0) {
                        CommonUtil.resetLastDate(part, getAccount(), true);
                    }
                    CommonUtil.recountUsage(part, getAccount());
                }
            }
            // The shipper and its items are saved only after every stock movement above has been
            // posted.
            result = dao.addShipper(shipperVo);
        } catch (DBAccessException ex) {
        	
            throw new BizException(ex, "SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result.getLnShipperNumber();
	}
	
	/**
	 * Linear search of the loan's items by primary key; returns null when the loan is missing, has
	 * no items or none match.
	 */
	private OnLoanItemVO getItem(OnLoanItemPK pk) {
        if (loanVo == null || loanVo.getOnLoanItems() == null || loanVo.getOnLoanItems().isEmpty()) {
            return null;
        }
        Iterator iter = loanVo.getOnLoanItems().iterator();
        while (iter.hasNext()) {
        	
            OnLoanItemVO item = (OnLoanItemVO) iter.next();
            if (item.getPk().equals(pk)) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Writes the number onto the header and onto each non-null item key; a null vo or an empty
     * number leaves everything unchanged.
     */
    private void reSetShipperNumber(OnloanShipperVO vo, String shipperNumber) {
        if (vo == null || shipperNumber.equalsIgnoreCase("")) {
            return;
        }
        vo.setLnShipperNumber(shipperNumber);
        Iterator it = vo.getOnloanShipperItems().iterator();
        while (it.hasNext()) {
        	
            OnloanShipperItemVO item = (OnloanShipperItemVO)it.next();
            if (item != null && item.getPk() != null) {
                item.getPk().setLnShipperNumber(shipperNumber);
            }
        }
    }
}
