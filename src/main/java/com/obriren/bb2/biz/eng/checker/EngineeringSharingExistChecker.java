/*
 * Verifies that an engineering sharing id exists, or, with existIsMyWish false, that it does not.
 * checkDb runs the inherited string check and then queries EngineeringSharingDao. That DAO uses
 * the account that BB2Account.getInstance returns for the checker's system rather than
 * getAccount(). execute compares the result with the wanted state and throws
 * ENGINEERING_SHARING_ALREADY_EXIST or ENGINEERING_SHARING_NOT_EXIST, carrying the id.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class EngineeringSharingExistChecker extends StringChecker {
	private static Logger logger = Logger.getLogger(EngineeringSharingExistChecker.class);
	private boolean isExist=false;
	/**
	 * Defaults to true through the two-argument constructor.
	 */
	private boolean existIsMyWish=true;

	public EngineeringSharingExistChecker(String name, String shareId) {
		this(name,shareId,true);
	}
	
	public EngineeringSharingExistChecker(String name, String shareId,boolean existIsMyWish) {
		super(name, shareId);
		this.existIsMyWish=existIsMyWish;
	}

	@Override
	public void execute() throws BizException {
		checkDb();
		if (isExist && !existIsMyWish) {
			// Only the case where the id exists but should not is logged before throwing.
			logger.debug("## Engineering Sharing Exist Checker"+super.getValue()+" is already exist");
			throw new BizException(getName(), BIZReason.ENGINEERING_SHARING_ALREADY_EXIST,getValue());
		
		}
		if (!isExist && existIsMyWish)
			throw new BizException(getName() , BIZReason.ENGINEERING_SHARING_NOT_EXIST,getValue());
	}

	private void checkDb() throws BizException {
		super.execute();
		try {
			isExist = new EngineeringSharingDao(BB2Account.getInstance(getSystem())).isEngineeringSharingExist((String)getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING", BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}

}
