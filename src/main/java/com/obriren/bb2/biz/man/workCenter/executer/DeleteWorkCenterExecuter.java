/*
 * Deletes a work center by ID, given either the ID or a VO holding it. execute refuses with
 * WORK_CENTER_IS_BEING_USED when a work instruction sequence refers to the ID. Otherwise it
 * removes group items that reference the work center, runs DeleteWorkCenterGroupExecuter with the
 * same ID, and finally deletes the work center row.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common2.BB2Account;

public class DeleteWorkCenterExecuter extends Executer {
	
	private String wcID;
	
	public DeleteWorkCenterExecuter(String wcID, BB2Account account) throws BizException{
		super(account);
		
		super.append(new NotEmptyStringChecker("WORK_CENTER_ID",wcID));
		
		this.wcID = wcID;
	}

	public DeleteWorkCenterExecuter(WorkCenterVO vo, BB2Account account) throws BizException{
		super(account);
		
		super.append(new NotNullChecker("WORK_CENTER",vo))
			 .append(new NotEmptyStringChecker("WORK_CENTER_ID",vo.getWorkCenterId()));
		
		// The ID is read from the VO now, so the VO must be non-null by this point.
		this.wcID = vo.getWorkCenterId();
	}
	
	
	@Override
	public Object execute() throws BizException {
		// A null or blank ID means nothing is deleted, and null is returned.
		if(wcID==null || wcID.trim().equals("")){
			return null;
		}
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		WorkInstructionDao wdao = new WorkInstructionDao(getAccount());
		try {
			// Checked before any deletion, so a work center in use is left untouched. This
			// BizException passes through the catch below, which handles only DBAccessException.
			if(wdao.isWorkInstructionSequenceExist(wcID)){
				throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_IS_BEING_USED,wcID);
			}
			// Dependent group items go first, then any group whose ID equals this work center ID,
			// then the work center itself. The group executer returns null when no such group
			// exists.
			dao.deleteWorkCenterGroupItemForWorkCenterID(wcID);
			new DeleteWorkCenterGroupExecuter(wcID, getAccount()).execute();
			dao.deleteWorkCenter(wcID);
		} catch (DBAccessException e) {
			// DBAccessExceptions from all three DAO calls are wrapped without a reason code.
			throw new BizException(e);
		}
		return null;
	}
}
