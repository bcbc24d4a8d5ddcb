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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Batch update customer feedback's function.
 * First deletes all existing items of the feedback,
 * then adds the new items.
 *
 */
public class BatchUpdateCustomerFeedbackItemExectuer extends Executer {

	// Logger
	private static Logger logger = Logger.getLogger(BatchUpdateCustomerFeedbackItemExectuer.class);
	
	/**
	 * DAO 
	 */
	private CustomerFeedbackDao dao = null;
	
	/**
	 * input items with vo
	 */
	private List list  = null;
	
	/**
	 * feedback number the items belong to
	 */
	private String feedBackNumber = null;

	/**
	 * Constructor. 
	 * @param list input items with vo
	 * @param feedBackNumber input the feedBackNumber items related to
	 * @param account current user
	 * @throws BizException
	 */
	public BatchUpdateCustomerFeedbackItemExectuer(
			ArrayList list,
			String feedBackNumber,
			BB2Account account) throws BizException {
		super(account);
		
		// Initialize DAO
		dao = new CustomerFeedbackDao(this.getAccount());
		
		// Check for Forbidden empty and null
		this.append(
				new NotNullChecker("A_COLLECTION_OF_FEEDBACK_ITEM",
						list)).append(
								new NotNullChecker("CUSTOMER_FEEDBACK",
										feedBackNumber)
								);
		// Normalized before the exist check and before it is stamped on every item, so all of them
		// use the same trimmed upper-case key; a null number fails here, before its NotNullChecker
		// runs.
		feedBackNumber = feedBackNumber.trim().toUpperCase();
		
		// Check feedBackNumber exists
		this.append(
				new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK",
						feedBackNumber)
						);
		
		// As with feedBackNumber, a null list fails at this line, ahead of its queued checker.
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			FeedbackItemVO vo = (FeedbackItemVO) iter.next();
			this.append(
					new NotNullChecker("FEEDBACK_ITEM",
							vo)).append(
									new NotNullChecker("FEEDBACK_ITEM_PK",
											vo.getPk())
									);
			// bind each item to the feedback number
			vo.getPk().setFeedBackNumber(feedBackNumber);
			
			// Each item must already exist under this feedback number, so the batch replaces
			// existing rows and cannot introduce new item keys.
			this.append(
					// check if this customer feedback item exist
					new CustomerFeedbackItemExistChecker("FEEDBACK_ITEM",
							vo.getPk()));
		}
		
		this.list = list;
		this.feedBackNumber = feedBackNumber;
	}

	public Object execute() throws BizException {
		// Returns null on success as well as on this path; callers get no item data back.
		if(list == null || feedBackNumber == null){
			// checked feedBackNumber and list by Not null checker,
			// no exceptions will be thrown here 
			return null;
		}
		try {
			// Delete must come before the adds, otherwise the re-inserted keys would collide with
			// the existing rows. If an add fails after the delete, the items already deleted are
			// not restored here.
			dao.deleteCustomerFeedbackItems(feedBackNumber);
			// Add correct FeedbackItems to Db
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				FeedbackItemVO vo = (FeedbackItemVO) iter.next();
				dao.addCustomerFeedbackItem(vo);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
	}
}
