/*
 * Rejects a vendor whose stored quality status is LOCKED. checkDb runs the inherited base check,
 * loads the CustomerVendorAddress record through AddressDao, and sets isLocked.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class VendorLockedChecker extends NotNullChecker {

	private boolean isLocked = false;

	public VendorLockedChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {

		checkDb();
		// The error name joins the checker name and the vendor id with a comma, for example
		// "vendor,V1".
		if (isLocked) {
			throw new BizException(super.getName() + "," + (String) super.getValue(),
					BIZReason.VENDOR_HAS_BEEN_LOCKED, super.getValue());
		}
	}

	private void checkDb() throws BizException {

		super.execute();
		try {

			CustomerVendorAddress po = new AddressDao(getAccount()).getCustomerVendorPOById((String) super
					.getValue());
			// A missing record or a null status leaves isLocked false, so the vendor passes.
			if (po != null) {
				String qualityStatus = po.getQualityStatus();
				// The comparison trims and ignores case, so " locked " counts as LOCKED.
				if (qualityStatus != null && qualityStatus.trim().equalsIgnoreCase("LOCKED")) {
					isLocked = true;
				}

			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}

}
