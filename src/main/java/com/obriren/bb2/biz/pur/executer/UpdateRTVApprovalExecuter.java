/*
 * Updates one employee's RTV approval record. The constructor queues checks that the value object
 * and its employee ID are present. execute then requires an employee card and an existing approval
 * before it writes.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateRTVApprovalExecuter extends Executer {

	private RTVApprovalVO vo;

	// constructor
	public UpdateRTVApprovalExecuter(RTVApprovalVO vo, BB2Account account) throws BizException {
		super(account);

		// Checks are chained through append, and each gets the field label it reports under.
		append(new NotNullChecker("RTV_APPROVAL", vo)).append(
				new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeID()));

		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		if (vo == null) {
			return null;
		}

		try {
			HumanResourceDao hrDao = new HumanResourceDao(getAccount());
			EmployeeCard po = hrDao.getEmployeeCardPoById(vo.getEmployeeID());
			if (po == null)
				throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST, vo.getEmployeeID());

			RtvDao rtvDao = new RtvDao(getAccount());
			// Only an existing approval is updated; a missing one raises RTV_APPROVAL_NOT_EXIST
			// and is not created.
			if (rtvDao.isRTVApprovalExist(vo.getEmployeeID()) == false)
				throw new BizException("RTV_APPROVAL", BIZReason.RTV_APPROVAL_NOT_EXIST, vo.getEmployeeID());

			// The stored user name comes from the employee card, not from the caller's object.
			vo.setUserName(po.getUserName());
			rtvDao.updateRTVApproval(vo);
			return vo.getEmployeeID();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

	}
}
