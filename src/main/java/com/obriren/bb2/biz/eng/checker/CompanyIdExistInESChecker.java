/*
 * Requires a non-empty company id to have an engineering sharing record, failing with
 * ENGINEERING_SHARING_NOT_EXIST otherwise. checkDb fills the isExist field that execute then
 * reads.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CompanyIdExistInESChecker extends NotEmptyStringChecker 
{
	private static Logger logger = Logger.getLogger(CompanyIdExistInESChecker.class);
	/**
	 * Overwritten by each checkDb call before execute reads it.
	 */
	private boolean isExist=false;

	public CompanyIdExistInESChecker(String name,String value)
	{
		super(name,value);
	}
	
	@Override
	public void execute() throws BizException 
	{
		checkDb();
		if ( !isExist )
		{
			logger.debug("## Id Exist In Engineering Sharing Checker" +super.getValue()+" is not exist");
			throw new BizException(this.getName(), BIZReason.ENGINEERING_SHARING_NOT_EXIST,this.getValue());
		}
	}
	
	private void checkDb() throws BizException
	{
		super.execute();
		try 
		{
			// The DAO gets the account resolved from this checker's system through
			// BB2Account.getInstance, not the one from getAccount().
			isExist = new EngineeringSharingDao(BB2Account.getInstance(this.getSystem())).isEngineeringSharingExist((String)this.getValue());
		} 
		catch (DBAccessException e) 
		{
			// Lookup failures are reported under the VENDOR tag with FIND_VENDOR_ID_ERROR.
			throw new BizException(e,"VENDOR",BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}

}
