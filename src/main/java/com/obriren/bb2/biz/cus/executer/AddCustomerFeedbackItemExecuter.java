/*
 * Saves one item under an existing customer feedback. The constructor appends a not-null check, a
 * check that the item key is not already in use, and a check that the parent feedback exists. The
 * parent is found by the feedback number held in the item's primary key. execute passes the stored
 * item to CustomerFeedbackDao and returns the DAO's result.
 */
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

public class AddCustomerFeedbackItemExecuter extends Executer
{
    private static Logger logger = Logger.getLogger(AddCustomerFeedbackItemExecuter.class);
	private CustomerFeedbackDao dao = null;
    private FeedbackItemVO vo = null;
    public AddCustomerFeedbackItemExecuter(FeedbackItemVO vo, BB2Account account) throws BizException {
    	super(account);
    	// The DAO is built once per executer from the caller's account and reused by execute.
    	dao = new CustomerFeedbackDao(this.getAccount());
    	this.append(new NotNullChecker("FEEDBACK_ITEM", vo))
    	    .append(new CustomerFeedbackItemExistChecker("FEEDBACK_ITEM", vo.getPk(), false))
    	    .append(new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK", vo.getPk().getFeedBackNumber()));
    	this.vo = vo;
    }
    
    public Object execute() throws BizException{
    	FeedbackItemVO result = null;
    	// A null item makes execute return null without touching the database.
    	if(vo == null)
    	{
    		return result;
    	}
    	try
    	{
    		result = dao.addCustomerFeedbackItem(vo);
    	}
    	catch(DBAccessException ex)
    	{
    		throw new BizException(ex);
    	}
    	return result;
    }
}
