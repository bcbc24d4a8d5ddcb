/*
 * Requires a non-empty design control value to exist according to EngineeringDCDao; this checker
 * has no option to demand absence.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class DesignControlExistChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(DesignControlExistChecker.class);

	/**
	 * The constructor
	 */
	public DesignControlExistChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		// The non-empty check runs before the lookup.
		super.execute();
		String value = (String) this.getValue();
		try {
			boolean isExist = new EngineeringDCDao(this.getAccount()).isDesignControlExist(value);
			if (!isExist) {
				logger.debug("## DesignControlExistChecker: " + this.getName() + this.getValue() + " doesn't exist.");
				// The missing value is passed as the message argument; database failures below are
				// wrapped under the DESIGN_CONTROL tag.
				throw new BizException(this.getName(), BIZReason.DESIGN_CONTROL_NOT_EXIST, this.getValue());
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "DESIGN_CONTROL");
		}
	}
}
