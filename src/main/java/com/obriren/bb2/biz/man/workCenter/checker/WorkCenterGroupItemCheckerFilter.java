/*
 * Cleans and validates the item list of a work center group in place. Items with a blank
 * workCenterId are removed. Each remaining item is trimmed and upper-cased, checked as an existing
 * work center through a nested WorkCenterExistChecker, required to carry a four-digit item number,
 * and stamped with the group's ID. The first failing item aborts with a BizException, and items
 * handled before it stay modified.
 */
package com.obriren.bb2.biz.man.workCenter.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkCenterGroupItemVO;
import com.obriren.bb2.common.WorkCenterGroupVO;

import java.util.Iterator;

/**
 * WorkCenterGroupItem检查逻辑如下：
 * 1、workCenterId为空的item从列表中移除。
 * 2、其余item的workCenterId转为大写，并检查ID是否在workcenter表中存在。
 * 3、workCenterGroupItemNumber必须为4位数字，并设定所属的工序组ID。
 */
public class WorkCenterGroupItemCheckerFilter extends BaseFilter {
	
	public WorkCenterGroupItemCheckerFilter(Object workCenterGroupVO,String name){
		// Only the source object, the group VO, and the account are read back in execute.
		super(workCenterGroupVO, name, "", "");
	}
	
	public void execute() throws BizException {
		WorkCenterGroupVO wcgVo = (WorkCenterGroupVO)super.getSource();
		
		// A null or empty item list leaves nothing to filter.
		if(wcgVo.getWorkCenterGroupItem() == null || wcgVo.getWorkCenterGroupItem().size() <= 0){
			return;
		}
		// 需要使用itemVo，workCenterId，checker检查ID是否在workcenter表中存在
		Iterator<WorkCenterGroupItemVO> itemPic = wcgVo.getWorkCenterGroupItem().iterator();
		while (itemPic.hasNext()) {
			WorkCenterGroupItemVO wcgItem = (WorkCenterGroupItemVO) itemPic.next();
			// workCenterId为空的item视为删除，从列表中移除。
			if(wcgItem.getWorkCenterId() == null || wcgItem.getWorkCenterId().trim().equals("")){
				// Iterator.remove is used so the list can shrink during the loop. Removing through
				// the list itself would make the next call to next() throw
				// ConcurrentModificationException.
				itemPic.remove();
			}else{
				// Normalized before the lookup, so " wc01 " is both checked and stored as "WC01".
				wcgItem.setWorkCenterId(wcgItem.getWorkCenterId().trim().toUpperCase());
				WorkCenterExistChecker checker = new WorkCenterExistChecker("WORK_CENTER_GROUP_ITEM", wcgItem.getWorkCenterId(), true);
				// The nested checker gets this filter's account, which its DAO lookup needs.
				checker.setAccount(this.getAccount());
				checker.execute();
			// 检查编号是否填写正确。
				if(wcgItem.getPk().getWorkCenterGroupItemNumber() == null || wcgItem.getPk().getWorkCenterGroupItemNumber().equalsIgnoreCase("")
				|| !wcgItem.getPk().getWorkCenterGroupItemNumber().matches("[0-9]{4}")){
					// The number must be exactly four digits: "0010" passes, while "10" or "001A"
					// throws. The null test comes first, so matches is never called on null.
					throw new BizException("WORK_CENTER_GROUP", BIZReason.WORK_CENTER_GROUP_ITEM_NUMBER_WRONG);
				}
				// 设定ID
				wcgItem.getPk().setWorkCenterGroupId(wcgVo.getWorkCenterGroupId());
			}
		}
	}
}
