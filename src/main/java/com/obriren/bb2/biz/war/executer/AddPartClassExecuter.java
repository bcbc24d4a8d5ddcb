/*
 * Creates a part class with cycle-count scheduling. The constructor appends checks that the value
 * object is present and that its id, upper-cased, is not yet in use. It then clamps a negative
 * period to 0, normalises the period unit, stamps now as the last count and derives the next count
 * date. execute stores the class and returns it as read back by id.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.PartClassExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

public class AddPartClassExecuter extends Executer {

	private PartClassVO vo = null;

	private PhysicalInventoryDao dao = null;

	public AddPartClassExecuter(PartClassVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_CLASS", vo)).append(new ToUpcaseTextFilter(vo, "PART_CLASS", "setId", vo.getId())).append(new PartClassExistChecker("PART_CLASS", vo
				.getId(), false));
		// A period of 0 leaves the next cycle count unset, since filter only acts on a positive
		// period.
		if (vo.getPeriod() < 0)
			vo.setPeriod(0);

		vo.setPeriodUnit(Constant.CycleCountPeriodUnit.filter(vo.getPeriodUnit()));
		vo.setLastCycleCount(new Date());
		filter(vo);
		dao = new PhysicalInventoryDao(getAccount());
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			dao.addPartClass(vo);
			return dao.getPartClassByID(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	// Computes the next cycle count date from the last one and the period
	private void filter(PartClassVO vo) {
		// Only the five units below set a date; any other unit leaves it unset. For example,
		// period 2 with QUARTER gives 6 months after the last count, and period 3 with WEEK gives
		// 21 days.
		if (vo.getPeriod() > 0 && vo.getLastCycleCount() != null) {
			String periodUnit = vo.getPeriodUnit();
			if (periodUnit.equals("WEEK"))
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(), vo.getPeriod() * 7, Calendar.DAY_OF_MONTH));
			else if (periodUnit.equals("MONTH"))
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(), vo.getPeriod(), Calendar.MONTH));
			else if (periodUnit.equals("QUARTER"))
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(), vo.getPeriod() * 3, Calendar.MONTH));
			else if (periodUnit.equals("HALFYEAR"))
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(), vo.getPeriod() * 6, Calendar.MONTH));
			else if (periodUnit.equals("YEAR"))
				vo.setNextCycleCount(BB2Util.getDateAfter(vo.getLastCycleCount(), vo.getPeriod(), Calendar.YEAR));
		}
	}

}
