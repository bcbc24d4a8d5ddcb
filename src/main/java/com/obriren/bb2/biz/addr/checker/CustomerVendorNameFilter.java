/*
 * Turns an address id into a customer or vendor name, fetched through AddressDao.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class CustomerVendorNameFilter extends BaseFilter {

	public CustomerVendorNameFilter(Object ojb, String name, String mathod, String carrierId) {
		super(ojb, name, mathod, carrierId);
	}

	/**
	 * Overrides the base value, treated as an address id, with the looked-up name. A database
	 * failure becomes FIND_ADDRESS_ID_ERROR.
	 */
	@Override
	public Object getValue() throws BizException {
		try {
			return new AddressDao(getAccount()).getCustomerVendorNameById((String) super.getValue());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ADDRESS", BIZReason.FIND_ADDRESS_ID_ERROR);
		}

	}

}
