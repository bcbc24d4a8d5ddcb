/*
 * Creates a new open customer feedback record seeded from an existing sales order. The constructor
 * appends checks on the sales order number and loads the order straight away. It copies the
 * order's customer, order number and ship-to into a fresh value object, then appends the same
 * user-name, feedback-number and feedback checks that the other feedback executers use. execute
 * saves that object through CustomerFeedbackDao.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.cus.checker.NewFeedbackNumberFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderShipperExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomerFeedbackBySoNumberExecuter extends Executer {

	private CustomerFeedbackVO vo;

	public AddCustomerFeedbackBySoNumberExecuter(String soNumber, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("SALES_NUMBER", soNumber)).append(new NotEmptyStringChecker("SALES_NUMBER", soNumber)).append(new SalesOrderExistChecker("SALES_ORDER", soNumber)).append(new SalesOrderShipperExistChecker("SALES_ORDER", soNumber));

		try {
			// The order is read here in the constructor rather than in execute, so the value
			// object is already filled when the feedback filters are built against it.
			SalesOrderVO so = new SalesOrderDao(getAccount()).getSalesOrderById(soNumber);
			// A missing order stops construction with SALES_ORDER_NOT_EXIST, carrying the
			// requested number. Because of this, vo is never left null for execute once
			// construction succeeds.
			if (so == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, soNumber);

			}
			vo = new CustomerFeedbackVO();
			vo.setCustomerId(so.getCustomerId());
			vo.setOriginalSalesOrderNumber(so.getSalesOrderNumber());
			vo.setShipToId(so.getShipToId());
			vo.setReportedBy(getLegalName());
			vo.setStatus("OPEN");
			this.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName())).append(new NewFeedbackNumberFilter(vo, "FEEDBACK_NUMBER", "setFeedbackNumber", vo.getFeedbackNumber())).append(new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK_ID", vo.getFeedbackNumber(), false));

		} catch (DBAccessException ex) {
			// A failure in the DAO read is rethrown wrapped, with no field tag or reason, unlike
			// the save path in execute.
			throw new BizException(ex);
		}
	}

	public Object execute() throws BizException {
		CustomerFeedbackVO result = null;

		try {
			result = (new CustomerFeedbackDao(getAccount())).addCustomerFeedback(vo);

		} catch (DBAccessException e) {
			throw new BizException(e, "CUSTOMER_FEEDBACK", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
