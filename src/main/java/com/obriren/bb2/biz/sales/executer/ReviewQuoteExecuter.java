/*
 * Approves a quote that is still NOT REVIEWED. The constructor loads the quote, stamps the
 * reviewer as last user and runs reviewControl at once. A missing quote, a wrong status, missing
 * review rights or too small an approval limit therefore stops construction with a BizException.
 * execute then opens the quote and its NOT REVIEWED items, records reviewer and review date, saves
 * through QuoteDao and returns the quote as re-read from storage.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.Quote;
import com.obriren.bb2.access.po.QuoteItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ReviewQuoteExecuter extends Executer {
	private static Logger logger = Logger.getLogger(ReviewQuoteExecuter.class);

	/**
	 * 将要被审核的Quote对象
	 */
	private Quote qt = null;

	private QuoteDao dao = null;
	
	private SalesAffixDao affixDao = null;
	
	public ReviewQuoteExecuter(String qtVoNumber, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new QuoteDao(this.getAccount());
		affixDao = new SalesAffixDao(this.getAccount());
		try {
			qt = dao.getQuotePoById(qtVoNumber);
			if (qt == null) {
				throw new BizException("QUOTE", BIZReason.FIND_QUOTE_ERROR);
			} else if (!qt.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
				throw new BizException("QUOTE", BIZReason.NOT_OBJECT_TO_APPROVED);
			} else {
				// execute later copies this name into reviewedBy.
				qt.setLastUser(this.getLegalName());
				reviewControl(this.getUserName());
			}
		} catch (DBAccessException ex) {
			// Only the quote load reaches this catch; reviewControl maps its own database errors.
			throw new BizException("QUOTE", BIZReason.FIND_QUOTE_ERROR);
		}
	}
	

	@Override
	public Object execute() throws BizException {
		if (qt == null) return null;

		QuoteVO result = null;
		qt.setStatus("OPEN");
		qt.setReviewedBy(qt.getLastUser());
		qt.setReviewed(new Date());

		Iterator itemIterator = qt.getQuoteItems().iterator();
		try {
			while (itemIterator.hasNext()) {
				QuoteItem item = (QuoteItem) itemIterator.next();
				// Items in any other status keep it unchanged.
				if (item.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
					logger.info("## WHEN QUOTE's STATUS='NOT REVIEWED', REVIEW QUOTE ITEM");
					item.setStatus("OPEN");
				}
			}
			dao.updateQuote(qt);
			// Re-read after the update, so the returned VO reflects what was stored.
			result = dao.getQuoteById(qt.getQuoteNumber());
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	private void reviewControl(String userName) throws BizException {
		try {
			SalesOrderDao reviewDao = new SalesOrderDao(this.getAccount());
			// Review rights come from the current employee's sales order review control record;
			// without one, the review is refused.
			SalesOrderReviewVO reviewVo = reviewDao.getSalesOrderControlByEmployeeId(this
					.getEmployeeID());
			if (reviewVo == null) {
				throw new BizException("QUOTE",
						BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, this.getEmployeeID());
			}
			// Unless the flag is Y, in any case, a reviewer whose user name matches the quote's
			// salesman is refused.
			if (!reviewVo.getCanReviewOwnSalesOrder().equalsIgnoreCase("Y")
					&& reviewVo.getUserName().equalsIgnoreCase(qt.getSalesman())) {
				throw new BizException("QUOTE",
						BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_QUOTE,
						this.getEmployeeID());
			}

			BigDecimal approveLimitExchange = CommonUtil.getCurrencyExchangeRate(new Date(), reviewVo
					.getCurrency(), this.getAccount());
			// Here and for the quote rate below, a missing, zero or negative rate falls back to 1,
			// so the division leaves the amount unchanged.
			if (approveLimitExchange == null
					|| approveLimitExchange.compareTo(BigDecimal.ZERO) <= 0) {
				approveLimitExchange = new BigDecimal(1);
			}
			// Both amounts are divided by their rate at scale 4, rounded half up.
			// Example: a limit of 10000 at rate 7 gives 1428.5714. The limit uses today's rate,
			// while the quote total uses the rate on the quote date.
			BigDecimal approvalLimit = reviewVo.getReviewLimit()
					.divide(approveLimitExchange, 4, RoundingMode.HALF_UP);

			BigDecimal salesOrderExchange = CommonUtil.getCurrencyExchangeRate(qt
					.getQuoteDate(), qt.getCurrency(), this.getAccount());
			if (salesOrderExchange == null
					|| salesOrderExchange.compareTo(BigDecimal.ZERO) <= 0) {
				salesOrderExchange = new BigDecimal(1);
			}
			BigDecimal salesOrderTotal = qt.getGrantTotal()
					.divide(salesOrderExchange, 4, RoundingMode.HALF_UP);

			// Only a limit below the total is refused. A limit of 1428.5714 against a quote total
			// of 15000 at rate 10, which gives 1500.0000, fails, while equal amounts pass.
			if (approvalLimit.compareTo(salesOrderTotal) < 0) {
				throw new BizException("QUOTE", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
			}
		} catch (DBAccessException ex) {
			throw new BizException("QUOTE", BIZReason.GET_SALES_ORDER_REVIEW_ERROR);
		}
	}

}
