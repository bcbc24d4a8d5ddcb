/*
 * Requires a non-empty engineering change notice number to exist, as reported by
 * EngineeringChangeDao.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class EcnExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(EcnExistChecker.class);

	/**
	 * The constructor
	 */
	public EcnExistChecker(String name, String ecn) {
		super(name, ecn);
	}

	@Override
	public void execute() throws BizException{
		// The inherited non-empty check runs before the lookup.
		super.execute();
		try {
			String value = (String) this.getValue();
			boolean isExist = false;
			isExist = new EngineeringChangeDao(this.getAccount()).isEngineeringChangeNoticeExist(value);
			if (isExist == false) {
				logger.debug("## EcnExistChecker : " + super.getName() + " doesn't exist ");
				// A missing notice raises ENGINEERING_CHANGE_NOTICE_NOT_EXIST with the number as
				// argument; lookup failures are wrapped under ECN.
				throw new BizException(this.getName(), BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_EXIST, value);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ECN");
		}
	}
}
