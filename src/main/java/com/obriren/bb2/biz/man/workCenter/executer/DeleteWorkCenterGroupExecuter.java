/*
 * Deletes a work center group by ID after clearing its markers. execute loads the group PO and
 * calls clearWorkCenterGroup for each item's work center. It then clears the group's own flag and
 * deletes the PO. A group that is not found makes it return null with no changes.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.po.WorkCenterGroup;
import com.obriren.bb2.access.po.WorkCenterGroupItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;

/**
 * 删除工序组：
 * 1、删除后记得将设置该工序属于一组的flag设置为False
 *
 */
public class DeleteWorkCenterGroupExecuter extends Executer {
	
	private String wcgID;
	
	public DeleteWorkCenterGroupExecuter(String workCenterGroupID,BB2Account account) throws BizException{
		super(account);

		super.append(new NotEmptyStringChecker("WORK_CENTER_GROUP_ID",workCenterGroupID));
		// The ID is trimmed and upper-cased, so " g01 " is looked up as "G01".
		this.wcgID = workCenterGroupID.trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		if(wcgID==null || wcgID.trim().equals("")){
			return null;
		}
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		// The legal name is read once and passed to every clear call.
		String legalName = getLegalName();
		try {
			WorkCenterGroup p = dao.getWorkCenterGroupPOById(wcgID);
			// An unknown ID returns early. This also covers DeleteWorkCenterExecuter passing a
			// work center ID that names no group.
			if(p==null){
				return null;
			}
			// A group with a null item list skips straight to clearing its own flag.
			if(p.getWorkCenterGroupItem() != null){
				Iterator<WorkCenterGroupItem> it = p.getWorkCenterGroupItem().iterator();
				while(it.hasNext()){
					WorkCenterGroupItem i = it.next();
					//清除flag
					dao.clearWorkCenterGroup(i.getWorkCenterId(),legalName);
				}
			}
			// The flags are cleared before the PO is deleted, while the group's ID and items are
			// still at hand.
			dao.clearWorkCenterGroupFlag(p.getWorkCenterGroupId(),legalName);
			dao.deleteWorkCenterGroup(p);
		} catch (DBAccessException e) {
			// A DAO failure midway leaves any flags cleared before it as they are, and it surfaces
			// as a BizException.
			throw new BizException(e);
		}
		return null;
	}
}
