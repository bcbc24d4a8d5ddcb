/*
 * Checks a work center number against the database. It runs the inherited non-empty check, asks
 * WorkCenterDao whether the number exists, and throws a BizException when the answer contradicts
 * the requested mode, which is either must exist or must not exist. A DBAccessException is
 * rewrapped as a BizException under the WORK_CENTER key.
 */
package com.obriren.bb2.biz.man.workCenter.checker;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class WorkCenterExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(WorkCenterExistChecker.class);
	
	// 为true时要求该工序存在，为false时要求该工序不存在，不符合则抛出错误。
	private boolean existIsMyWish = true;
	
	public WorkCenterExistChecker(String name, String wcNumber, boolean existIsMyWish){
		super(name, wcNumber);
		this.existIsMyWish = existIsMyWish;
	}
	
	/**
	 * The two-argument form always requires the work center to exist, as in the
	 * ORIGINAL_WORK_CENTER check of CopyWorkCenterExecuter.
	 */
	public WorkCenterExistChecker(String name, String wcNumber){
		super(name, wcNumber);
		this.existIsMyWish = true;
	}

	public void execute() throws BizException {
		// The inherited check runs before any database access, so if it throws, no lookup is made.
		super.execute();
		
		String wcNumber = (String)getValue();
		try {
			boolean isExist = new WorkCenterDao(getAccount()).isWorkCenterExist(wcNumber);
			// Example: with existIsMyWish false, as in the add flow, and the number already
			// stored, the second branch throws WORK_CENTER_HAS_EXIST. When the wish and the result
			// agree, the method returns without effect.
			if(existIsMyWish && !isExist){
				logger.debug("##WorkCenterExistChecker " + this.getName() + " " + this.getValue() + " doesn't exist");
				throw new BizException( "WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, wcNumber);
			}else if(!existIsMyWish && isExist){
				logger.debug("##WorkCenterExistChecker " + this.getName() + " " + this.getValue() + " has exist");
				throw new BizException( "WORK_CENTER", BIZReason.WORK_CENTER_HAS_EXIST, wcNumber);				
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_CENTER");
		}
	}
}
