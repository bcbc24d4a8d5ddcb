/*
 * Fails validation when a currency code already exists, the reverse of the existence check.
 * checkDb first runs the inherited not-null check, then queries company settings data and stores
 * the answer in isExist. execute throws CURRENCY_ALREADY_EXIST, without the code as argument, when
 * the answer is true. getExistenceStatus exposes the stored answer.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CurrencyNotExistChecker extends NotNullChecker {

	private static Logger logger = Logger.getLogger(CurrencyNotExistChecker.class);
	/**
	 * Answer of the last lookup; stays false until execute has run.
	 */
	private boolean isExist = false;
	
	public CurrencyNotExistChecker(String name, String currency) {
		super(name, currency);
	}


	@Override
	public void execute() throws BizException {
		checkDb();
		if(isExist){
			logger.debug("## Currency Exist Checker" + super.getCheckedValue() + " is not exist");
			throw new BizException(getName(), BIZReason.CURRENCY_ALREADY_EXIST);
		}
	}

	private void checkDb()  throws BizException{
		// The inherited check runs first, and the value is then cast to String for the query.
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
