/*
 * Inserts a new work center group. The constructor queues non-null and non-empty checks on the ID
 * and description, upper-case filters for both, and a check that the group ID is not taken.
 * execute adds the group through WorkCenterDao and, when the DAO returns an object, sets the group
 * flag for the group ID using getLegalName(). It then returns the added group.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterGroupExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common2.BB2Account;

public class AddWorkCenterGroupExecuter extends Executer {
	private WorkCenterGroupVO vo;
	
	public AddWorkCenterGroupExecuter(WorkCenterGroupVO wcgVo, BB2Account account)throws BizException {
		super.setAccount(account);

		// The description is required here, unlike in the work center add. The final checker uses
		// false, so a duplicate group ID fails with WORK_CENTER_GROUP_ALREADY_EXIST.
		super.append(new NotNullChecker("WORK_CENTER_GROUP_VO",wcgVo))
			  .append(new NotEmptyStringChecker("WORK_CENTER_GROUP_NUMBER",wcgVo.getWorkCenterGroupId()))
			  .append(new NotEmptyStringChecker("WORK_CENTER_GROUP_DESCRIPTION",wcgVo.getGroupDescription()))
			  .append(new ToUpcaseTextFilter(wcgVo, "WORK_CENTER_GROUP_NUMBER","setWorkCenterGroupId",wcgVo.getWorkCenterGroupId()))
			  .append(new ToUpcaseTextFilter(wcgVo, "WORK_CENTER_DESCRIPTION","setGroupDescription",wcgVo.getGroupDescription()))
			  .append(new WorkCenterGroupExistChecker("WORK_CENTER_ID", wcgVo.getWorkCenterGroupId(), false));
		
		this.vo = wcgVo;
	}

	public Object execute() throws BizException {
		// A null VO skips both DAO calls.
		if(vo == null)return null;
		WorkCenterGroupVO result = null;
		try {
			result = new WorkCenterDao(getAccount()).addWorkCenterGroup(vo);
			// The flag is set only after a non-null insert result, so a failed insert leaves no
			// flag behind. A second DAO instance is created with the same account for this call.
			if(result != null){
				new WorkCenterDao(getAccount()).setWorkCenterGroupFlag(vo.getWorkCenterGroupId(), getLegalName());
			}
		} catch (DBAccessException e) {
			// A failure in either call reports SAVE_TO_DB_ERROR under WORK_CENTER_GROUP.
			throw new BizException(e, "WORK_CENTER_GROUP", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
