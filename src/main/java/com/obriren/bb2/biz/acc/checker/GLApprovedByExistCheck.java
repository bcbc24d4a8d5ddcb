/*
 * Checks whether a general ledger approval exists for a user name through
 * AccountGLDao.isGLApprovalExistByUserName. The result is compared with existIsMyWish, and a
 * mismatch throws NOT_EXIST or ALREADY_EXIST with the name. It differs from
 * GeneralLedgerApprovalExistChecker in looking up by user name, building its DAO from getSystem(),
 * and keeping the original database exception when wrapping.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * GeneralLedgerApproval 가 존재하는지 체크한다.
 */
public class GLApprovedByExistCheck extends NotEmptyStringChecker{

	/**
	 * The logger is registered under AccountNumberExistChecker, so these debug lines appear under
	 * that class's logger category and level.
	 */
	private static Logger logger = Logger.getLogger(AccountNumberExistChecker.class);

	/**
	 * true requires an approval for the name and false requires none; the two-argument constructor
	 * sets true.
	 */
	private boolean existIsMyWish = true;
	
	public GLApprovedByExistCheck(String name, String approveBy, boolean existIsMyWish){
		super(name, approveBy);
		this.existIsMyWish = existIsMyWish;
	}
	
	public GLApprovedByExistCheck(String name, String approveBy){
		super(name, approveBy);
		this.existIsMyWish = true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
	 */
	public void execute() throws BizException {
		super.execute();
		String approveBy = (String)getValue();
		try{
			AccountGLDao dao = new AccountGLDao(BB2Account.getInstance(getSystem()));
			boolean isExist = dao.isGLApprovalExistByUserName(approveBy);
			// Only a mismatch between flag and lookup throws; both errors carry the user name as
			// argument.
			if ((existIsMyWish) && (!isExist)){
				logger.debug("##GLApprovedByExistChecker " + getName() + " " + getValue() + " doesn't exist");
				throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.GENERAL_LEDGER_APPROVAL_NOT_EXIST, approveBy);
			}else if ((!existIsMyWish)&&(isExist)){
				logger.debug("##GLApprovedByExistChecker " + getName() + " " + getValue() + " has exist");
				throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.GENERAL_LEDGER_APPROVAL_ALREADY_EXIST, approveBy);
			}
		}
		catch(DBAccessException ex){
			throw new BizException(ex, "GENERAL_LEDGER_APPROVAL");
		}
	}

}
