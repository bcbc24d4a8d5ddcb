/*
 * Checks that the field value it holds is an instruction type id that exists in the database, and
 * throws OPERATING_INSTRUCTION_TYPE_NOT_EXIST otherwise.
 */
package com.obriren.bb2.biz.man.oi.checker;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class OperatingInstructionTypeExistChecker extends NotNullChecker {


	public OperatingInstructionTypeExistChecker(String fieldName, Object target) {
		super(fieldName, target);
	} 

	public void execute() throws BizException {
		// The inherited check runs before the lookup.
		super.execute();
		try {
			// A value that is not an Integer fails this cast with a ClassCastException.
			Integer typeId = (Integer)getValue();
			boolean isExist = false;
			OperatingInstructionDao dao = new OperatingInstructionDao(getAccount());
			isExist = dao.isOperatingInstructionsTypeExist(typeId);
			if (!isExist) {
				throw new BizException(getName(),
						BIZReason.OPERATING_INSTRUCTION_TYPE_NOT_EXIST, typeId);
			}
		} catch (DBAccessException ex) {
			// A database failure is wrapped with only the target name and no reason code.
			throw new BizException(ex, "OPERATING_INSTRUCTION_TYPE");
		}
	}
}
