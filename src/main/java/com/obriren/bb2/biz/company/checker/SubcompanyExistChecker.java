/*
 * Checks a subcompany id against company settings data in either direction. With existIsMyWish
 * true, a missing id fails with SUBCOMPANY_NOT_EXIST; with false, an existing id fails with
 * SUBCOMPANY_ALREADY_EXIST. checkDb returns its answer directly instead of storing it in a field.
 * It runs the inherited string check first, then builds its DAO from BB2Account.getInstance for
 * the checker's system.
 */
package com.obriren.bb2.biz.company.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class SubcompanyExistChecker extends StringChecker {

	private static Logger logger = Logger.getLogger(SubcompanyExistChecker.class);
	
	/**
	 * true requires the subcompany to exist; the two-argument constructor leaves it at that
	 * default.
	 */
	private boolean existIsMyWish = true;
	
	public SubcompanyExistChecker(String name, String addressId,	boolean existIsMyWish)
	{
		
		super(name, addressId);
		this.existIsMyWish = existIsMyWish;
		
	}
	
	public SubcompanyExistChecker(String name, String addressId) {
		super(name, addressId);
	}

	@Override
	public void execute() throws BizException {
		boolean isExist = checkDb();
		// Each failing branch logs at debug level before throwing; when the answer matches the
		// wish the check passes.
		if(existIsMyWish && !isExist){
			logger.debug("## Address Id Exist Checker" +super.getValue()+" doesn't exist");
			throw new BizException(getName(), BIZReason.SUBCOMPANY_NOT_EXIST, getValue());
		}else if(!existIsMyWish && isExist){
			logger.debug("## Address Id Exist Checker" +super.getValue()+" has exist");
			throw new BizException(getName(), BIZReason.SUBCOMPANY_ALREADY_EXIST, getValue());
		}
	}



	private boolean checkDb() throws BizException {
		super.execute();
		CompanySettingsDao dao =null; 
		try
		{	
			dao =  new CompanySettingsDao(BB2Account.getInstance(this.getSystem()));
			return (dao.isSubcompanyExist((String)this.getValue()));
		}
		catch (DBAccessException exc)
		{
			// Database failures are wrapped under the CUSTOMER tag with FIND_VENDOR_ID_ERROR.
			throw new BizException(exc, "CUSTOMER", BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}
}
