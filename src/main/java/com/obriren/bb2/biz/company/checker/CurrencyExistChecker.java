/*
 * Fails validation when a currency code is not found in company settings data. checkDb first runs
 * the inherited non-empty check, then asks the DAO whether the currency exists and stores the
 * answer in isExist. execute throws CURRENCY_NOT_EXIST, with the code as argument, when the answer
 * is false. getExistenceStatus exposes the stored answer.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CurrencyExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(CurrencyExistChecker.class);
	/**
	 * Answer of the last lookup; stays false until execute has run.
	 */
	private boolean isExist = false;
	
	public CurrencyExistChecker(String name, String currency) {
		super(name, currency);
	}


	@Override
	public void execute() throws BizException {
		checkDb();
		if(!isExist){
			logger.debug("## Currency Exist Checker" + super.getValue() + " is not exist");
			throw new BizException(getName(), BIZReason.CURRENCY_NOT_EXIST, super.getValue());
		}
	}

	private void checkDb()  throws BizException{
		// The inherited check runs before the query, so if it throws, no lookup happens.
		super.execute();
		CompanySettingsDao dao =  null;
		try
		{	
			dao =  new CompanySettingsDao(this.getAccount());
			this.isExist = dao.isCurrencyExist((String)this.getValue());
		}
		catch (DBAccessException exc)
		{
			// Database failures are wrapped with the CURRENCY tag and FIND_CURRENCY_ERROR.
			throw new BizException(exc, "CURRENCY", BIZReason.FIND_CURRENCY_ERROR);
		}
	}
	

	protected boolean getExistenceStatus(){ return this.isExist; }
}
