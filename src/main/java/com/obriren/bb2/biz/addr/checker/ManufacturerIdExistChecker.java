/*
 * Requires that a manufacturer id exists. checkDb runs the inherited string check and then the
 * AddressDao existence query, and execute raises MANUFACTURER_ID_NOT_EXIST when the query returns
 * false.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ManufacturerIdExistChecker extends StringChecker {
	private static Logger logger = Logger.getLogger(ManufacturerIdExistChecker.class);
	private boolean isExist = false;

	public ManufacturerIdExistChecker(String name, String mManufactorId) {
		super(name, mManufactorId);
	}

	public void execute() throws BizException {
		checkDb();
		if (!isExist) {
			logger.debug("## Vendor Id Exist Checker" + super.getValue() + " is not exist");
			throw new BizException(super.getName(), BIZReason.MANUFACTURER_ID_NOT_EXIST, getValue());
		}
	}

	/**
	 * The base check runs here, before the query, so its own error surfaces first.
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
