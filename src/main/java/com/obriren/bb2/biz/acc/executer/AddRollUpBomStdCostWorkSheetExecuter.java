/*
 * Creates a roll-up BOM standard-cost worksheet request. The constructor marks the worksheet as
 * waiting, with its creator and creation time, and refuses at once if another worksheet is already
 * waiting or running. execute then stores it through the same DAO and returns the DAO's result.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.RollUpBomStdCostDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddRollUpBomStdCostWorkSheetExecuter extends Executer {
	private RollUpBomStdCostWorkSheetVO vo = null;
	private RollUpBomStdCostDao dao = null;

	public AddRollUpBomStdCostWorkSheetExecuter(RollUpBomStdCostWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		this.dao = new RollUpBomStdCostDao(getAccount());
		
		this.append(new NotNullChecker("ROLL_UP_BOM_STD_COST_WORKSHEET", vo))
			.append(new NotNullChecker("ROLL_UP_BOM_STD_COST_WORKSHEET", vo.getStartDate()));
		
		vo.setStatus("WAITING");
		vo.setCreatedBy(getLegalName());
		vo.setCreatedDate(new Date());
		
		try {
			// Both lookups run in the constructor, so a blocked request fails before execute. The
			// error carries the number of the worksheet that blocks it.
			Long worksheetNumber = dao.getWaitingRollUpBomStdCostWorkSheetNumber();
			if (worksheetNumber != null) {
				throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.THERE_IS_A_WAITING_WORKSHEET,
						worksheetNumber.toString());
			}
			
			worksheetNumber = dao.getRunningRollUpBomStdCostWorkSheetNumber();
			if (worksheetNumber != null) {
				throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.THERE_IS_A_RUNNING_WORKSHEET,
						worksheetNumber.toString());
			}
		}
		catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET");
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			return dao.addRollUpBomStdCostWorkSheet(vo);
		}
		catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET");
		}
	}

}
