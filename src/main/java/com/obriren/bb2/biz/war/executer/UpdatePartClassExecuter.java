/*
 * Updates one part class's cycle-count settings and returns the record re-read from the DAO. The
 * constructor normalizes the period, unit and last count date and, when autoCount is set, derives
 * the next cycle count date before execute writes and reloads.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.war.checker.PartClassExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

public class UpdatePartClassExecuter extends Executer {

	private PartClassVO vo = null;
	private PhysicalInventoryDao dao = null;
	
	public UpdatePartClassExecuter(PartClassVO vo,boolean autoCount, BB2Account account) throws BizException {
		super(account);
		
		append(new NotNullChecker("PART_CLASS", vo))
		.append(new PartClassExistChecker("PART_CLASS", vo.getId()));
		
		// Negative periods become zero; filter then skips a zero period and leaves the next cycle
		// count date as given.
		if(vo.getPeriod() < 0)
			vo.setPeriod(0);
		vo.setPeriodUnit(Constant.CycleCountPeriodUnit.filter(vo.getPeriodUnit()));
		// A missing last count date defaults to the current time, so filter has a start date to
		// count from.
		if(vo.getLastCycleCount() == null)
			vo.setLastCycleCount(new Date());
		
		if(autoCount)
			filter(vo);
		
		dao = new PhysicalInventoryDao(getAccount());
		this.vo = vo;
	}
	
	@Override
	public Object execute() throws BizException {
		try{
			dao.updatePartClass(vo);
			return dao.getPartClassByID(vo.getId());
		}catch(DBAccessException e){
			throw new BizException(e);
		}
	}
	
	private void filter(PartClassVO vo){
		// Each unit maps to a calendar step: WEEK adds 7 days per period, QUARTER 3 months and
		// HALFYEAR 6 months, so period 2 with QUARTER lands 6 months after the last count; any
		// other unit keeps the existing next date.
		if(vo.getPeriod()>0&&vo.getLastCycleCount()!=null){
			String periodUnit = vo.getPeriodUnit();
			if(periodUnit.equals("WEEK")){
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(),7*vo.getPeriod(),Calendar.DATE));
			}else if(periodUnit.equals("MONTH")){
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(),vo.getPeriod(),Calendar.MONTH));
			}else if(periodUnit.equals("QUARTER")){
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(),3*vo.getPeriod(),Calendar.MONTH));
			}else if(periodUnit.equals("HALFYEAR")){
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(),6*vo.getPeriod(),Calendar.MONTH));
			}else if(periodUnit.equals("YEAR")){
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(),vo.getPeriod(),Calendar.YEAR));
			}
		}
	}
}
