/*
 * Stores a collection of part numbers and looks up the current user's true name when constructed,
 * while execute does nothing and returns null. The constructor registers a non-empty user name
 * check, keeps the collection as given, and fetches the true name through UserDao, wrapping any
 * DBAccessException in a BizException.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * MRP执行程序
 * 保存零件号集合,并取得当前账户的真实姓名.
 */
public class MMrpAuditExecuter extends Executer {
	
	private static Logger logger = Logger.getLogger(MMrpAuditExecuter.class);
	private Collection pnSet = null; 
	/**
	 * Stays an empty string unless the lookup returns a value.
	 */
	private String trueName = ""; 
	
	/**
	 * MRP执行程序:
	 * @param pnSet 零件号集合
	 * @param account 密匙账号
	 * @throws BizException
	 */
	public MMrpAuditExecuter(Collection pnSet, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("USER_NAME", getUserName()));
		this.pnSet = pnSet;
		try {
			this.trueName = new UserDao(getAccount()).findTrueName(getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
	
	
	/**
	 * MRP执行程序，
	 * 重写父类Executer中的execute方法.
	 * 不执行任何操作,返回null.
	 */
	public Object execute() throws BizException {
		// Returns null whatever pnSet or trueName hold.
		return null;  
	}
}
