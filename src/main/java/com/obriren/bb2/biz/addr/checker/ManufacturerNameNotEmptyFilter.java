/*
 * Supplies a manufacturer name. A non-blank name from the base filter is kept; otherwise the name
 * stored for the manufacturer id is fetched through AddressDao.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ManufacturerNameNotEmptyFilter extends NullFilter {
	private static Logger logger = Logger.getLogger(ManufacturerNameNotEmptyFilter.class);
	private String manufacturerId = "";

	public ManufacturerNameNotEmptyFilter(Object source, String name, String methodName, String addressName,
			String manufacturerId) {
		// The base filter gets "" as its last argument, while the manufacturer id is kept here for
		// the fallback lookup.
		super(source, name, methodName, addressName, "");
		this.manufacturerId = manufacturerId;
	}

	@Override
	public Object getValue() throws BizException {

		String value = (String) super.getValue();
		// Blank input counts as empty because of trim, so "  " falls through to the database
		// lookup. A non-blank value is returned unchanged, which is why the log shows it as both
		// old and new.
		if (!value.trim().equals("")) {
			logger.info("### Not Empety String Filter ## " + super.getName() + " old value : " + value
					+ " ; new value  : " + value);
			return value;
		} else {

			return getVendorNameById(manufacturerId);
		}
	}

	/**
	 * Fetches the stored name by manufacturer id. A DBAccessException becomes
	 * FIND_MANUFACTURER_ID_ERROR.
	 */
	private String getVendorNameById(String manufacturerId) throws BizException {
		try {
			return new AddressDao(getAccount()).getManufacturerNameById(manufacturerId);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "MANUFACTURER", BIZReason.FIND_MANUFACTURER_ID_ERROR);
		}
	}
}
