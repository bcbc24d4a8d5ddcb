/*
 * Supplies PrimaryKeyFilter with what it needs to issue CSR numbers: a class-wide cache of issued
 * keys, the default format, and a lookup of the largest CSR number already stored for a prefix,
 * year and digit count.
 */
package com.obriren.bb2.biz.sg.checker;

import com.obriren.bb2.access.dao.SGSaleDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

/**
 * Issues new CSR numbers with the prefix "CSR" and six digits: the null prefix returned here
 * makes PrimaryKeyFilter use the default prefix and digits.
 */
public class NewCSRNumberFilter extends PrimaryKeyFilter {

	/**
	 * The cache is static, so every instance of this filter shares it. It is separate from the
	 * caches of other filters.
	 */
	private static HashMap<String, String> M = new HashMap<String, String> ();

	public NewCSRNumberFilter(Object vo, String table, String fieldName, String primaryKeyNumber) throws BizException {
		super(vo, table, fieldName, primaryKeyNumber);
	}

	@Override
	protected HashMap<String, String> getCachedPKs() {
		return M;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}
	
	@Override
	protected String getDefaultPrefix() {
		return "CSR";
	}

	@Override
	protected byte getDigits() throws BizException {
		return 0;
	}


	@Override
	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits) throws BizException {
		try {
			// Each lookup opens a new SGSaleDao on the filter's account. A database failure is
			// reported as GET_CG_CSRNUMBER_FAIL, and the original exception is not kept.
			SGSaleDao dao = new SGSaleDao(super.getAccount());
			return dao.getMaxCSRNumber(pkPrefix, year, digits );
		} catch (DBAccessException e) {
			throw new BizException("CG_CUSTOMER_SERVICE_REQUEST" ,BIZReason.GET_CG_CSRNUMBER_FAIL);
		}
	}

	@Override
	protected String getPrefix() throws BizException {
		return null;
	}
}
