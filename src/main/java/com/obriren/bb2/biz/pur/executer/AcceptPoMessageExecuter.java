/*
 * Accepts a purchase order message and carries the vendor's figures from it onto the purchase
 * order it refers to. The constructor appends an existence checker for the message and reads the
 * message's current status, throwing a BizException unless that status is VENDOR APPROVED. execute
 * then saves the message as ACCEPTED with the supplied comments and reloads it. It copies item and
 * header amounts from the message onto the purchase order, stamps the acknowledge date and writes
 * the order. It returns the message read back after that update.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsPoMessageExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PoMessageItemVO;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class AcceptPoMessageExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(AcceptPoMessageExecuter.class);
	private VgDao dao = null;
	@SuppressWarnings("unused")
	private String poMessageNumber,comments;
	@SuppressWarnings("unused")
	private Hashtable itemComments; 


	/**
	 * The status is checked while the executer is being built, so an executer is never created for
	 * a message in the wrong state; a database failure during that read becomes
	 * GET_PURCHASE_ORDER_ERROR.
	 */
	public AcceptPoMessageExecuter(String poMessageNumber, String comments, Hashtable itemComments, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.poMessageNumber = poMessageNumber;
		this.comments = comments;
		this.itemComments = itemComments;
		
		this.dao = new VgDao(this.getAccount());
		this.append(new IsPoMessageExistChecker("PURCHASE_ORDER_MESSAGE", poMessageNumber));
		try {
			String oldStatus = dao.getPoMessageStatusByPoMessageNumber(poMessageNumber);
			// A null status makes equalsIgnoreCase return false, so a message with no status is
			// rejected as well.
			if (!"VENDOR APPROVED".equalsIgnoreCase(oldStatus))
				throw new BizException("PURCHASE_ORDER_MESSAGE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
		} catch (DBAccessException e) {
			throw new BizException("PURCHASE_ORDER_MESSAGE", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}

	}

	public Object execute() throws BizException {
		PoMessageVO result = null;

		try {
			logger.info("## WHEN PO MESSAGE STATUS='Pending', Accept PO MESSAGE");

			// Saving comes before the reload so that the message read on the next line already
			// carries the ACCEPTED status and the comments.
			this.dao.savePoMessage(poMessageNumber, comments, itemComments, "ACCEPTED");
			PoMessageVO poMessage = this.dao.getPoMessage(poMessageNumber);

			PurchaseOrderDao poDao = new PurchaseOrderDao(this.getAccount());
			PurchaseOrder poPo = poDao.getPurchaseOrderPoByPoNumber(poMessage.getPoNumber());
			// Each message item is matched to a purchase order item by item number, ignoring case,
			// so message item "a1" updates order item "A1"; the inner break stops at the first
			// match, message items with no match are skipped, and order items not named in the
			// message keep their values.
			for (PoMessageItemVO rfqmItem : poMessage.getItems()) {
				for ( PurchaseOrderItem poItem : poPo.getPurchaseOrderItem()) {
					if (poItem.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(rfqmItem.getPk().getItemNumber())) {
						poItem.setDelayDays(rfqmItem.getDelay());
						poItem.setDateRequired(rfqmItem.getDateRequired());
						poItem.setShipVia(rfqmItem.getShipVia());
						poItem.setCostPerUnit(rfqmItem.getCostPerUnit());
						poItem.setDiscount(rfqmItem.getDiscount());
						poItem.setTaxRate(rfqmItem.getTaxRate());
						
						poItem.setApNet(rfqmItem.getApNet());
						poItem.setApOpen(rfqmItem.getApOpen());
						poItem.setApReceived(rfqmItem.getApReceived());
						poItem.setApTotal(rfqmItem.getApTotal());
						
						poItem.setItemSubTotal(rfqmItem.getItemSubTotal());
						poItem.setItemTotalDiscount(rfqmItem.getItemTotalDiscount());
						poItem.setItemTotalTax(rfqmItem.getItemTotalTax());
						break;
					}
				}
			}
			
			// Header totals are copied from the message as they stand, not summed from the updated
			// items.
			poPo.setApNet(poMessage.getApNet());
			poPo.setApOpen(poMessage.getApOpen());
			poPo.setApReceived(poMessage.getApReceived());
			
			poPo.setGrantTotal(poMessage.getGrantTotal());
			poPo.setSubTotal(poMessage.getSubTotal());
			poPo.setTotalDiscount(poMessage.getTotalDiscount());
			poPo.setTotalFreight(poMessage.getTotalFreight());
			poPo.setTotalTax(poMessage.getTotalTax());
			poPo.setAcknowledgeDate(new Date());
						
			poDao.updatePurchaseOrder(poPo);
			result = this.dao.getPoMessage(poMessageNumber);			
			
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
