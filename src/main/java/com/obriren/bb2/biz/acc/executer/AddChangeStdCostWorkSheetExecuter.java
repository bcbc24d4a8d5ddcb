/*
 * Opens a standard-cost change worksheet. The constructor sets the VO's status to OPEN and records
 * the creating user and the time. execute inserts the VO through ChangeStdCostDao and returns
 * whatever the DAO returns.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.ChangeStdCostDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddChangeStdCostWorkSheetExecuter extends Executer {

	private ChangeStdCostWorkSheetVO vo = null;
	private ChangeStdCostDao dao = null;
	
	public AddChangeStdCostWorkSheetExecuter(ChangeStdCostWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		dao = new ChangeStdCostDao(getAccount());
		append(new NotNullChecker("CHANGE_STD_COST_WORKSHEET", vo));
		vo.setStatus("OPEN");
		vo.setCreatedBy(getLegalName());
		vo.setCreatedDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			return dao.addChangeStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			// A failure is wrapped together with its cause under the
			// ROLL_UP_BOM_STD_COST_WORKSHEET key.
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET");
		}
	}

}
