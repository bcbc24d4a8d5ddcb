/*
 * Looks up a salesman id through SalesmanDao and throws SALESMAN_NOT_EXIST when it is absent. The
 * lookup result is kept in a field so subclasses can read it through getExistenceStatus after
 * execute has run.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.SalesmanDao;
import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SalesmanExistChecker extends BaseChecker {
	private static Logger logger = Logger.getLogger(SalesmanExistChecker.class);
	/**
	 * Set only by checkDb, and false until execute runs.
	 */
	private boolean isExist;

	public SalesmanExistChecker(String name, int salesmanId) {
		super(name, salesmanId);
	}

	@Override
	public void execute() throws BizException {
		checkDb();
		if (!isExist) {
			logger.debug("## SalesmanId :" + super.getValue() + " is not exist");
			throw new BizException(this.getName(),
					BIZReason.SALESMAN_NOT_EXIST, this.getValue());
		}
	}

	private void checkDb() throws BizException {
		try {
			// Database errors become a BizException with FIND_SALESMAN_ERROR and the id.
			isExist = new SalesmanDao(this.getAccount())
					.isSalesmanExistent((Integer) getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALESMAN", BIZReason.FIND_SALESMAN_ERROR,
					this.getValue());
		}

	}

	/**
	 * @return the isExist
	 */
	protected boolean getExistenceStatus() {
		return isExist;
	}
}
