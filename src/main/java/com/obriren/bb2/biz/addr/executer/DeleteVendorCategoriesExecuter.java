/*
 * Deletes a vendor category and refuses when it is still in use. The constructor normalizes the
 * name and asks AddressDao whether the category exists. If it does, the constructor counts its
 * uses through CustomerVendorTypeDao and throws VENDOR_CATALOG_ALREADY_USED when the count is
 * above zero. execute deletes the normalized name.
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

public class DeleteVendorCategoriesExecuter extends Executer {
	
	private CustomerVendorTypeDao dao = null;
	private AddressDao addressdao = null;
	private String vendorCatatory = null;

	public DeleteVendorCategoriesExecuter(String vendorCatatory, BB2Account account) throws BizException {
		super(account);

		this.dao = new CustomerVendorTypeDao(this.getAccount());
		this.addressdao = new AddressDao(account);

		this.append(new NotEmptyStringChecker("VENDOR_TYPE", vendorCatatory));

		// The value is trimmed and upper-cased before any lookup, so " raw " is checked and
		// deleted as "RAW". The not-empty checker keeps the raw argument.
		vendorCatatory = vendorCatatory.trim().toUpperCase();

		boolean isExist = false;

		try {

			isExist = this.addressdao.isVendorCategoryExist(vendorCatatory);

			if(true == isExist) {
				int isUsed = this.dao.getVendorCategoriesCount(vendorCatatory);

				// Only a zero count lets the constructor store the value. A positive count, or a
				// DAO failure, aborts construction with a BizException.
				if(isUsed > 0) {
					throw new BizException("CUSTOMER_VENDOR_TYPE", BIZReason.VENDOR_CATALOG_ALREADY_USED, vendorCatatory);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

        this.vendorCatatory = vendorCatatory;
	}

	@Override
	public Object execute() throws BizException {
		try {
			this.dao.deleteVendorCategories(this.vendorCatatory);
		} catch (DBAccessException e) {
				throw new BizException(e);
		}

		
		return null;
	}
}
