/*
 * Requires that a manufacturer id is not yet in use. It uses the same AddressDao existence query
 * as the existence check but inverts the result, raising MANUFACTURER_ID_ALREADY_EXIST on a match.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ManufacturerIdNotExistChecker extends StringChecker {

	private static Logger logger = Logger.getLogger(ManufacturerIdNotExistChecker.class);
	private boolean isExist = false;

	public ManufacturerIdNotExistChecker(String name, String manufactorId) {
		super(name, manufactorId);
	}

	public void execute() throws BizException {
		checkDb();
		if (this.isExist) {
			logger.debug("## Manufacturer Id Exist Checker" + super.getValue() + " is not exist");
			throw new BizException(super.getName(), BIZReason.MANUFACTURER_ID_ALREADY_EXIST, getValue());
		}
	}

	/**
	 * The base string check runs before the query. A DBAccessException becomes
	 * FIND_MANUFACTURER_ID_ERROR.
	 */
	private void checkDb() throws BizException {
		super.execute();
		try {
			this.isExist = new AddressDao(getAccount()).isManufacturerIdExist((String) super.getValue());

		} catch (DBAccessException e) {
			throw new BizException(e, "MANUFACTURER", BIZReason.FIND_MANUFACTURER_ID_ERROR);
		}

	}

}
