/*
 * Records a cycle count for a part class. The constructor loads the PartClass by id. execute()
 * stamps today as the last cycle count and recomputes the next cycle count date from the period
 * and its unit. It then saves the row and returns it as read back by id.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.po.PartClass;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

public class RefreshPartClassCycleCountDateExecuter extends Executer {
	private PartClass po = null;
	private PhysicalInventoryDao dao = null;
	public RefreshPartClassCycleCountDateExecuter(String id, BB2Account account) throws BizException {
		super(account);
		dao = new PhysicalInventoryDao(this.getAccount());
		if (id != null) {
			try {
				po = dao.getPartClassPOByID(id);
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		// A null id skips the lookup and so also ends here with PART_CLASS_NOT_EXIST.
		if (po == null) {
			throw new BizException("PART_CLASS", BIZReason.PART_CLASS_NOT_EXIST, id);
		}
	}
	
	public Object execute() throws BizException {
		try {
			po.setLastCycleCount(new Date());
			filter(po);
			dao.updatePartClass(po);
			return dao.getPartClassByID(po.getId());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	private void filter (PartClass po){
		// A non-positive period leaves the stored next cycle count date as it is.
		if (po.getPeriod() <= 0 || po.getLastCycleCount() == null) return;
		String periodUnit = po.getPeriodUnit();
		//week
		if (periodUnit.equals("WEEK")) {
			po.setNextCycleCount(BB2Util.getDateAfter(po.getLastCycleCount(), 
					7*po.getPeriod(), Calendar.DATE));
		} else if (periodUnit.equals("MONTH")) {
			po.setNextCycleCount(BB2Util.getDateAfter(po.getLastCycleCount(), 
					po.getPeriod(), Calendar.MONTH));
		} else if (periodUnit.equals("QUARTER")) {
			// Quarters and half-years are counted as 3 and 6 months per period, so period 2 with
			// QUARTER gives a date 6 months after the last count. A unit not listed here leaves
			// the next date unchanged.
			po.setNextCycleCount(BB2Util.getDateAfter(po.getLastCycleCount(), 
					3*po.getPeriod(), Calendar.MONTH));
		} else if (periodUnit.equals("HALFYEAR")) {
			po.setNextCycleCount(BB2Util.getDateAfter(po.getLastCycleCount(), 
					6*po.getPeriod(), Calendar.MONTH));
		} else if (periodUnit.equals("YEAR")) {
			po.setNextCycleCount(BB2Util.getDateAfter(po.getLastCycleCount(), 
					po.getPeriod(), Calendar.YEAR));
		}
	}
}
