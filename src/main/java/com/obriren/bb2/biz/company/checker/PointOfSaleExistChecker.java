/*
 * Fails validation when a point-of-sale id is not found in company settings data. checkDb first
 * runs the inherited non-empty check, then asks the DAO about the id and stores the answer in
 * isExist. execute throws POS_NOT_EXIST, with the id as argument, when that answer is false.
 * getExistenceStatus exposes the stored answer.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PointOfSaleExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(PointOfSaleExistChecker.class);
	/**
	 * Answer of the last lookup; stays false until execute has run.
	 */
	private boolean isExist = false;
	public PointOfSaleExistChecker(String name, String value) {
		super(name,value);
	}

	@Override
	public void execute() throws BizException {
		checkDb();
		if(!isExist){
			logger.debug("## Company Exist Checker" + super.getValue() + " is not exist");
			throw new BizException(getName(), BIZReason.POS_NOT_EXIST, getValue());
		}
	}

	private void checkDb()   throws BizException{
		// The inherited check runs before the query, so if it throws, no lookup happens.
		super.execute();
		CompanySettingsDao dao = null;
		try
		{	
			dao = new CompanySettingsDao(this.getAccount()); 
			this.isExist =dao.isPosExist((String)this.getValue()); 
		}
		catch (DBAccessException exc)
		{
			// Database failures are wrapped with the POS_SETTING tag and FIND_POS_ERROR.
			throw new BizException(exc, "POS_SETTING", BIZReason.FIND_POS_ERROR);
		}
	}
	

	protected boolean getExistenceStatus(){ return this.isExist; }
}
