/*
 * Refuses a PENDING RFQ message; the constructor checks the status first. execute() saves the
 * comments with status WAITING when resend is set and REFUSED otherwise. With updateRfq it then
 * copies the quoted terms of each message item onto the matching RFQ line. The RFQ is saved
 * through UpdateRequestForQuoteExecuter rather than directly through a DAO, and the message read
 * again after all writes is returned.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.RequestForQuote;
import com.obriren.bb2.access.po.RequestForQuoteItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsRfqMessageExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Hashtable;
import java.util.Set;

/**
 * Refuses the vendor's answer on a pending RFQ message. With resend the message goes back to the
 * vendor (WAITING), else it is REFUSED; with updateRfq the quoted terms are still copied onto the
 * RFQ lines.
 */
public class RefuseRfqMessageExecuter extends Executer {

	private VgDao dao = null;
	private String rfqMessageNumber, comments;
	private Hashtable itemComments;
	private boolean resend, updateRfq;

	public RefuseRfqMessageExecuter(String rfqMessageNumber, String comments, Hashtable itemComments, boolean resend, boolean updateRfq, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.rfqMessageNumber = rfqMessageNumber;
		this.comments = comments;
		this.itemComments = itemComments;
		this.resend = resend;
		this.updateRfq = updateRfq;
		this.dao = new VgDao(this.getAccount());
		this.append(new IsRfqMessageExistChecker("RFQ_MESSAGE", rfqMessageNumber));
		try {
			String oldStatus = dao.getRfqMessageStatusByRfqMessageNumber(rfqMessageNumber);
			// Only a PENDING status, compared ignoring case, lets construction finish; a null
			// status fails as well.
			if (!"PENDING".equalsIgnoreCase(oldStatus))
				throw new BizException("REQUEST_FOR_QUOTE_MESSAGE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
		} catch (DBAccessException e) {
			throw new BizException("REQUEST_FOR_QUOTE_MESSAGE", BIZReason.GET_RFQ_MESSAGE_ERROR);
		}
	}

	public Object execute() throws BizException {
		super.execute();
		try {
			// Resending and refusing differ only in the saved status; the comments and item
			// comments are saved the same way.
			this.dao.saveRfqMessage(rfqMessageNumber, comments, itemComments, resend ? "WAITING" : "REFUSED");
			RfqMessageVO rfqMessage = this.dao.getRfqMessage(rfqMessageNumber);
			if (updateRfq && rfqMessage.getItems() != null) {
				RequestForQuote rfqPo = new RfqDao(this.getAccount()).getRequestForQuotePOByRfqNumber(rfqMessage.getRfqNumber());
				for (RfqMessageItemVO rfqmItem : (Set<RfqMessageItemVO>) rfqMessage.getItems()) {
					for (RequestForQuoteItem rfqItem : (Set<RequestForQuoteItem>) rfqPo.getRequestForQuoteItem()) {
						// Lines match on item number ignoring case; the first match takes the
						// seven quoted fields and the search stops, and unmatched message items
						// change nothing.
						if (rfqItem.getPk().getRequestForQuoteItemNumber().equalsIgnoreCase(rfqmItem.getPk().getItemNumber())) {
							rfqItem.setLeadTime(rfqmItem.getLeadTime());
							rfqItem.setDelay(rfqmItem.getDelay());
							rfqItem.setShipVia(rfqmItem.getShipVia());
							rfqItem.setFreight(rfqmItem.getFreight());
							rfqItem.setCostPerUnit(rfqmItem.getCostPerUnit());
							rfqItem.setDiscount(rfqmItem.getDiscount());
							rfqItem.setTaxRate(rfqmItem.getTaxRate());
							break;
						}
					}
				}
				// The return value of the update executer is not used; the method returns the
				// reloaded message instead.
				new UpdateRequestForQuoteExecuter(rfqPo, this.getAccount()).execute();
			}
			return this.dao.getRfqMessage(rfqMessageNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "REQUEST_FOR_QUOTE_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
