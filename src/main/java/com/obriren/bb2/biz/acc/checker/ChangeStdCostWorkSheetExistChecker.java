/*
 * Requires that a change-standard-cost worksheet number exist. After the parent not-null check,
 * the value is cast to Long and looked up through ChangeStdCostDao. A missing number raises
 * CHANGE_STD_COST_WORKSHEET_NOT_EXIST with the number, and there is no flag to invert the test.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.ChangeStdCostDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class ChangeStdCostWorkSheetExistChecker extends NotNullChecker{
		
	public ChangeStdCostWorkSheetExistChecker(String name, Object value){
		super(name, value);
	}
	
	public void execute() throws BizException {
		super.execute();
		try{
			Long workSheetNumber = (Long)getValue();
			ChangeStdCostDao dao = new ChangeStdCostDao(getAccount());
			boolean isExist = dao.isChangeStdCostWorkSheetExist(workSheetNumber);
			if (!isExist){
				throw new BizException(getName(), BIZReason.CHANGE_STD_COST_WORKSHEET_NOT_EXIST, workSheetNumber);
			}
		}
		catch(DBAccessException ex){
			// Database errors are wrapped under the fixed field "CHANGE_STD_COST_WORKSHEET", not
			// under the name given to the constructor.
			throw new BizException(ex, "CHANGE_STD_COST_WORKSHEET");
		}
	}

}
