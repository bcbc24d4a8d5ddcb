/*
 * Adds a question item to an existing customer service incident. The constructor appends not-null
 * and not-empty checks on the incident number and question, and uppercase filters on the text
 * fields. It then appends a check on the incident and a check on the item id. execute inserts the
 * item through CustomerIncidentDao and reads it back by its id.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerServiceIncidentExistChecker;
import com.obriren.bb2.biz.cus.checker.CustomerServiceIncidentItemExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddCustomerIncidentItemExecuter extends Executer
{
    private static Logger logger = Logger.getLogger(AddCustomerIncidentItemExecuter.class);
	private CustomerIncidentDao dao = null;
    private CustomerServiceIncidentItemVO vo = null;
    public AddCustomerIncidentItemExecuter(CustomerServiceIncidentItemVO csItemVo, BB2Account account) throws BizException {
    	super(account);
    	// One DAO instance, built here from the account, serves both the insert and the read-back
    	// in execute.
    	dao = new CustomerIncidentDao(this.getAccount());
    	// The two existence checkers get opposite flags: true for the incident number and false
    	// for the item id. The feedback executers pass false when checking a new record's key.
    	this.append(new NotNullChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_VO", csItemVo))
    	    .append(new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_NUMBER", csItemVo.getIncidentNumber()))
    	    .append(new NotEmptyStringChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_QUESTION", csItemVo.getQuestion()))
    	    
             .append(new ToUpcaseTextFilter(csItemVo,"CUSTOMER_SERVICE_INCIDENT_NUMBER", "setIncidentNumber", csItemVo.getIncidentNumber()))
             .append(new ToUpcaseTextFilter(csItemVo,"QUESTION", "setQuestion", csItemVo.getQuestion()))
             .append(new ToUpcaseTextFilter(csItemVo,"ANALYSIS", "setAnalysis", csItemVo.getAnalysis()))
             .append(new ToUpcaseTextFilter(csItemVo,"DESCRIPTION", "setDescription", csItemVo.getDescription()))
             .append(new ToUpcaseTextFilter(csItemVo,"RESULT", "setResults", csItemVo.getResults()))
             .append(new ToUpcaseTextFilter(csItemVo,"STATUS", "setStatus", csItemVo.getStatus()))

    	    .append(new CustomerServiceIncidentExistChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_ID", csItemVo.getIncidentNumber(), true))
    	    .append(new CustomerServiceIncidentItemExistChecker("CUSTOMER_SERVICE_INCIDENT_ITEM_ID",csItemVo.getIi(), false))
    	    ;
    	vo = csItemVo;
    }
    
    public Object execute() throws BizException{
    	try
    	{
    		// The return value of addIncidentItem is ignored; the result comes from the lookup on
    		// the next line instead.
    		dao.addIncidentItem(vo);
    		// Reading back by getIi() returns the stored row rather than the caller's object.
    		CustomerServiceIncidentItemVO result = (CustomerServiceIncidentItemVO) dao.getCustomerServiceIncidentItemInfoByPk(vo.getIi());
    		return result;
    	}
    	catch(DBAccessException e)
    	{
    		// A failure in either the insert or the lookup maps to CUSTOMER_SERVICE_INCIDENT_ITEM
    		// with SAVE_TO_DB_ERROR.
    		throw new BizException(e, "CUSTOMER_SERVICE_INCIDENT_ITEM", BIZReason.SAVE_TO_DB_ERROR);
    	}
    }
}
