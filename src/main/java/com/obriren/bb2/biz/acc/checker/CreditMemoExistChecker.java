/*
 * Checks a credit memo number through AccountARDao.isCreditMemoExist. The parent non-empty string
 * check runs first. The lookup result is then compared with existIsMyWish, and a mismatch throws
 * CREDIT_MEMO_NOT_EXIST or CREDIT_MEMO_ALREADY_EXIST with the number.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CreditMemoExistChecker extends NotEmptyStringChecker{
	
	private static Logger logger = Logger.getLogger(CreditMemoExistChecker.class);

	/**
	 * true requires the memo to exist and false requires it to be absent; the two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;
	/**
	 * CM 번호가 존재하는지 체크한다.
	 * @param name : 이름
	 * @param cmNumber : CM 번호
	 * @param existIsMyWish
	 */
	public CreditMemoExistChecker(String name, String cmNumber, boolean existIsMyWish){
		super(name, cmNumber);
		this.existIsMyWish = existIsMyWish;
	}
	
	/**
	 * CM 번호가 존재하는지 체크한다.
	 * @param name : 이름
	 * @param cmNumber : CM 번호
	 */
	public CreditMemoExistChecker(String name, String cmNumber){
		this(name, cmNumber, true);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
	 */
	public void execute() throws BizException {
		super.execute();
		try{
			String cmNumber = (String)getValue();
			boolean isExist = false;
			AccountARDao dao = new AccountARDao(BB2Account.getInstance(getSystem()));
			isExist = dao.isCreditMemoExist(cmNumber);
			
			// Exists with the flag true, or absent with the flag false, falls through both
			// branches without throwing.
			if ((!isExist) && (existIsMyWish)){
				throw new BizException(getName(), BIZReason.CREDIT_MEMO_NOT_EXIST, cmNumber);
			}
			else if ((isExist) && (!existIsMyWish)){
				throw new BizException(getName(), BIZReason.CREDIT_MEMO_ALREADY_EXIST, cmNumber);
			}
		}
		catch(DBAccessException ex){
			// Database errors are wrapped under the field name "INVOICE", not under the checker's
			// own name.
			throw new BizException(ex, "INVOICE");
		}
	}
	
	
}
