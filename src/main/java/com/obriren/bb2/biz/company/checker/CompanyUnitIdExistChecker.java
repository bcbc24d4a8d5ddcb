/*
 * Checks a company unit id against the database in either direction. With existIsMyWish true, the
 * default from the two-argument constructor, a missing unit fails; with false, an existing unit
 * fails. checkDb runs the base checker first, then queries through a DAO built from
 * BB2Account.getInstance for the checker's system instead of getAccount. It stores the answer in
 * isExist for execute to read.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CompanyUnitIdExistChecker extends BaseChecker{
	
	private static Logger logger = Logger.getLogger(CompanyUnitIdExistChecker.class);
	private boolean isExist = false;
	private boolean existIsMyWish = true;
	
	
	
	
	public CompanyUnitIdExistChecker(String name, String id) {
		this(name, id, true);
	}

	public CompanyUnitIdExistChecker(String name, String id, boolean existIsMyWish) {
		super(name, id);
		this.existIsMyWish = existIsMyWish;
	}

	@Override
	public void execute() throws BizException {
	
		checkDb();
		// Each failing branch logs at debug level before throwing; when isExist matches
		// existIsMyWish the check passes silently.
		if(!isExist&& existIsMyWish){
			logger.debug("## Company Unit Id  :" + super.getValue() + " is not exist");
			throw new BizException(getName(), BIZReason.COMPANY_UNIT_NOT_EXIST, getValue());
		}else if(isExist&& !existIsMyWish) {
			
			logger.debug("## Company Unit Id :" + super.getValue() + " exist");
			throw new BizException(getName(), BIZReason.COMPANY_UNIT_ALREADY_EXIST, getValue());
		}
	}


	private void checkDb()  throws BizException{
		super.execute();
		CompanyUnitDao  dao =  null;
		try
		{	
			dao =  new CompanyUnitDao(BB2Account.getInstance(this.getSystem()));
			this.isExist = dao.isCompanyUnitExistent((String)this.getValue());  
		}
		catch (DBAccessException exc)
		{
			// Database failures are reported under the VENDOR tag with FIND_DB_ERROR.
			throw new BizException(exc, "VENDOR", BIZReason.FIND_DB_ERROR);
		}
	}
}
