/*
 * Inserts a new work center. The constructor queues, in order, a non-null check on the VO, a
 * non-empty check on the number, a filter setting the last change user, upper-case filters for the
 * number and the description, and a check that the number does not exist yet. It also stamps the
 * change date. execute saves the VO through WorkCenterDao and returns the object the DAO returns.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddWorkCenterExecuter extends Executer {
	private WorkCenterVO vo;
	
	public AddWorkCenterExecuter(WorkCenterVO wcVo, BB2Account account)throws BizException {
		super.setAccount(account);

		// The last checker passes false, so an existing work center number is rejected instead of
		// being overwritten.
		super.append(new NotNullChecker("WORK_CENTER_VO",wcVo))
			  .append(new NotEmptyStringChecker("WORK_CENTER_NUMBER",wcVo.getWorkCenterId()))
			  .append(new UserNameToTrueNameFilter(wcVo, "USER_NAME","setLastChangeUser",getUserName()))
			  .append(new ToUpcaseTextFilter(wcVo, "WORK_CENTER_NUMBER","setWorkCenterId",wcVo.getWorkCenterId()))
			  .append(new ToUpcaseTextFilter(wcVo, "WORK_CENTER_DESCRIPTION","setDescription",wcVo.getDescription()))
			  .append(new WorkCenterExistChecker("WORK_CENTER_ID", wcVo.getWorkCenterId(), false));

	
		// The change date is taken when the executer is built, not when execute saves.
		wcVo.setLastChangeDate(new Date());
		
		this.vo = wcVo;
	}

	public Object execute() throws BizException {
		// A null VO skips the save and yields null.
		if(vo == null)return null;
		WorkCenterVO result = null;
		try {
			result = new WorkCenterDao(getAccount()).addWorkCenter(vo);
		} catch (DBAccessException e) {
			// A database failure is reported as SAVE_TO_DB_ERROR under WORK_CENTER, with the DAO
			// exception passed into the BizException.
			throw new BizException(e, "WORK_CENTER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
