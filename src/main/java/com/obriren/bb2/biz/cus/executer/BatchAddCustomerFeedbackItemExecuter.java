package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackItemExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Adds a batch of customer feedback items
 */
public class BatchAddCustomerFeedbackItemExecuter extends Executer {

	/**
	 * Log4j logger
	 */
	private static Logger logger = Logger.getLogger(BatchAddCustomerFeedbackItemExecuter.class);
	
	/**
	 * DAO to operate data in DB
	 */
	private CustomerFeedbackDao dao = null;
	
	/**
	 * Items accepted by the constructor, kept in input order for the insert loop.
	 */
	private List list = null;
	
	// keys already seen, used to reject duplicates in the batch
	private HashSet set = new HashSet();
	
	/**
	 * Constructor. 
	 * @param list feedback items to add
	 * @param account current user
	 * @throws BizException
	 */
	public BatchAddCustomerFeedbackItemExecuter(ArrayList list,BB2Account account)
			throws BizException {
		super(account);
		
		// Initialize DAO
		dao = new CustomerFeedbackDao(this.getAccount());
		
		// Check for Forbidden empty and null
		this.append(
				new NotEmptyCollectionChecker("A_COLLECTION_OF_FEEDBACK_ITEM",
						list));
		
		// list is dereferenced here, before the queued NotEmptyCollectionChecker runs, so a null
		// list fails at this point rather than through the checker.
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// A null element fails on vo.getPk() below, before its NotNullChecker runs.
			FeedbackItemVO vo = (FeedbackItemVO) iter.next();
			
			this.append(
					new NotNullChecker("FEEDBACK_ITEM",
							vo))
					// check that this customer feedback item does not exist yet
					.append(
							new CustomerFeedbackItemExistChecker("FEEDBACK_ITEM",
									vo.getPk(), false))
					.append(
							new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK",
									vo.getPk().getFeedBackNumber()));
			
			// Duplicate keys inside one batch are rejected immediately with DUPLICATE_ITEM, since
			// the exist checker compares against the database only and cannot see other items of
			// this batch.
			if(set.contains(vo.getPk())){
				throw new BizException("CUSTOMER_FEEDBACK_ITEM",
						BIZReason.DUPLICATE_ITEM);
			}
			set.add(vo.getPk());
		}
		this.list = list;
	}

	/**
	 * Items are inserted one by one; if an insert fails midway, earlier inserts in this call are
	 * not undone here.
	 */
	public Object execute() throws BizException {

		ArrayList results = new ArrayList();
		
		if(list == null){ // checked by NotEmptyCollection checker 
			return results;
		}
		
		try {
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				FeedbackItemVO vo = (FeedbackItemVO) iter.next();
				FeedbackItemVO item = dao.addCustomerFeedbackItem(vo);
				results.add(item);
			}
		} catch (DBAccessException ex) {
			// Returns one saved item per input item, in input order.
			throw new BizException(ex);
		}

		return results;
	}

}
