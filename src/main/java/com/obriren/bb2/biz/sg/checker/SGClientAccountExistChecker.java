/*
 * Checks an SG client account key in two steps: first the inherited not-null check, then a
 * database lookup. Depending on a flag, the account is required either to exist or to be absent,
 * and a BizException with the matching reason is thrown otherwise.
 */
package com.obriren.bb2.biz.sg.checker;

import com.obriren.bb2.access.dao.SGCartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGClientAccountPK;

import org.apache.log4j.Logger;

public class SGClientAccountExistChecker  extends NotNullChecker {
	
	private static Logger logger = Logger.getLogger(SGClientAccountExistChecker.class);
	/**
	 * When true, the account must exist. When false, it must not, for example when a new account
	 * is being created.
	 */
	private boolean existIsMyWish = true;
	
	public SGClientAccountExistChecker(String name, SGClientAccountPK value) {
		this( name, value, true);
	}
	
	public SGClientAccountExistChecker(String name, SGClientAccountPK value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	
	@Override
	public void execute() throws BizException {
		// The inherited check runs before the lookup, so the DAO only sees values that passed it.
		super.execute();
		try {
			SGClientAccountPK value = (SGClientAccountPK)super.getValue();
			
			// A new DAO is opened on the checker's account for each run.
			SGCartDao dao = new SGCartDao(this.getAccount());
			boolean isExist = dao.isSGClientAccountExist(value );
			
			if ( existIsMyWish ){
				if ( !isExist){
					logger.debug("## SGClientAccountExistChecker : " + super.getName() + " " + value + " isn't exist." );
					throw new BizException( getName(), BIZReason.SG_CLIENT_ACCOUNT_NOT_EXIST, value );
				}
			} else {
				if ( isExist){
					logger.debug("## SGClientAccountExistChecker : " + super.getName() + " " + value + " has exist." );
					throw new BizException( getName(), BIZReason.SG_CLIENT_ACCOUNT_ALREADY_EXIST, value );
				}
			}
		} catch (DBAccessException e) {
			// Database failures are rethrown as BizException wrapping the original.
			throw new BizException(e);
		}
	}
}
