/*
 * Checks a work center VO beyond being non-null. The quantity must be strictly positive, and a
 * department, if filled in, must exist as an address ID, which a nested AddressIdExistChecker
 * checks with this checker's account.
 */
package com.obriren.bb2.biz.man.workCenter.checker;

import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkCenterVO;

import java.math.BigDecimal;

public class WorkCenterInputChecker extends NotNullChecker{
	
	public WorkCenterInputChecker(String name, WorkCenterVO vo){
		super(name,vo);
	}

	public void execute() throws BizException {
		super.execute();
		WorkCenterVO wcVo = (WorkCenterVO)super.getValue();
		
		// compareTo ignores scale, so 0, 0.00 and -1.5 all throw WORK_CENTER_UNIT_NUMBER_WRONG.
		if(wcVo.getQty().compareTo(BigDecimal.ZERO) <= 0) {
			throw new BizException(this.getName(), BIZReason.WORK_CENTER_UNIT_NUMBER_WRONG);
		}
		
		// The department is optional, and only a non-empty value is validated.
		if(wcVo.getDepartment() != null && !wcVo.getDepartment().equals("")){
			 AddressIdExistChecker checker = new AddressIdExistChecker("WORK_CENTER_DEPARTMENT", wcVo.getDepartment());
			 checker.setAccount(this.getAccount());
			 checker.execute();
		}
	}
}
