/*
 * Turns a customer request for quote into a new stored quote. The constructor appends a check that
 * the request exists and one that it is not already quoted, then keeps the trimmed number. execute
 * loads the request and builds a NOT REVIEWED quote header. It then appends a new-quote-number
 * filter, copies each request item into a quote item, saves through QuoteDao and writes the saved
 * quote's number back onto the request.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.access.po.Quote;
import com.obriren.bb2.access.po.QuoteItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.sales.checker.NewQuoteNumberFilter;
import com.obriren.bb2.biz.sg.checker.SGCustRFQExistChecker;
import com.obriren.bb2.biz.sg.checker.SGCustRFQQuoteedChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteItemPK;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.SGCustRequestForQuoteItemResult;
import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class QuoteForCustRequestForQuoteExecuter extends Executer {
	private static Logger logger = Logger.getLogger(QuoteForCustRequestForQuoteExecuter.class);
	
	private String crfqNumber;
	private SgClientProgramDao dao = null;
	
	public QuoteForCustRequestForQuoteExecuter(String crfqNumber, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new SgClientProgramDao(this.getAccount());
		this.append(new SGCustRFQExistChecker("CUST_RFQ", crfqNumber))
			.append(new SGCustRFQQuoteedChecker("CUST_RFQ", crfqNumber, false));
		// Trimmed after the checkers are appended, so they receive the number as passed; a null
		// number throws here.
		this.crfqNumber = crfqNumber.trim();
	}

	@Override
	public Object execute() throws BizException {
		// crfqNumber is never null here, since it comes from trim. A blank request number returns
		// null without touching the database.
		if (crfqNumber == null || "".equals(crfqNumber)) return null;
		try {
			SGCustRequestForQuoteResult crfq = dao.getSGCustRequestForQuoteResult(crfqNumber);
			if (crfq == null) throw new BizException("CG_CUST_RFQ", BIZReason.SG_CUST_RFQ_NOT_EXIST);
			
			Quote po = getQuoteFor(crfq);
			// getQuoteFor sets no quote number, so this filter receives whatever a fresh Quote
			// holds for it.
			this.append(new NewQuoteNumberFilter(po, "QUOTE_NUMBER", "setQuoteNumber", po.getQuoteNumber()));
			// Each item key copies po's quote number as it stands when this call runs.
			po = addQuoteItems(po, crfq);
			QuoteVO vo = new QuoteDao(this.getAccount()).addQuote(po);
			// Runs only after addQuote returns, and links the request to the number the saved
			// quote carries.
			dao.setQuoteNumber(crfqNumber, vo.getQuoteNumber());
			return vo;
		} catch (DBAccessException e) {
			// Failures in loading, saving and linking are all reported as SAVE_TO_DB_ERROR, with
			// the cause attached.
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	private Quote getQuoteFor(SGCustRequestForQuoteResult crfq) {
		Quote po = new Quote();
		po.setContact(crfq.getContactName());
		po.setCurrency(crfq.getCurrency());
		po.setCustomerRefNumber(crfq.getCrfqNumber());
		po.setLanguage(crfq.getLanguage());
		po.setQuoteComments(crfq.getComments());
		// NOT REVIEWED is the status ReviewQuoteExecuter requires before it will approve a quote.
		po.setStatus("NOT REVIEWED");
		po.setLastChangeDate(Calendar.getInstance().getTime());
		po.setLastUser(this.getLegalName());
		po.setValidThru(BB2Util.getDateAfter(30));
		// The request's customer serves as customer, ship-to and bill-to alike.
		po.setCustomerId(crfq.getCustID());
		po.setShipToId(crfq.getCustID());
		po.setBillToId(crfq.getCustID());
		// The exchange rate is taken for the request's currency on today's date.
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), crfq.getCurrency(), this.getAccount());
		po.setExchange(exchange);
		return po;
	}
	
	@SuppressWarnings("unchecked")
	private Quote addQuoteItems(Quote po, SGCustRequestForQuoteResult crfq) {
		// Sets the same header fields as getQuoteFor again, except validity and exchange rate, and
		// refreshes the change date.
		po.setContact(crfq.getContactName());
		po.setCurrency(crfq.getCurrency());
		po.setCustomerRefNumber(crfq.getCrfqNumber());
		po.setLanguage(crfq.getLanguage());
		po.setQuoteComments(crfq.getComments());
		po.setStatus("NOT REVIEWED");
		po.setLastChangeDate(Calendar.getInstance().getTime());
		po.setLastUser(this.getLegalName());
		po.setCustomerId(crfq.getCustID());
		po.setShipToId(crfq.getCustID());
		po.setBillToId(crfq.getCustID());
		
		Set crfqItems = crfq.getItems();
		// With a null or empty item set, this method leaves the quote's items unset.
		if (crfqItems != null && crfqItems.size() > 0) {
			Set items = new HashSet();
			Iterator iterator = crfqItems.iterator();
			while (iterator.hasNext()) {
				SGCustRequestForQuoteItemResult crfqItem = (SGCustRequestForQuoteItemResult)iterator.next();
				QuoteItem item = new QuoteItem();
				QuoteItemPK pk = new QuoteItemPK();
				pk.setQuoteNumber(po.getQuoteNumber());
				// The request item number is trimmed and parsed as an int before formatting with
				// width 3, so 007 and 7 both give 7. A non-numeric item number throws
				// NumberFormatException.
				pk.setQuoteItemNumber(BB2Util.formatIntegerNumber(Integer.parseInt(crfqItem.getPk().getCrfqItemNumber().trim()), 3));
				item.setPk(pk);
				
				// Every copied item is sourced from inventory, whatever the request line held.
				item.setPartFrom("INVENTORY");
				item.setPartNumber(crfqItem.getPartNumber());
				item.setPartType(crfqItem.getPartType());
				item.setDescription(crfqItem.getDescription());
				item.setQuoteQuantity(crfqItem.getQty());
				item.setUnit(crfqItem.getUnit());
				// Keeps the source line as request number, a dot, then item number; request R1,
				// item 2 gives R1.2.
				item.setReferenceDoc2(crfqItem.getPk().getCrfqNumber() + "." + crfqItem.getPk().getCrfqItemNumber());
				item.setStatus("NOT REVIEWED");
				
				items.add(item);
			}
			po.setQuoteItems(items);
		}
		
		return po;
	}
}
