/*
 * Saves changes to an existing RMA review identified by employee id. The constructor registers
 * checks that the review is non-null and has a non-empty employee id. execute requires both the
 * employee card and the review to exist, copies the employee's user name onto the review, updates
 * it, and returns the employee id.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * 保存RMA review
 */
public class UpdateRMAReviewExecuter extends Executer {

	private RMAReviewVO vo;

	public UpdateRMAReviewExecuter(RMAReviewVO vo,BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("RMA_REVIEW",vo))
				.append(new NotEmptyStringChecker("EMPLOYEE_ID",vo.getEmployeeID()));
		this.vo = vo;
	}

	public Object execute() throws BizException {
		// A null review returns null without touching the database.
		if(vo == null) {
			return null;
		}
		try {
			EmployeeCard emp = new HumanResourceDao(getAccount()).getEmployeeCardPoById(vo.getEmployeeID());
			if(emp == null){
				throw new BizException("EMPLOYEE",BIZReason.EMPLOYEE_ID_NOT_EXIST, vo.getEmployeeID());
			}
			RmaDao dao = new RmaDao(getAccount());
			if(!dao.isRMAReviewExist(vo.getEmployeeID())) {
				throw new BizException("RMA_REVIEW",BIZReason.RMA_REVIEW_NOT_EXIST,vo.getEmployeeID());
			}
			// The user name always comes from the employee card, replacing any value the caller
			// set.
			vo.setUserName(emp.getUserName());
			 dao.updateRMAReview(vo);
			 return vo.getEmployeeID();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
