/*
 * Builds a new open customer feedback record for one customer and saves it. The constructor fills
 * a fresh value object with the customer id, the caller's legal name as reporter, status OPEN and
 * source INVENTORY. It then appends the user-name filter, the feedback-number filter and the
 * feedback checker to the inherited chain. execute hands that same object to CustomerFeedbackDao
 * and returns whatever the DAO returns.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.cus.checker.NewFeedbackNumberFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomerFeedbackByCustomerIdExecuter extends Executer {

	private CustomerFeedbackVO vo = new CustomerFeedbackVO();

	public AddCustomerFeedbackByCustomerIdExecuter(String customerId, BB2Account account) throws BizException {
		super(account);
		vo.setCustomerId(customerId);
		vo.setReportedBy(getLegalName());
		vo.setStatus("OPEN");
		vo.setPartFrom("INVENTORY");
		this.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName())).append(new NewFeedbackNumberFilter(vo, "FEEDBACK_NUMBER", "setFeedbackNumber", vo.getFeedbackNumber())).append(new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK_ID", vo.getFeedbackNumber(), false));

	}

	@Override
	public Object execute() throws BizException {

		CustomerFeedbackVO result = null;

		try {
			result = (new CustomerFeedbackDao(getAccount())).addCustomerFeedback(vo);

		}
		catch (DBAccessException e) {
			// A database failure surfaces as a BizException tagged CUSTOMER_FEEDBACK with reason
			// SAVE_TO_DB_ERROR, and the original exception is kept as the cause.
			throw new BizException(e, "CUSTOMER_FEEDBACK", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}

}
