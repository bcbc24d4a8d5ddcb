/*
 * Requires that a carrier with the given primary key exists. It runs the inherited base check,
 * looks the key up through SalesAffixDao, and fails with CARRIER_NOT_EXIST when no row is found.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class CarrierExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(CarrierExistChecker.class);
	private boolean isExist;

	public CarrierExistChecker(String name, CarrierPK pk) {
		super(name, pk);
	}

	public void execute() throws BizException {
		super.execute();
		checkDb();
		CarrierPK pk = (CarrierPK) super.getValue();
		// The error detail combines the key parts as addressId + "." + seq, for example "A1.3".
		if (!isExist) {
			logger.debug("## Incoterm :" + super.getValue() + " Not Exist");
			throw new BizException(super.getName(), BIZReason.CARRIER_NOT_EXIST, pk.getAddressId() + "."
					+ pk.getSeq());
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
	 * Lets subclasses read the stored lookup result; it is false until execute has run.
	 */
	protected boolean getExistenceStatus() {
		return isExist;
	}
}
