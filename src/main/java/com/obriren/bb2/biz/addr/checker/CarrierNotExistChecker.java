/*
 * Requires that no carrier with the given primary key exists yet, which is the inverse of the
 * existence check. It runs the same SalesAffixDao lookup after the inherited base check.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CarrierNotExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(CarrierNotExistChecker.class);
	private boolean isExist;

	public CarrierNotExistChecker(String name, CarrierPK car) {
		super(name, car);
	}

	public void execute() throws BizException {
		super.execute();
		checkDb();
		// A found row raises CARRIER_ALREADY_EXIST with addressId + "." + seq as the detail.
		if (isExist) {
			logger.debug("## Incoterm :" + super.getValue() + " Already Exist");
			CarrierPK pk = (CarrierPK) super.getValue();
			throw new BizException(super.getName(), BIZReason.CARRIER_ALREADY_EXIST, pk.getAddressId()
					+ "." + pk.getSeq());
		}
	}

	private void checkDb() throws BizException {
		try {
			isExist = new SalesAffixDao(getAccount()).isCarrierExist((CarrierPK) super.getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.FIND_CARRIER_ERROR);
		}
	}

	/**
	 * Lets subclasses read the lookup result, which is valid only after execute.
	 */
	protected boolean getExistenceStatus() {
		return isExist;
	}
}
