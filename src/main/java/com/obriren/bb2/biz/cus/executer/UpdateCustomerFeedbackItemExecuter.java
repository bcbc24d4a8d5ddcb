package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Updates a customer feedback item
 */
public class UpdateCustomerFeedbackItemExecuter extends Executer {

	/**
	 * Log4j logger
	 */
	private static Logger logger = Logger.getLogger(UpdateCustomerFeedbackItemExecuter.class);

	/**
	 * DAO to operate data from customer feedback and feedback item table
	 */
	private CustomerFeedbackDao dao = null;


	/**
	 * Input value object
	 */
	private FeedbackItemVO vo  = null;

	/**
	 * Constructor. 
	 * @param vo input value object
	 * @param account current user
	 * @throws BizException
	 */
	public UpdateCustomerFeedbackItemExecuter(FeedbackItemVO vo
			,BB2Account account) throws BizException {
		// vo is dereferenced while the checkers are queued, so a null vo or a null key throws
		// here, ahead of the NotNullChecker.
		super(account);

		// Initialize DAO
		dao = new CustomerFeedbackDao(this.getAccount());

		// Check for Forbidden empty and null
		this.append(
				new NotNullChecker("FEEDBACK_ITEM",
						vo))
						// check if this customer feedback item exist
						.append(
								new CustomerFeedbackItemExistChecker("FEEDBACK_ITEM",
										vo.getPk(), true))	
										// check if Customer feedback exist
										.append(
												new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK",
														vo.getPk().getFeedBackNumber()));
		// Kept for execute; both the item and its parent feedback must already exist.
		this.vo = vo;
	}

	public Object execute() throws BizException {
		FeedbackItemVO result = null;
		// When this method is reached through the checkers, vo is not null.
		if(vo == null){
			// checked by NotNull checker
			return result;
		}
		try {
			// Returns the item the DAO reports after the update.
			result = dao.updateCustomerFeedbackItem(vo);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}
}
