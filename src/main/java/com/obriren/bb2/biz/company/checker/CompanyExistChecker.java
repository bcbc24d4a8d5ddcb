/*
 * Fails validation when a company id is not found in company settings data. checkDb runs the
 * inherited non-empty check, then queries existence and stores the answer in isExist. execute
 * throws COMPANY_NOT_EXIST, with the id as argument, when that answer is false. getExistenceStatus
 * exposes the stored answer.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CompanyExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(CompanyExistChecker.class);
	/**
	 * Answer of the last lookup; stays false until execute runs.
	 */
	private boolean isExist = false;
	
	public CompanyExistChecker(String name, String companyId) {
		super(name, companyId);
	}


	@Override
	public void execute() throws BizException {
		checkDb();
		if(!isExist){
			logger.debug("## Company Exist Checker" + super.getValue() + " is not exist");
			throw new BizException(getName(), BIZReason.COMPANY_NOT_EXIST, getValue());
		}
	}

	private void checkDb()  throws BizException{
		// The inherited check runs before the query, so if it throws, no lookup happens.
		super.execute();
		CompanySettingsDao dao =  null;
		try
		{	
			dao =  new CompanySettingsDao(this.getAccount());
			this.isExist = dao.isCompanyExist((String)this.getValue());
		}
		catch (DBAccessException exc)
		{
			throw new BizException(exc, "CURRENCY", BIZReason.FIND_CURRENCY_ERROR);
		}
	}
	

	protected boolean getExistenceStatus(){ return this.isExist; }
}
