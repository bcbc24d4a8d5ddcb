/*
 * Requires a non-empty engineering change request number to exist according to ECRequestDao.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EcrExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(EcrExistChecker.class);

	/**
	 * The constructor 
	 */
	public EcrExistChecker(String name, String ecr) {
		super(name, ecr);
	}

	@Override
	public void execute() throws BizException{
		super.execute();
		try {
			String value = (String) this.getValue();
			boolean isExist = false;
			// isExist starts false and is replaced by the DAO result. A missing request raises
			// ENGINEERING_CHANGE_REQUEST_NOT_EXIST with the number, and lookup failures are
			// wrapped under ECR.
			isExist = new ECRequestDao(this.getAccount()).isECRExistent(value);
			if (isExist == false) {
				logger.debug("## EcrExistChecker : " + super.getName() + " doesn't exist ");
				throw new BizException(this.getName(), BIZReason.ENGINEERING_CHANGE_REQUEST_NOT_EXIST, value);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ECR");
		}
	}
}
