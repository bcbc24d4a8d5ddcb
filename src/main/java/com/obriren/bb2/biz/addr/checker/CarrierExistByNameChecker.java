/*
 * Requires that a carrier name exists for the given address. It runs the inherited string check,
 * queries SalesAffixDao by name and address id, and then raises CARRIER_NOT_EXIST.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CarrierExistByNameChecker extends StringChecker {
	private static Logger logger = Logger.getLogger(CarrierExistByNameChecker.class);
	private boolean isExist;
	private String addressId;

	public CarrierExistByNameChecker(String name, String carrier, String addressId) {

		super(name, carrier);
		this.addressId = addressId;
	}

	public void execute() throws BizException {
		super.execute();
		checkDb();
		// An empty name is accepted: the query still ran in checkDb, but its result is ignored
		// here. The error detail is name + "." + addressId.
		if (!super.getValue().equals("")) {
			if (!isExist) {
				logger.debug("## Incoterm :" + super.getValue() + " Not Exist");
				throw new BizException(super.getName(), BIZReason.CARRIER_NOT_EXIST, (String) super.getValue()
						+ "." + addressId);
			}
		}

	}

	private void checkDb() throws BizException {
		try {
			isExist = new SalesAffixDao(getAccount()).isCarrierByNameExist((String) super.getValue(), addressId);

		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.FIND_CARRIER_ERROR);
		}
	}

	/**
	 * Lets subclasses read the query result, which is only meaningful after execute has run
	 * checkDb.
	 */
	protected boolean getExistenceStatus() {
		return isExist;
	}
}
