/*
 * Checks an SG company key in two steps: first the inherited not-null check, then a database
 * lookup. Depending on a flag, the company is required either to exist or to be absent, and a
 * BizException with the matching reason is thrown otherwise.
 */
package com.obriren.bb2.biz.sg.checker;

import com.obriren.bb2.access.dao.SGCartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCompanyPK;

import org.apache.log4j.Logger;

public class SGCompanyExistChecker extends NotNullChecker {
	
	private static Logger logger = Logger.getLogger(SGCompanyExistChecker.class);
	/**
	 * When true, the company must exist. When false, it must not, so the same checker can guard
	 * both edits and inserts.
	 */
	private boolean existIsMyWish = true;
	
	public SGCompanyExistChecker(String name, SGCompanyPK value) {
		this( name, value, true);
	}
	
	public SGCompanyExistChecker(String name, SGCompanyPK value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	
	@Override
	public void execute() throws BizException {
		// The inherited check runs before the lookup, so the DAO only sees values that passed it.
		super.execute();
		try {
			SGCompanyPK value = (SGCompanyPK)super.getValue();
			
			SGCartDao dao = new SGCartDao(this.getAccount());
			boolean isExist = dao.isSGCompanyExist(value );
			
			if ( existIsMyWish ){
				if ( !isExist){
					logger.debug("## SGCompanyExistChecker : " + super.getName() + " " + value + " isn't exist." );
					throw new BizException( getName(), BIZReason.SG_COMPANY_NOT_EXIST, value );
				}
			} else {
				if ( isExist){
					logger.debug("## SGCompanyExistChecker : " + super.getName() + " " + value + " has exist." );
					throw new BizException( getName(), BIZReason.SG_COMPANY_ALREADY_EXIST, value );
				}
			}
		} catch (DBAccessException e) {
			// Database failures are rethrown as BizException wrapping the original.
			throw new BizException(e);
		}
	}
}
