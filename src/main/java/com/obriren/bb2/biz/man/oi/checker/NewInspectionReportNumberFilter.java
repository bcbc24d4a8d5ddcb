/*
 * Supplies the inspection-report settings for the numbering logic in PrimaryKeyFilter: the prefix
 * "IR", a width of six digits, and a static map of keys already used. The highest existing report
 * number for a prefix, year and width is read through OperatingInstructionDao.
 */
package com.obriren.bb2.biz.man.oi.checker;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewInspectionReportNumberFilter extends
		PrimaryKeyFilter {

	public NewInspectionReportNumberFilter(Object target, String fieldName,
			String methodName, String parameter) throws BizException {
		super(target, fieldName, methodName, parameter);
	}

	/**
	 * This is static, so one map is shared by every instance in the JVM. It is kept apart from the
	 * operating-instruction filter's map, so the two kinds of number are tracked separately.
	 */
	private static HashMap<String, String> INSPECTION_REPORT_NUMBER = new HashMap<String, String>();

	/**
	 * 返回一个已经被使用的主键HashMap。
	 * 
	 * @return HashMap 返回一个已经被使用的主键HashMap。
	 */
	protected HashMap<String, String> getCachedPKs() {
		return INSPECTION_REPORT_NUMBER;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}

	@Override
	protected String getDefaultPrefix() {
		return "IR";
	}

	@Override
	protected byte getDigits() throws BizException{
		return 6;
	}

	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits)
			throws BizException {
		try {
			OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
			return dao.getMaxInspectionReportNumber(pkPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "INSPECTION_REPORT",
					BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	protected String getPrefix() throws BizException {
		return "IR";
	}

}
