/*
 * Prepares a new RFQ message from an existing request for quote during construction and inserts it
 * in execute. The constructor upper-cases the RFQ number and rejects it at once if a message
 * status already exists for it. It then loads the RFQ and copies its vendor, its comments and each
 * of its items into a message with a freshly fetched number and generated validate code. Existence
 * and vendor-type checks are queued with append. execute runs the base execute, then
 * addRfqMessage, and returns the stored message object.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.pur.checker.IsRequestForQuoteExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.RfqMessageItemPK;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.TWaverUtil;

public class AddRfqMessageExecuter extends Executer {

	private VgDao vgDao = null;
	private RfqDao rfqDao = null;
	private RfqMessageVO vo = null;
	private RequestForQuoteVO rfq = null;

	public AddRfqMessageExecuter(String rfqNumber, BB2Account account) throws BizException {

		super();

		this.setAccount(account);

		this.vgDao = new VgDao(this.getAccount());
		this.rfqDao = new RfqDao(this.getAccount());

		// A null number passes through unchanged to the checker and DAO calls.
		if (rfqNumber != null) {
			rfqNumber = rfqNumber.toUpperCase();
		}

		this.append(new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE_MESSAGE", rfqNumber));

		this.vo = new RfqMessageVO();

		try {

			String status = this.vgDao.getRfqMessageStatus(rfqNumber);
			// Any non-null status means a message already exists for this RFQ, so a second one is
			// refused immediately rather than through a queued check.
			if (status != null) {
				throw new BizException("REQUEST_FOR_QUOTE_MESSAGE", BIZReason.RFQ_MESSAGE_HAS_EXIST, rfqNumber);
			}

			this.rfq = this.rfqDao.getRequestForQuoteByRfqNumber(rfqNumber);

			// The vendor ID comes from the loaded RFQ, so this check can only be queued after the
			// lookup above.
			this.append(new AddressIdIsVendorChecker("VENDOR_ID", this.rfq.getVendorId()));

			this.vo.setRfqNumber(rfqNumber);

			// The number is fetched now so that each item key below can pair it with its RFQ item
			// number.
			this.vo.setRfqMessageNumber(this.vgDao.getNextRfqMessageNumber(false));
			this.vo.setRfqMessageDate(new Date());
			this.vo.setStatus("NEW");
			// The validate code is the string form of an identifier from the TWaver utility.
			this.vo.setValidateCode(TWaverUtil.getIdentifier(null).toString());

			this.vo.setVendorId(this.rfq.getVendorId());

			this.vo.setComments(this.rfq.getRfqComments());

			// A LinkedHashSet keeps the items in the order the RFQ's item set yields them.
			Set<RfqMessageItemVO> items = new LinkedHashSet<RfqMessageItemVO>();

			if (this.rfq.getRequestForQuoteItem() != null && !this.rfq.getRequestForQuoteItem().isEmpty()) {

				// The RFQ's item collection is cast to a set of RequestForQuoteItemVO.
				for (RequestForQuoteItemVO rfqItem : (Set<RequestForQuoteItemVO>) this.rfq.getRequestForQuoteItem()) {

					RfqMessageItemVO item = new RfqMessageItemVO();

					item.setRfqNumber(this.rfq.getRequestForQuoteNumber());
					item.setCostPerUnit(rfqItem.getCostPerUnit());
					item.setDelay(rfqItem.getDelay());
					item.setDiscount(rfqItem.getDiscount());
					item.setFreight(rfqItem.getFreight());
					item.setLeadTime(rfqItem.getLeadTime());
					item.setShipVia(rfqItem.getShipVia());
					item.setStatus(rfqItem.getStatus());
					item.setTaxRate(rfqItem.getTaxRate());

					// Each message item key combines the new message number with the source RFQ
					// item number.
					item.setPk(new RfqMessageItemPK(this.vo.getRfqMessageNumber(), rfqItem.getPk().getRequestForQuoteItemNumber()));

					item.setComments(rfqItem.getRfqItemComments());

					items.add(item);

				}

			}

			// Set even when the RFQ has no items, which leaves an empty set.
			this.vo.setItems(items);

		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_QUOTE_MESSAGE");
		}
	}

	@Override
	public Object execute() throws BizException {

		super.execute();

		try {

			RfqMessageVO result = this.vgDao.addRfqMessage(this.vo);

			return result;

		} catch (DBAccessException ex) {
			throw new BizException(ex, "REQUEST_FOR_QUOTE");
		}

	}
}
