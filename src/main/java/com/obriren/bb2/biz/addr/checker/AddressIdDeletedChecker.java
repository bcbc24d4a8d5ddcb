/*
 * Rejects an address id that the database marks as deleted. execute() first runs the inherited
 * string check, then asks AddressDao, and throws ADDRESS_ID_IS_DELETED with the value when the
 * flag is set.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddressIdDeletedChecker extends StringChecker {

	private static Logger logger = Logger.getLogger(AddressIdDeletedChecker.class);

	private boolean isDeleted = false;

	public AddressIdDeletedChecker(String name, String vendorId) {
		super(name, vendorId);
	}

	@Override
	public void execute() throws BizException {
		checkDb();

		if (isDeleted) {
			logger.debug("## Address Id deleted Checker" + super.getValue() + " is deleted");
			throw new BizException(super.getName(), BIZReason.ADDRESS_ID_IS_DELETED, super.getValue());
		}
	}

	private void checkDb() throws BizException {
		super.execute();// super first to check the value
		try {
			// The DAO is bound to the account looked up by the checker's system. A database error
			// becomes FIND_VENDOR_ID_ERROR, carrying the value.
			isDeleted = new AddressDao(BB2Account.getInstance(super.getSystem())).isAddressIdDeleted((String)getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR", BIZReason.FIND_VENDOR_ID_ERROR, super
					.getValue());
		}

	}

}
