/*
 * Refuses a PENDING purchase order message and can push the vendor's answered line terms onto the
 * purchase order. The constructor checks the status up front. execute() saves the comments with
 * status REFUSED, reloads the message, and copies its items' terms onto the matching order lines.
 * It returns the message read again after all writes.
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

import java.util.Hashtable;

/**
 * Refuses the vendor's answer on a pending purchase order message (REFUSED); with updatePo the
 * vendor's line terms are still copied onto the purchase order lines.
 */
public class RefusePoMessageExecuter extends Executer {

	private VgDao dao = null;
	private String poMessageNumber, comments;
	private Hashtable itemComments;
	private boolean updatePo;

	public RefusePoMessageExecuter(String poMessageNumber, String comments, Hashtable itemComments, boolean updatePo, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.poMessageNumber = poMessageNumber;
		this.comments = comments;
		this.itemComments = itemComments;
		this.updatePo = updatePo;
		this.dao = new VgDao(this.getAccount());
		this.append(new IsPoMessageExistChecker("PURCHASE_ORDER_MESSAGE", poMessageNumber));
		try {
			String oldStatus = dao.getPoMessageStatusByPoMessageNumber(poMessageNumber);
			// The status is compared ignoring case; a null or any other non-PENDING status stops
			// construction with a BizException.
			if (!"PENDING".equalsIgnoreCase(oldStatus))
				throw new BizException("PURCHASE_ORDER_MESSAGE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
		} catch (DBAccessException e) {
			throw new BizException("PURCHASE_ORDER_MESSAGE", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}

	public Object execute() throws BizException {
		super.execute();
		try {
			// The message is saved before the order is touched, and nothing here undoes that save
			// if the order update fails.
			this.dao.savePoMessage(poMessageNumber, comments, itemComments, "REFUSED");
			PoMessageVO poMessage = this.dao.getPoMessage(poMessageNumber);
			if (updatePo && poMessage.getItems() != null) {
				PurchaseOrderDao poDao = new PurchaseOrderDao(this.getAccount());
				PurchaseOrder poPo = poDao.getPurchaseOrderPoByPoNumber(poMessage.getPoNumber());
				for (PoMessageItemVO pomItem : poMessage.getItems()) {
					for (PurchaseOrderItem poItem : poPo.getPurchaseOrderItem()) {
						// Lines match on item number ignoring case; the first match is updated and
						// the search stops, and message items with no matching order line are
						// skipped.
						if (poItem.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(pomItem.getPk().getItemNumber())) {
							poItem.setDelayDays(pomItem.getDelay());
							poItem.setDateRequired(pomItem.getDateRequired());
							poItem.setShipVia(pomItem.getShipVia());
							poItem.setCostPerUnit(pomItem.getCostPerUnit());
							poItem.setDiscount(pomItem.getDiscount());
							poItem.setTaxRate(pomItem.getTaxRate());
							break;
						}
					}
				}
				// All changed lines are written in one update of the order.
				poDao.updatePurchaseOrder(poPo);
			}
			return this.dao.getPoMessage(poMessageNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
