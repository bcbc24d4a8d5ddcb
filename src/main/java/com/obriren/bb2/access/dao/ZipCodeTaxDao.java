package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Tax rates kept per zip code and tax type.
 */
public class ZipCodeTaxDao extends BaseDao {

	public ZipCodeTaxDao(BB2Account account) {
		super(account);
	}

	/**
	 * The rate of the given tax type for the zip code, or null when none is recorded.
	 */
	public BigDecimal getTaxRate(String taxType, String zipCode) throws DBAccessException {
		String hql = "select zct.taxRate from ZipCodeTax zct where zct.taxType = :TAXTYPE and zct.zipTo = :ZIP ";
		HashMap map = new HashMap();
		map.put("TAXTYPE", taxType);
		// The zip code is trimmed and must equal zipTo exactly. A null zip code throws
		// NullPointerException.
		map.put("ZIP", zipCode.trim());
		return (BigDecimal) queryObject(hql, map);
	}
}
