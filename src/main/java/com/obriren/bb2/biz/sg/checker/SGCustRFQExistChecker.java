/*
 * Checks a customer RFQ id in two steps: first the inherited not-empty-string check, then a
 * database lookup. Depending on a flag, the RFQ is required either to exist or to be absent, and a
 * BizException with the matching reason is thrown otherwise.
 */
package com.obriren.bb2.biz.sg.checker;

import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SGCustRFQExistChecker extends NotEmptyStringChecker {
	
	private static Logger logger = Logger.getLogger(SGCustRFQExistChecker.class);
	/**
	 * When true, the RFQ must exist. When false, it must not, so the same checker can guard both
	 * edits and inserts.
	 */
	private boolean existIsMyWish = true;
	
	public SGCustRFQExistChecker(String name, String value) {
		this( name, value, true);
	}
	
	public SGCustRFQExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	
	@Override
	public void execute() throws BizException {
		// The inherited check runs before the lookup, so the DAO only sees values that passed it.
		super.execute();
		try {
			String value = (String)super.getValue();
			
			SgClientProgramDao dao = new SgClientProgramDao(this.getAccount());
			boolean isExist = dao.isSGCustRequestForQuoteExist(value );
			
			if ( existIsMyWish ){
				if ( !isExist){
					logger.debug("## SGCustRFQExistChecker : " + super.getName() + " " + value + " isn't exist." );
					throw new BizException( getName(), BIZReason.SG_CUST_RFQ_NOT_EXIST, value );
				}
			} else {
				if ( isExist){
					logger.debug("## SGCustRFQExistChecker : " + super.getName() + " " + value + " has exist." );
					throw new BizException( getName(), BIZReason.SG_CUST_RFQ_ALREADY_EXIST, value );
				}
			}
		} catch (DBAccessException e) {
			// Database failures are rethrown as BizException wrapping the original.
			throw new BizException(e);
		}
	}
}
