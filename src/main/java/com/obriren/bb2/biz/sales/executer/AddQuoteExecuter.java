/*
 * Creates a sales quote. The constructor appends a not-null check and sets the salesman from the
 * current user's true name. It requires the customer ID to exist, to be not deleted and to be a
 * customer. Ship-to and bill-to IDs are checked only when given. Next it appends upper-casing
 * filters, QuoteDefaultValueFilter keyed by the customer and NewQuoteNumberFilter. Finally it sets
 * the last user, the dates and the status directly. execute saves the quote through a QuoteDao.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.NewQuoteNumberFilter;
import com.obriren.bb2.biz.sales.checker.QuoteDefaultValueFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddQuoteExecuter extends Executer {
	private QuoteVO vo;

	public AddQuoteExecuter(QuoteVO qtVo, BB2Account bb2Account) throws BizException {
		setAccount(bb2Account);
		append(new NotNullChecker("QUOTE_VO", qtVo)).append(new UserNameToTrueNameFilter(qtVo, "USER_NAME", "setSalesman", getUserName()))
			.append(new AddressIdExistChecker("ID",qtVo.getCustomerId()))
			.append(new AddressIdDeletedChecker("ID",qtVo.getCustomerId()))
			.append(new AddressIdIsCustomerChecker("ID",qtVo.getCustomerId()));

		// An ID that is blank after trimming skips both checks. For example, " " is skipped, while
		// "C1" is checked for existence and deletion.
		if (!qtVo.getShipToId().trim().equals("")) append(new AddressIdExistChecker("SHIP_TO_ID",qtVo.getShipToId()))
			.append(new AddressIdDeletedChecker("SHIP_TO_ID",qtVo.getShipToId()));

		if (!qtVo.getBillToId().trim().equals("")) append(new AddressIdExistChecker("BILL_TO_ID",qtVo.getBillToId()))
			.append(new AddressIdDeletedChecker("BILL_TO_ID",qtVo.getBillToId()));
		
		append(new ToUpcaseTextFilter(qtVo, "ID", "setCustomerId", qtVo.getCustomerId()))
				.append(new ToUpcaseTextFilter(qtVo, "SHIP_TO_ID", "setShipToId", qtVo.getShipToId()))
				.append(new ToUpcaseTextFilter(qtVo, "BILL_TO_ID", "setBillToId", qtVo.getBillToId()))
				.append(new ToUpcaseTextFilter(qtVo, "CUSTOMER_PO", "setCustomerRefNumber", qtVo.getCustomerRefNumber()))
				.append(new ToUpcaseTextFilter(qtVo, "CUSTOMER_CONTRACT", "setContact", qtVo.getContact()))
				.append(new ToUpcaseTextFilter(qtVo, "LAST_USER", "setLastUser", qtVo.getLastUser()))
				.append(new ToUpcaseTextFilter(qtVo, "SALES_MAN", "setSalesman", qtVo.getSalesman()))
				.append(new QuoteDefaultValueFilter(qtVo, "DEFAULT_VALUE", qtVo.getCustomerId()))
				.append(new NewQuoteNumberFilter(qtVo, "QUOTE_NUMBER", "setQuoteNumber", qtVo.getQuoteNumber()));
		// These assignments run directly in the constructor, so lastUser copies the salesman value
		// the object holds at this point.
		qtVo.setLastUser(qtVo.getSalesman());
		qtVo.setQuoteDate(new Date());
		// The validity date is derived from the quote date just set, using BB2Util.getDateAfter
		// with an offset of 30.
		qtVo.setValidThru(BB2Util.getDateAfter(qtVo.getQuoteDate(), 30));
		qtVo.setStatus("NOT REVIEWED");
		vo = qtVo;
	}

	@Override
	public Object execute() throws BizException {
		QuoteVO result = null;
		try {
			result = new QuoteDao(getAccount()).addQuote(vo);
		} catch (DBAccessException e) {
			// Database failures become SAVE_TO_DB_ERROR for QUOTE. On success the DAO's returned
			// quote is passed back.
			throw new BizException(e, "QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
