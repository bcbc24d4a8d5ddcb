/*
 * Accepts a pending RFQ message, writes the vendor's quote onto the request for quote and then
 * closes that request. The constructor appends an existence checker and requires the message
 * status to be PENDING. execute saves the message as ACCEPTED and reloads it. For each message
 * item that matches an RFQ item, it copies the lead time, delay, shipping, freight, price,
 * discount and tax. When updatePartVendor is set, it also updates or creates the part-vendor
 * record for that part and vendor. The changed RFQ is saved through UpdateRequestForQuoteExecuter,
 * the RFQ is closed, and the reloaded message is returned.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PartVendor;
import com.obriren.bb2.access.po.RequestForQuote;
import com.obriren.bb2.access.po.RequestForQuoteItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.executer.InitPartVendorVoByAddressIdExecuter;
import com.obriren.bb2.biz.pur.checker.IsRfqMessageExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.RfqMessageItemVO;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Set;

import org.apache.log4j.Logger;

public class AcceptRfqMessageExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(AcceptRfqMessageExecuter.class);
	private VgDao dao = null;
	private boolean updatePartVendor;
	private String rfqMessageNumber,comments;
	private Hashtable itemComments; 


	/**
	 * updatePartVendor decides whether accepted prices are also written to the part-vendor
	 * records; the other arguments are kept for the save in execute.
	 */
	public AcceptRfqMessageExecuter(String rfqMessageNumber,String comments,Hashtable itemComments, boolean updatePartVendor,BB2Account account)  throws BizException{
		super();
		this.setAccount(account);
		this.rfqMessageNumber = rfqMessageNumber;
		this.comments = comments;
		this.itemComments = itemComments;
		this.updatePartVendor = updatePartVendor;
		
		this.dao = new VgDao(this.getAccount());
		this.append(new IsRfqMessageExistChecker("RFQ_MESSAGE",rfqMessageNumber));
		try {
			String oldStatus = dao.getRfqMessageStatusByRfqMessageNumber(rfqMessageNumber);
			// The comparison ignores case, and a null status also fails it, so anything other than
			// PENDING throws.
			if (!"PENDING".equalsIgnoreCase(oldStatus))
				throw new BizException("REQUEST_FOR_QUOTE_MESSAGE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
		} catch (DBAccessException e) {
			throw new BizException("REQUEST_FOR_QUOTE_MESSAGE", BIZReason.GET_RFQ_MESSAGE_ERROR);
		}

	}

	public Object execute() throws BizException {
		RfqMessageVO result = null;

		try {
			logger.info("## WHEN RFQ MESSAGE STATUS='Pending', Accept RFQ MESSAGE");

			// ## WHEN RFQ MESSAGE STATUS='Pending', Accept RFQ MESSAGE	
			this.dao.saveRfqMessage(rfqMessageNumber, comments, itemComments, "ACCEPTED");
			// The message is reloaded after saving so that its items, RFQ number and vendor id
			// come from the stored record.
			RfqMessageVO rfqMessage = this.dao.getRfqMessage(rfqMessageNumber);
		
			RfqDao rfqDao = new RfqDao(this.getAccount());
						
			// With a null item set, the item copying, the part-vendor updates and the RFQ update
			// are all skipped, but the RFQ is still closed below.
			if(rfqMessage.getItems() != null){
				PartDao partDao = new PartDao(this.getAccount());
				RequestForQuote rfqPo = rfqDao.getRequestForQuotePOByRfqNumber(rfqMessage.getRfqNumber());
				for (RfqMessageItemVO rfqmItem : (Set<RfqMessageItemVO>)rfqMessage.getItems()) {
					for ( RequestForQuoteItem rfqItem : (Set<RequestForQuoteItem>)rfqPo.getRequestForQuoteItem()) {
						// Item numbers are compared ignoring case, and the break after a match
						// means only the first matching RFQ item is changed.
						if (rfqItem.getPk().getRequestForQuoteItemNumber().equalsIgnoreCase(rfqmItem.getPk().getItemNumber())) {
							rfqItem.setLeadTime(rfqmItem.getLeadTime());
							rfqItem.setDelay(rfqmItem.getDelay());
							rfqItem.setShipVia(rfqmItem.getShipVia());
							rfqItem.setFreight(rfqmItem.getFreight());
							rfqItem.setCostPerUnit(rfqmItem.getCostPerUnit());
							rfqItem.setDiscount(rfqmItem.getDiscount());
							rfqItem.setTaxRate(rfqmItem.getTaxRate());
							if(updatePartVendor){
								PartPK pk = new PartPK(rfqItem.getPartNumber(),rfqItem.getPartType());
								PartVendor partVendorPO = partDao.getPartVendorPO(pk, rfqMessage.getVendorId());
								PartVendorVO partVendorVO = null;
								// No record exists yet for this part and vendor, so a new one is
								// built by InitPartVendorVoByAddressIdExecuter and given the next
								// vendor item number for the part.
								if(partVendorPO == null){
									partVendorVO = (PartVendorVO)new InitPartVendorVoByAddressIdExecuter(pk ,rfqMessage.getVendorId(), this.getAccount()).execute();
									partVendorVO.getPk().setVendorItem(partDao.getNextPartVendorItem(pk));
								}
								// An existing record is updated in place and a new one is added;
								// both get the same five values: the quoted unit cost, the RFQ's
								// currency, the lead time, the RFQ number and today as the
								// effective date.
								if(partVendorPO != null){
									partVendorPO.setVendorPrice(rfqmItem.getCostPerUnit());
									partVendorPO.setVendorCurrency(rfqPo.getCurrency());
									partVendorPO.setVendorLeadTime(new BigDecimal(rfqmItem.getLeadTime()));
									partVendorPO.setRequestForQuote(rfqMessage.getRfqNumber());
									partVendorPO.setEffectiveDate(new Date());
									partDao.updatePartVendor(partVendorPO);
								}else{
									partVendorVO.setVendorPrice(rfqmItem.getCostPerUnit());
									partVendorVO.setVendorCurrency(rfqPo.getCurrency());
									partVendorVO.setVendorLeadTime(new BigDecimal(rfqmItem.getLeadTime()));
									partVendorVO.setRequestForQuote(rfqMessage.getRfqNumber());
									partVendorVO.setEffectiveDate(new Date());
									partDao.addPartVendor(partVendorVO);
								}
							}
							break;
						}
					}
				}
				// The RFQ is written back once, after every item has been copied, rather than once
				// per item.
				new UpdateRequestForQuoteExecuter(rfqPo, this.getAccount()).execute();
			}
			
			// Closing happens whether or not any items matched, so the RFQ is closed every time a
			// message is accepted.
			rfqDao.closeRfq(rfqMessage.getRfqNumber());
			result = this.dao.getRfqMessage(rfqMessageNumber);
			
		} catch (DBAccessException ex) {
			throw new BizException(ex, "REQUEST_FOR_QUOTE_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
