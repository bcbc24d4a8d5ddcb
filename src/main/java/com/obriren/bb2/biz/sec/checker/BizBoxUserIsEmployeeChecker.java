/*
 * Checks through UserDao whether the login name it holds belongs to an employee, and throws a
 * BizException when the answer differs from the outcome expected at construction. The inherited
 * check on the value runs before the lookup.
 */
package com.obriren.bb2.biz.sec.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * 
 * @desc
 *       <p>
 *       Feature:检查Bizbox用户是否为员工。
 *       </p>
 *       <p>
 *       Details:</br> 1. 参数为登录名。
 *       </p>
 */

public class BizBoxUserIsEmployeeChecker extends NotEmptyStringChecker {

	/**
	 * Expected outcome: true demands that the user is an employee, false demands that it is not;
	 * defaults to true.
	 */
	private boolean trueIsMyWish = true;

	public BizBoxUserIsEmployeeChecker(String name, String userName, boolean trueIsMyWish) {
		super(name, userName);
		this.trueIsMyWish = trueIsMyWish;
	}

	public BizBoxUserIsEmployeeChecker(String name, String userName) {
		super(name, userName);
		trueIsMyWish = true;
	}

	/** 检查Bizbox用户是否为员工 */
	@Override
	public void execute() throws BizException {
		super.execute();

		String userName = (String) this.getValue();
		try {
			UserDao userDao = new UserDao(this.getAccount());
			boolean isExist = userDao.isBizBoxUserAEmployeeByUserName(userName);
			// With the flag true, a non-employee fails with the not-employee reason; with it
			// false, an employee fails with the already-exist reason.
			if (this.trueIsMyWish && !isExist) {
				throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_NOT_EMPLOYEE, userName);
			} else if (!this.trueIsMyWish && isExist) {
				throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_ALREADY_EXIST, userName);
			}
		} catch (DBAccessException ex) {
			// Lookup failures are rethrown without a specific reason code.
			throw new BizException(ex, "BIZBOX_USER");
		}
	}

}
