/*
 * Checks that the worksheet number refers to an existing worksheet. After the inherited
 * NotNullChecker.execute(), it asks RollUpBomStdCostDao whether the worksheet exists and throws
 * ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST with that number if not.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.RollUpBomStdCostDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class RollUpBomStdCostWorkSheetExistChecker extends NotNullChecker {

	public RollUpBomStdCostWorkSheetExistChecker(String name, Object value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		try {
			// The value must be a Long; the constructor accepts any Object, so another type fails
			// this cast with ClassCastException.
			Long workSheetNumber = (Long) getValue();
			boolean isExist = new RollUpBomStdCostDao(getAccount())
					.isRollUpBomStdCostWorkSheetExist(workSheetNumber);
			if (!isExist)
				throw new BizException(getName(),
						BIZReason.ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST,
						workSheetNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ROLL_UP_BOM_STD_COST_WORKSHEET");
		}
	}
}
