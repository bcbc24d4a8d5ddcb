/*
 * Supplies a name for an address. getValue returns the given name when it is not blank; otherwise
 * it loads the stored customer or vendor name for the address id given to the constructor. For
 * example, a name of "  " yields the stored name for that id.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * 如果客户的Name为空，过滤为其原来客户的Name <br>
 */
public class AddressNameNotEmptyFilter extends NullFilter {

	private static Logger logger = Logger.getLogger(AddressNameNotEmptyFilter.class);
	/**
	 * Used only for the fallback lookup when the supplied name is blank.
	 */
	private String addressId = "";

	public AddressNameNotEmptyFilter(Object source, String name, 
			String methodName, String addressName, String addressId) {
		super(source, name, methodName, addressName, "");
		this.addressId = addressId;
	}

	@Override
	public Object getValue() throws BizException {
		String value = (String)super.getValue();
		if (!value.trim().equals("")) {
			logger.info("### Not Empety String Filter ## "
					+ super.getName() + " old value : " + value
					+ " ; new value  : " + value);
			return value;
		}
		
		return this.getAddressNameById(addressId);
	}

	private String getAddressNameById(String addressId) throws BizException {
		try {
			return new AddressDao(this.getAccount())
					.getCustomerVendorNameById(addressId);
		} catch (DBAccessException ex) {
			// A lookup error is reported as FIND_VENDOR_ID_ERROR under ADDRESS.
			throw new BizException(ex, "ADDRESS",
					BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}
}
