/*
 * Checks a work center group ID against the database, in the same way as WorkCenterExistChecker.
 * It runs the inherited non-empty check, asks WorkCenterDao.isWorkCenterGroupExist, and throws
 * when the result contradicts existIsMyWish. A DBAccessException becomes a BizException under
 * WORK_CENTER_GROUP. AddWorkCenterGroupExecuter uses it with false to reject duplicate group IDs.
 */
package com.obriren.bb2.biz.man.workCenter.checker;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WorkCenterGroupExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(WorkCenterGroupExistChecker.class);
	
	// 为true时要求该工序组存在，为false时要求该工序组不存在，不符合则抛出错误。
	private boolean existIsMyWish = true;
	
	/**
	 * existIsMyWish selects the failing case: true fails on a missing group, false fails on an
	 * existing one.
	 */
	public WorkCenterGroupExistChecker(String name, String workCenterGroupId, boolean existIsMyWish){
		super(name, workCenterGroupId);
		this.existIsMyWish = existIsMyWish;
	}
	
	public WorkCenterGroupExistChecker(String name, String workCenterGroupId){
		super(name, workCenterGroupId);
		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		super.execute();
		
		String workCenterGroupId = (String)getValue();
		try {
			boolean isExist = new WorkCenterDao(getAccount()).isWorkCenterGroupExist(workCenterGroupId);
			// The reason codes differ from the work center checker. This one uses
			// WORK_CENTER_GROUP_ALREADY_EXIST where that one uses WORK_CENTER_HAS_EXIST, so
			// callers matching on reasons must treat the two apart.
			if(existIsMyWish && !isExist){
				logger.debug("##WorkCenterGroupExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
				throw new BizException( "WORK_CENTER_GROUP", BIZReason.WORK_CENTER_GROUP_NOT_EXIST, workCenterGroupId);
			}else if(!existIsMyWish && isExist){
				logger.debug("##WorkCenterGroupExistChecker " + this.getName() + " " + this.getValue() + " has exist");
				throw new BizException( "WORK_CENTER_GROUP", BIZReason.WORK_CENTER_GROUP_ALREADY_EXIST, workCenterGroupId);				
			}
		} catch (DBAccessException ex) {
			// Only DBAccessException is converted here. The BizExceptions thrown above pass
			// through unchanged.
			throw new BizException(ex, "WORK_CENTER_GROUP");
		}
	}
}
