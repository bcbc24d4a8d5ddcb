/*
 * Gives PrimaryKeyFilter what it needs to number operating instructions: the prefix "OI", a width
 * of six digits, and a static map of keys already used. The highest stored instruction number for
 * a prefix, year and width comes from OperatingInstructionDao.
 */
package com.obriren.bb2.biz.man.oi.checker;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewOperatingInstructionNumberFilter extends PrimaryKeyFilter {

	public NewOperatingInstructionNumberFilter(Object target, String fieldName,
			String methodName, String parameter) throws BizException{
		super(target, fieldName, methodName, parameter);
	}

	/**
	 * This is static and shared across all instances. It is separate from the inspection-report
	 * map, so "OI" keys and "IR" keys never share one cache.
	 */
	private static HashMap<String, String> OPERATING_INSTRUCTION_NUMBER = new HashMap<String, String>();

	/**
	 * 返回一个已经被使用的主键HashMap。
	 * 
	 * @return HashMap 返回一个已经被使用的主键HashMap。
	 */
	protected HashMap<String, String> getCachedPKs() {
		return OPERATING_INSTRUCTION_NUMBER;
	}

	@Override
	protected byte getDefaultDigits() {
		return 6;
	}

	@Override
	protected String getDefaultPrefix() {
		return "OI";
	}

	@Override
	protected byte getDigits() throws BizException{
		return 6;
	}

	protected String getMaxNumberFromDB(String pkPrefix, String year, int digits)
			throws BizException {
		try {
			OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
			return dao.getMaxOperatingInstructionNumber(pkPrefix, year, digits);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "OPERATING_INSTRUCTION",
					BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	protected String getPrefix() throws BizException{
		return "OI";
	}
}
