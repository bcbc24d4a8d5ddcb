/*
 * Fails when a manufacturer id is flagged as deleted in AddressDao. The inherited string check
 * runs inside checkDb, so it still comes before the query.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ManufacturerIdDeletedChecker extends StringChecker {
	private static Logger logger = Logger.getLogger(ManufacturerIdDeletedChecker.class);
	private boolean isDeleted = false;

	public ManufacturerIdDeletedChecker(String name, String oldManufactId) {
		super(name, oldManufactId);
	}

	@Override
	public void execute() throws BizException {
		checkDb();
		// The raw id value is passed as the error detail for MANUFACTURER_ID_IS_DELETED.
		if (isDeleted) {
			throw new BizException(getName(), BIZReason.MANUFACTURER_ID_IS_DELETED, getValue());
		}
	}

	/**
	 * A query failure becomes FIND_MANUFACTURER_ID_ERROR under "MANUFACTURER", so the caller sees
	 * a business error rather than a database exception.
	 */
	private void checkDb() throws BizException {
		super.execute();
		try {
			this.isDeleted = new AddressDao(getAccount()).isManufacturerIdDeleted((String) super.getValue());

		} catch (DBAccessException e) {
			throw new BizException(e, "MANUFACTURER", BIZReason.FIND_MANUFACTURER_ID_ERROR);
		}
	}

}
