/*
 * Copies an existing work center, with its vendor links, under a new ID. The constructor queues
 * checks that both IDs are non-empty, that the new ID does not exist and that the old one does. It
 * then loads the old work center at once, gives it the new ID and description, and points each
 * vendor PK at the new ID. execute passes that modified object to addWorkCenter and returns it.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WC2WCAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkCenterVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CopyWorkCenterExecuter extends Executer{

	/**
	 * Both fields are filled in the constructor and used by execute and the private loader.
	 */
	WorkCenterDao dao = null;
	WorkCenterVO workCenterVO = null;
	
	/**
	 * 复制原工序及其供货商到新的工序ID
	 *@param agent
	 *@param account
	 * @throws BizException 
	 */
	public CopyWorkCenterExecuter(WC2WCAgent agent,BB2Account account) throws BizException {
		// The account goes to super first, so getAccount() can feed the DAO created below.
		super(account);
		append(new NotNullChecker("WORK_CENTER_AGENT",agent))
		.append(new NotEmptyStringChecker("WORK_CENTER_ID",agent.getWorkCenterId()))
		.append(new NotEmptyStringChecker("ORIGINAL_WORK_CENTER_ID",agent.getOldWorkCenterId()))
		.append(new WorkCenterExistChecker("WORK_CENTER",agent.getWorkCenterId(),false))
		.append(new WorkCenterExistChecker("ORIGINAL_WORK_CENTER",agent.getOldWorkCenterId()));
		// The DAO must exist before getWorkCenterByWorkCenterId, which reads this field.
		dao = new WorkCenterDao(getAccount());
		workCenterVO = getWorkCenterByWorkCenterId(agent.getOldWorkCenterId());
		// The loaded object itself is changed and later saved, so the copy carries all of the old
		// work center's other values.
		workCenterVO.setWorkCenterId(agent.getWorkCenterId());
		workCenterVO.setDescription(agent.getDescription());
		// The vendors are gathered into a new HashSet after their PKs are rewritten, and that set
		// replaces the old one on the VO. Any two vendor VOs that are equal after the change
		// collapse to one.
		Set<WorkCenterVendorVO> workCenterVendors = new HashSet<WorkCenterVendorVO>();
		Iterator<WorkCenterVendorVO> its = workCenterVO.getWorkCenterVendors().iterator();
		while(its.hasNext()){
			WorkCenterVendorVO wcv = its.next();
			wcv.getPk().setWorkCenterId(agent.getWorkCenterId());
			workCenterVendors.add(wcv);
		}
		workCenterVO.setWorkCenterVendors(workCenterVendors);
		
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	@Override
	public Object execute() throws BizException {
		try {
			dao.addWorkCenter(workCenterVO);
		} catch (DBAccessException e) {
			// Both save and load failures report FIND_DB_ERROR under WORK_CENTER, without the DAO
			// exception attached.
			throw new BizException("WORK_CENTER", BIZReason.FIND_DB_ERROR);
		}
		return workCenterVO;
	}

	/**
	 * Turns a DBAccessException from the lookup into a BizException, so the constructor only
	 * declares BizException.
	 */
	private WorkCenterVO getWorkCenterByWorkCenterId(String workCenterId) throws BizException{
		try {
			return dao.getWorkCentersById(workCenterId);
		} catch (DBAccessException e) {
			throw new BizException("WORK_CENTER", BIZReason.FIND_DB_ERROR);
		}
	}	
}
