/*
 * Deletes a vendor critical level and refuses when it is still in use. The constructor normalizes
 * the value and asks AddressDao whether the level is used. If so, it counts the level through
 * CustomerVendorTypeDao and throws VENDOR_CATALOG_ALREADY_USED under VENDOR_CRITICAL_LEVEL when
 * the count is positive. execute deletes the normalized value.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CustomerVendorTypeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteVendorCriticalLevelExecuter extends Executer {
	
	private CustomerVendorTypeDao dao = null;
	private AddressDao addressdao = null;
	private String criticalLevel = null;

	public DeleteVendorCriticalLevelExecuter(String criticalLevel, BB2Account account) throws BizException {
		super(account);

		this.dao = new CustomerVendorTypeDao(this.getAccount());
		this.addressdao = new AddressDao(account);

		this.append(new NotEmptyStringChecker("CRITICAL_LEVEL", criticalLevel));

		// The value is normalized before any lookup, so " low " is checked and deleted as "LOW".
		// The not-empty checker keeps the raw argument.
		criticalLevel = criticalLevel.trim().toUpperCase();

		boolean isExist = false;

		try {

			isExist = this.addressdao.isVendorCriticalLevelUsed(criticalLevel);

			if(true == isExist) {
				int isUsed = this.dao.getVendorCriticalLevelCount(criticalLevel);

				// Only a zero count lets the constructor store the value. A positive count, or a
				// DAO failure, aborts construction with a BizException.
				if(isUsed > 0) {
					throw new BizException("VENDOR_CRITICAL_LEVEL", BIZReason.VENDOR_CATALOG_ALREADY_USED, criticalLevel);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

        this.criticalLevel = criticalLevel;
	}

	@Override
	public Object execute() throws BizException {
		try {
			this.dao.deleteVendorCriticalLevel(this.criticalLevel);
		} catch (DBAccessException e) {
				throw new BizException(e);
		}

		
		return null;
	}
}
