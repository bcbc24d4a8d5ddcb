/*
 * Rejects an engineering sharing item key that already exists. checkDb runs the inherited not-null
 * check and then asks EngineeringSharingDao whether the key's part number exists. That DAO is
 * built from BB2Account.getInstance(getSystem()). execute throws
 * ENGINEERING_SHARING_ITEM_ALREADY_EXIST when the key is found.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class EngineeringSharingItemNotExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(EngineeringSharingItemNotExistChecker.class);
	private boolean isExist=false;

	public EngineeringSharingItemNotExistChecker(String name, EngineeringSharingItemPK pk) {
			super(name, pk);
	}
	
	@Override
	public void execute() throws BizException {
		checkDb();
		EngineeringSharingItemPK pk= (EngineeringSharingItemPK)getValue();
		if (isExist ) {
			logger.debug("## Engineering Sharing item Exist Checker"+super.getValue()+" is already exist");
			// The message value joins company id, part number and part type with dots; for
			// example, company C1, part P100 and type A give C1.P100.A.
			throw new BizException(getName(), BIZReason.ENGINEERING_SHARING_ITEM_ALREADY_EXIST,(pk.getCompanyId()+"."+pk.getPartNumber()+"."+pk.getPartType()));
		
		}
 	}

	private void checkDb() throws BizException {
		super.execute();
		try {
			isExist = new EngineeringSharingDao(BB2Account.getInstance(getSystem())).isPartNumberExist((EngineeringSharingItemPK)getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING_ITEM", BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}
}
